/*
 * Dagger members injector that fills the activity's three package-private helper fields.
 * injectMembers first runs the injector for the IdleTimeoutActivity supertype, so the base class
 * fields are set before these. It then takes one instance from each provider. create is a static
 * factory that builds the injector from the same four dependencies.
 */
package au.com.norrafen.connect.payments.authorise.impl;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.di.AuthoriseComponent;

import javax.inject.Provider;

public final class AuthorisePaymentsActivityMembersInjector implements MembersInjector<AuthorisePaymentsActivity> {
  private final MembersInjector<IdleTimeoutActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>> supertypeInjector;
  private final Provider<AccessibilityAnnouncer> accessibilityHelperProvider;
  private final Provider<AndroidResources> resourceProvider;
  private final Provider<KeyboardHelper> inputHelperProvider;

  public AuthorisePaymentsActivityMembersInjector(
      MembersInjector<IdleTimeoutActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>> supertypeInjector,
      Provider<AccessibilityAnnouncer> accessibilityHelperProvider,
      Provider<AndroidResources> resourceProvider,
      Provider<KeyboardHelper> inputHelperProvider) {
    // The null checks are assert statements, so they only run when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accessibilityHelperProvider != null;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert inputHelperProvider != null;
    this.inputHelperProvider = inputHelperProvider;
  }

  @Override
  public void injectMembers(AuthorisePaymentsActivity instance) {
    // A null target fails at once with NullPointerException, before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is queried on every injection, so whether instances are shared depends on the
    // provider's scope.
    instance.accessibilityHelper2 = accessibilityHelperProvider.get();
    instance.resourceProvider = resourceProvider.get();
    instance.inputHelper = inputHelperProvider.get();
  }

  public static MembersInjector<AuthorisePaymentsActivity> create(
      MembersInjector<IdleTimeoutActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>> supertypeInjector,
      Provider<AccessibilityAnnouncer> accessibilityHelperProvider,
      Provider<AndroidResources> resourceProvider,
      Provider<KeyboardHelper> inputHelperProvider) {
    return new AuthorisePaymentsActivityMembersInjector(
        supertypeInjector, accessibilityHelperProvider, resourceProvider, inputHelperProvider);
  }
}
