/*
 * Every get() calls Dependencies.provideRouter and returns that Router. A null result becomes a
 * NullPointerException, and the static create method is a shorthand for the constructor.
 */
package au.com.norrafen.connect.help.presentation.di.providers;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import dagger.internal.Factory;

/**
 * Provides the router held by Dependencies.
 */
public final class ScreenProviderFactory implements Factory<BasePresenter.Router> {
  private final Dependencies module;

  public ScreenProviderFactory(Dependencies module) {
    // This check runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BasePresenter.Router get() {
    BasePresenter.Router provided = module.provideRouter();
    // Rejects the null router that Dependencies itself would accept.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BasePresenter.Router> create(Dependencies module) {
    return new ScreenProviderFactory(module);
  }
}
