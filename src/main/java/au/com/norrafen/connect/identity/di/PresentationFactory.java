/*
 * Supplies NpsPresenter.NpsView by calling UserOptionsDependencies.getPresenter() on every get().
 * A null result becomes a NullPointerException instead of being handed out.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;
import dagger.internal.Factory;

public final class PresentationFactory implements Factory<NpsPresenter.NpsView> {
  private final UserOptionsDependencies module;
  
  public PresentationFactory(UserOptionsDependencies module) {
    // The assert only runs when assertions are enabled. Without them a null module is stored, and
    // the failure appears later as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }
  
  public NpsPresenter.NpsView providePresentation() {
    NpsPresenter.NpsView view = this.module.getPresenter();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<NpsPresenter.NpsView> create(UserOptionsDependencies module) {
    return new PresentationFactory(module);
  }

  @Override
  public NpsPresenter.NpsView get() {
    return providePresentation();
  }
}
