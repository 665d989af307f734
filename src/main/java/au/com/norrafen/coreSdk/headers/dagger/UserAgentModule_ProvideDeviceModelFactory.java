/*
 * Adapts UserAgentModule.provideDeviceModel to Dagger's Factory: get() delegates to the module
 * each time and keeps no result, and create() is the same as calling the constructor.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Model;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideDeviceModelFactory implements Factory<Model> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideDeviceModelFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Model get() {
        // Rejecting null here makes a missing Model fail where it is provided, not later where it
        // is used.
        Model result = module.provideDeviceModel();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Model> create(UserAgentModule module) {
        return new UserAgentModule_ProvideDeviceModelFactory(module);
    }
}
