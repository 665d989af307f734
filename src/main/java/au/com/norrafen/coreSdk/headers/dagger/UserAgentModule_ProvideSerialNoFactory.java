/*
 * Returns a SerialNumber from UserAgentModule.provideSerialNo on each get() and keeps no copy.
 * Null from the module is rejected with a NullPointerException.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.SerialNumber;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideSerialNoFactory implements Factory<SerialNumber> {
    private final UserAgentModule module;

    /**
     * The null check on module is an assert and runs only when assertions are enabled.
     */
    public UserAgentModule_ProvideSerialNoFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SerialNumber get() {
        SerialNumber result = module.provideSerialNo();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<SerialNumber> create(UserAgentModule module) {
        return new UserAgentModule_ProvideSerialNoFactory(module);
    }
}
