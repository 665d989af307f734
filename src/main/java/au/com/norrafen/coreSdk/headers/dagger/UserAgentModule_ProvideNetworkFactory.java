/*
 * Supplies a Network by calling UserAgentModule.provideNetwork on each get(). The factory holds
 * only the module, so every call reflects whatever the module returns at that moment.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Network;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideNetworkFactory implements Factory<Network> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideNetworkFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Network get() {
        // Null is refused with a NullPointerException, because the provider is not marked
        // @Nullable.
        Network result = module.provideNetwork();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Network> create(UserAgentModule module) {
        return new UserAgentModule_ProvideNetworkFactory(module);
    }
}
