/*
 * Builds OtpVerificationPresenter for Dagger. The presenter's final featureToggles field can only
 * be set through its constructor, so this factory takes the toggles from a provider at
 * construction and then applies the members injector for the remaining fields.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class OtpVerificationPresenterFactory implements Factory<OtpVerificationPresenter> {
  private final MembersInjector<OtpVerificationPresenter> membersInjector;

  /**
   * Read once per get(), so each presenter receives whatever instance the provider returns at that
   * moment.
   */
  private final Provider<FeatureToggles> featureTogglesProvider;

  public OtpVerificationPresenterFactory(MembersInjector<OtpVerificationPresenter> membersInjector, Provider<FeatureToggles> featureTogglesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public OtpVerificationPresenter get() {
    // The constructor argument comes first because the field is final. Member injection follows
    // and fills in the fields declared on BasePresenter.
    OtpVerificationPresenter presenter = new OtpVerificationPresenter(featureTogglesProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OtpVerificationPresenter> create(MembersInjector<OtpVerificationPresenter> membersInjector, Provider<FeatureToggles> featureTogglesProvider) {
    return new OtpVerificationPresenterFactory(membersInjector, featureTogglesProvider);
  }
}
