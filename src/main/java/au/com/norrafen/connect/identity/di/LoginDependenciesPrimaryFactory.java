/*
 * Adapts a LoginDependencies module into a Dagger Factory for its navigator, so a component can
 * request the QrScanNavigator like any other binding.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;

import dagger.internal.Factory;

/**
 * Supplies the QrScanNavigator, which comes from getNavigator(), reading it from the module on
 * every get() call.
 */
public final class LoginDependenciesPrimaryFactory implements Factory<QrScanPresenter.QrScanNavigator> {
  private final LoginDependencies module;

  public LoginDependenciesPrimaryFactory(LoginDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QrScanPresenter.QrScanNavigator get() {
    QrScanPresenter.QrScanNavigator provided = module.getNavigator();
    // A module built with a null navigator fails here, with NullPointerException on each request,
    // not when the module was built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QrScanPresenter.QrScanNavigator> create(LoginDependencies module) {
    return new LoginDependenciesPrimaryFactory(module);
  }
}
