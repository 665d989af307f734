/*
 * Exposes the TscValuesView from a PromptDependencies module as a Dagger Factory, calling
 * getState() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;

import dagger.internal.Factory;

public final class PromptDependenciesSecondaryFactory implements Factory<TscValuesPresenter.TscValuesView> {
  private final PromptDependencies module;

  public PromptDependenciesSecondaryFactory(PromptDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TscValuesPresenter.TscValuesView get() {
    TscValuesPresenter.TscValuesView provided = module.getState();
    // A null view throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<TscValuesPresenter.TscValuesView> create(PromptDependencies module) {
    return new PromptDependenciesSecondaryFactory(module);
  }
}
