/*
 * Dagger Factory that returns the ConfiguredPresenter.Router held by a PresentationProviders
 * instance; create wraps the holder, and each get reads it again through provide.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import dagger.internal.Factory;

public final class SecurityManagerFactory implements Factory<ConfiguredPresenter.Router> {
  private final PresentationProviders holder;

  public SecurityManagerFactory(PresentationProviders holder) {
    // The assert runs only when Java assertions are enabled; otherwise a null holder fails later,
    // when provide calls getManager on it.
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public ConfiguredPresenter.Router get() {
    return provide();
  }

  public ConfiguredPresenter.Router provide() {
    ConfiguredPresenter.Router router = holder.getManager();
    if (router == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return router;
  }

  public static Factory<ConfiguredPresenter.Router> create(PresentationProviders holder) {
    return new SecurityManagerFactory(holder);
  }
}
