package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.FormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureToggles;

/**
 * Supplies the FormHeaderValueProvider from createCommonProvider, using the same Context and
 * FeatureToggles inputs as AppInfoFactory and HeaderProviderFactory.
 */
public final class SessionManagerFactory
    implements dagger.internal.Factory<FormHeaderValueProvider> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<FeatureToggles> featureToggles;

  public SessionManagerFactory(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
  }

  @Override
  public FormHeaderValueProvider get() {
    return provide();
  }

  public FormHeaderValueProvider provide() {
    // Both inputs are resolved and the module is called anew on each call.
    FormHeaderValueProvider provider =
        module.createCommonProvider(context.get(), featureToggles.get());
    // A null from the module fails here.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<FormHeaderValueProvider> create(
      ApplicationModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FeatureToggles> featureToggles) {
    return new SessionManagerFactory(module, context, featureToggles);
  }
}
