/*
 * Serves an NfcFeature from UserAgentModule.provideNfcFeature. There is no caching, so each get()
 * repeats the module call, and a null answer throws NullPointerException.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.NfcFeature;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideNfcFeatureFactory implements Factory<NfcFeature> {
    private final UserAgentModule module;

    /**
     * The assert guards against a null module only when assertions are enabled.
     */
    public UserAgentModule_ProvideNfcFeatureFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NfcFeature get() {
        NfcFeature result = module.provideNfcFeature();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<NfcFeature> create(UserAgentModule module) {
        return new UserAgentModule_ProvideNfcFeatureFactory(module);
    }
}
