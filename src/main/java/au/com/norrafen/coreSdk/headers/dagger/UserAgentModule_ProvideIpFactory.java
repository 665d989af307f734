/*
 * Wraps UserAgentModule.provideIp as a Factory of IpAddress. Whether get() returns a fresh address
 * each time depends only on the module, because this class stores nothing but the module
 * reference.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.IpAddress;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideIpFactory implements Factory<IpAddress> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideIpFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IpAddress get() {
        IpAddress result = module.provideIp();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<IpAddress> create(UserAgentModule module) {
        return new UserAgentModule_ProvideIpFactory(module);
    }
}
