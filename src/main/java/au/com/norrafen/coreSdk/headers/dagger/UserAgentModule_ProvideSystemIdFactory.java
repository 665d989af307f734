/*
 * Bridges UserAgentModule.provideSystemId to a Factory of SystemId. get() makes one module call
 * per invocation, throws NullPointerException on null and otherwise returns the value as given.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.SystemId;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideSystemIdFactory implements Factory<SystemId> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideSystemIdFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SystemId get() {
        SystemId result = module.provideSystemId();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Equivalent to the constructor.
     */
    public static Factory<SystemId> create(UserAgentModule module) {
        return new UserAgentModule_ProvideSystemIdFactory(module);
    }
}
