/*
 * Adapts a LoginDependencies module into a Dagger Factory for its QrScanView, so a component can
 * request the view like any other binding.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;

import dagger.internal.Factory;

/**
 * Supplies the QrScanView from getView(), reading it from the module on every get() call.
 */
public final class LoginDependenciesSecondaryFactory implements Factory<QrScanPresenter.QrScanView> {
  private final LoginDependencies module;

  public LoginDependenciesSecondaryFactory(LoginDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QrScanPresenter.QrScanView get() {
    QrScanPresenter.QrScanView provided = module.getView();
    // A null view from the module surfaces here as NullPointerException on each request, not at
    // module construction.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QrScanPresenter.QrScanView> create(LoginDependencies module) {
    return new LoginDependenciesSecondaryFactory(module);
  }
}
