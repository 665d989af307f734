/*
 * Fills the injectable fields of an EnterDomesticPaymentDetailsFragment by first running the
 * injector for its BaseMvpFragment superclass, then setting announcer and resources from two
 * providers. An instance is made through create or the constructor, and injectMembers can be
 * called on any number of fragments, each call asking the providers for values again.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.di.DomesticPaymentDetailsComponent;

/**
 * Injects the members of {@link EnterDomesticPaymentDetailsFragment}.
 */
public final class EnterDomesticPaymentDetailsFragmentMembersInjector implements MembersInjector<EnterDomesticPaymentDetailsFragment> {
  /**
   * Handles the fields declared on the BaseMvpFragment superclass, typed with this screen's
   * details navigator, details view and component.
   */
  private final dagger.MembersInjector<BaseMvpFragment<DomesticPaymentDetailsContract.DetailsNavigator, DomesticPaymentDetailsContract.DetailsView, DomesticPaymentDetailsComponent>> parentInjector;

  private final Provider<AccessibilityAnnouncer> featureConfigProvider;

  private final Provider<AndroidResources> featureProvider;

  public EnterDomesticPaymentDetailsFragmentMembersInjector(
      dagger.MembersInjector<BaseMvpFragment<DomesticPaymentDetailsContract.DetailsNavigator, DomesticPaymentDetailsContract.DetailsView, DomesticPaymentDetailsComponent>> parentInjector, Provider<AccessibilityAnnouncer> featureConfigProvider, Provider<AndroidResources> featureProvider) {
    // Java assert statements only run when assertions are enabled, so with them off a null
    // argument is stored here and only fails later inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
    assert featureProvider != null;
    this.featureProvider = featureProvider;
  }

  @Override
  public void injectMembers(EnterDomesticPaymentDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the fragment's own, so the base injection is complete by
    // the time announcer and resources are set.
    parentInjector.injectMembers(instance);
    instance.announcer = featureConfigProvider.get();
    instance.resources = featureProvider.get();
  }

  public static dagger.MembersInjector<EnterDomesticPaymentDetailsFragment> create(dagger.MembersInjector<BaseMvpFragment<DomesticPaymentDetailsContract.DetailsNavigator, DomesticPaymentDetailsContract.DetailsView, DomesticPaymentDetailsComponent>> parentInjector, Provider<AccessibilityAnnouncer> featureConfigProvider, Provider<AndroidResources> featureProvider) {
    return new EnterDomesticPaymentDetailsFragmentMembersInjector(parentInjector, featureConfigProvider, featureProvider);
  }
}
