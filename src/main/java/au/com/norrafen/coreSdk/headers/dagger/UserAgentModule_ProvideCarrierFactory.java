/*
 * Exposes UserAgentModule.provideCarrier as a Dagger Factory. Each get builds a new Carrier from
 * the module, and the ScopedProvider in DaggerUserAgentComponent keeps the first one for that
 * component.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Carrier;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideCarrierFactory implements Factory<Carrier> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideCarrierFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Carrier get() {
        Carrier result = module.provideCarrier();
        // A null Carrier fails here with a NullPointerException instead of reaching the injected
        // field and the setting list.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Carrier> create(UserAgentModule module) {
        return new UserAgentModule_ProvideCarrierFactory(module);
    }
}
