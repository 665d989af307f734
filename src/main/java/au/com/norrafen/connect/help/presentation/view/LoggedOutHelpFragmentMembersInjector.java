/*
 * Dagger members injector for LoggedOutHelpFragment. It first lets the BaseFragment<PresenterBase>
 * injector fill inherited members, then assigns featureToggles from the supplied provider.
 */
package au.com.norrafen.connect.help.presentation.view;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.help.presentation.presenter.PresenterBase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoggedOutHelpFragmentMembersInjector implements MembersInjector<LoggedOutHelpFragment> {
  private final MembersInjector<BaseFragment<PresenterBase>> baseInjector;
  private final Provider<FeatureToggles> featureToggles;

  public LoggedOutHelpFragmentMembersInjector(
      MembersInjector<BaseFragment<PresenterBase>> baseInjector,
      Provider<FeatureToggles> featureToggles) {
    // Assertions are checked only when enabled at runtime.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
  }

  @Override
  public void injectMembers(LoggedOutHelpFragment instance) {
    // A null fragment fails fast with a NullPointerException before either injection step.
    if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
    // Inherited members are filled first, so the base part is already set when featureToggles is
    // assigned.
    baseInjector.injectMembers(instance);
    // Each injection calls get() again, so sharing of the FeatureToggles object is decided by the
    // provider.
    instance.featureToggles = featureToggles.get();
  }

  public static MembersInjector<LoggedOutHelpFragment> create(
      MembersInjector<BaseFragment<PresenterBase>> baseInjector,
      Provider<FeatureToggles> featureToggles) {
       return new LoggedOutHelpFragmentMembersInjector(
        baseInjector,
        featureToggles);
  }

}
