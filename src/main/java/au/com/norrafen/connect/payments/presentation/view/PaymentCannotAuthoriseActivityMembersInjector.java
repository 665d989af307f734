/*
 * Sets the injectable fields of a PaymentCannotAuthoriseActivity for Dagger. A call to
 * injectMembers first passes the activity to the base-class injector, which fills the fields that
 * BaseSessionActivity declares. It then assigns the accessibility manager and the resource
 * provider from their providers. Each provider is asked once per injection, so whether activities
 * share an instance depends on how that provider is bound.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.view.accessibility.AccessibilityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter;

public final class PaymentCannotAuthoriseActivityMembersInjector implements MembersInjector<PaymentCannotAuthoriseActivity> {
  private final MembersInjector<BaseSessionActivity<PaymentDetailsPresenter>> baseInjector;

  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  private final Provider<ResourceProvider> commonDependenciesProvider;

  public PaymentCannotAuthoriseActivityMembersInjector(
      MembersInjector<BaseSessionActivity<PaymentDetailsPresenter>> baseInjector,
      Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<ResourceProvider> commonDependenciesProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    assert commonDependenciesProvider != null;
    this.commonDependenciesProvider = commonDependenciesProvider;
  }

  @Override
  public void injectMembers(PaymentCannotAuthoriseActivity instance) {
    // Rejecting null here makes the failure point at the caller rather than at a field assignment
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, then the two fields this activity declares.
    baseInjector.injectMembers(instance);
    instance.accessibilityManager = accessibilityManagerProvider.get();
    instance.resourceProvider = commonDependenciesProvider.get();
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<PaymentCannotAuthoriseActivity> create(
      MembersInjector<BaseSessionActivity<PaymentDetailsPresenter>> baseInjector,
      Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<ResourceProvider> commonDependenciesProvider) {
    return new PaymentCannotAuthoriseActivityMembersInjector(
        baseInjector, accessibilityManagerProvider, commonDependenciesProvider);
  }
}
