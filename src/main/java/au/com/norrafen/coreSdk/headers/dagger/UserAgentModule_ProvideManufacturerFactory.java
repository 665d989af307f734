/*
 * Turns UserAgentModule.provideManufacturer into a Factory of Manufacturer: each get() makes one
 * module call and returns its non-null result.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Manufacturer;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideManufacturerFactory implements Factory<Manufacturer> {
    private final UserAgentModule module;

    /**
     * Both this constructor and create() take the module; the null assert is active only when
     * assertions are enabled.
     */
    public UserAgentModule_ProvideManufacturerFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Manufacturer get() {
        // A null from the module throws NullPointerException here rather than reaching the object
        // being built.
        Manufacturer result = module.provideManufacturer();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Manufacturer> create(UserAgentModule module) {
        return new UserAgentModule_ProvideManufacturerFactory(module);
    }
}
