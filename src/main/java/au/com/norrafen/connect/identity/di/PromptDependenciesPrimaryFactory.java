/*
 * Exposes the TscValuesNavigator from a PromptDependencies module as a Dagger Factory, calling
 * getPresenter() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;

import dagger.internal.Factory;

public final class PromptDependenciesPrimaryFactory implements Factory<TscValuesPresenter.TscValuesNavigator> {
  private final PromptDependencies module;

  public PromptDependenciesPrimaryFactory(PromptDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TscValuesPresenter.TscValuesNavigator get() {
    TscValuesPresenter.TscValuesNavigator provided = module.getPresenter();
    // A null navigator throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<TscValuesPresenter.TscValuesNavigator> create(PromptDependencies module) {
    return new PromptDependenciesPrimaryFactory(module);
  }
}
