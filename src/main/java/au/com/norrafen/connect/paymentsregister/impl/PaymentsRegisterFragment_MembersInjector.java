/*
 * Fills the injectable fields of a PaymentsRegisterFragment. The BaseMvpFragment supertype
 * injector runs first, and then the fragment's own resources and announcer fields are set from two
 * providers. The three collaborators are kept from construction, whether through the constructor
 * or create. Each injectMembers call asks both providers again through get.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.di.PaymentsRegisterComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsRegisterFragment_MembersInjector implements MembersInjector<PaymentsRegisterFragment> {
  private final MembersInjector<
          BaseMvpFragment<
              PaymentsRegisterContract.PaymentsRegisterPresenter,
              PaymentsRegisterContract.PaymentsRegisterView,
              PaymentsRegisterComponent>>
      supertypeInjector;
  /**
   * Source of the value written to the fragment's resources field.
   */
  private final Provider<AndroidResources> sessionProvider;
  /**
   * Source of the value written to the fragment's announcer field.
   */
  private final Provider<AccessibilityAnnouncer> utilsProvider;

  public PaymentsRegisterFragment_MembersInjector(
      MembersInjector<
              BaseMvpFragment<
                  PaymentsRegisterContract.PaymentsRegisterPresenter,
                  PaymentsRegisterContract.PaymentsRegisterView,
                  PaymentsRegisterComponent>>
          supertypeInjector,
      Provider<AndroidResources> sessionProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    // These assertions run only when the JVM enables assertions. With them off, a null argument is
    // stored and the failure surfaces later, at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(PaymentsRegisterFragment instance) {
    // Rejects null up front with a descriptive message instead of failing on the supertype call or
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the fragment's own, so the BaseMvpFragment setup is in
    // place before resources and announcer are assigned.
    supertypeInjector.injectMembers(instance);
    instance.resources = sessionProvider.get();
    instance.announcer = utilsProvider.get();
  }

  /**
   * Static entry point equal to the constructor, returned as the MembersInjector interface so
   * callers depend only on that type.
   */
  public static MembersInjector<PaymentsRegisterFragment> create(
      MembersInjector<
              BaseMvpFragment<
                  PaymentsRegisterContract.PaymentsRegisterPresenter,
                  PaymentsRegisterContract.PaymentsRegisterView,
                  PaymentsRegisterComponent>>
          supertypeInjector,
      Provider<AndroidResources> sessionProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    return new PaymentsRegisterFragment_MembersInjector(
        supertypeInjector, sessionProvider, utilsProvider);
  }
}
