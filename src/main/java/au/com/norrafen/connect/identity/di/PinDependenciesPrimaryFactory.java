/*
 * Turns a PinDependencies module into a Dagger Factory for its view, so a component can request
 * the OtpVerificationView as an ordinary binding.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;

import dagger.internal.Factory;

/**
 * Supplies the OtpVerificationView from getView(), reading it from the module on every get()
 * call.
 */
public final class PinDependenciesPrimaryFactory implements Factory<OtpVerificationPresenter.OtpVerificationView> {
  private final PinDependencies module;

  /**
   * The assert rejects a null module only when assertions are enabled; otherwise the first get()
   * fails instead.
   */
  public PinDependenciesPrimaryFactory(PinDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OtpVerificationPresenter.OtpVerificationView get() {
    OtpVerificationPresenter.OtpVerificationView provided = module.getView();
    // A null view throws NullPointerException on every request.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OtpVerificationPresenter.OtpVerificationView> create(PinDependencies module) {
    return new PinDependenciesPrimaryFactory(module);
  }
}
