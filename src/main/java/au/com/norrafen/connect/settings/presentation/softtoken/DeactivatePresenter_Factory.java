/*
 * Creates DeactivatePresenter instances: get() passes a FeatureToggles from its provider to the
 * constructor, then runs the supplied members injector on the new instance before returning it.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import javax.inject.Provider;

public final class DeactivatePresenter_Factory implements Factory<DeactivatePresenter> {
  private final MembersInjector<DeactivatePresenter> membersInjector;

  private final Provider<FeatureToggles> featureTogglesProvider;

  public DeactivatePresenter_Factory(
      MembersInjector<DeactivatePresenter> membersInjector,
      Provider<FeatureToggles> featureTogglesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public DeactivatePresenter get() {
    // Constructor injection comes first, so featureToggles is set before members injection runs; a
    // fresh presenter is built on each call.
    DeactivatePresenter presenter = new DeactivatePresenter(featureTogglesProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DeactivatePresenter> create(
      MembersInjector<DeactivatePresenter> membersInjector,
      Provider<FeatureToggles> featureTogglesProvider) {
    return new DeactivatePresenter_Factory(membersInjector, featureTogglesProvider);
  }
}
