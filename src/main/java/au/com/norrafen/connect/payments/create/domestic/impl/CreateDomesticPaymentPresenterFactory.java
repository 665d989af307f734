/*
 * Dagger factory that builds a new CreateDomesticPaymentPresenter on each get. It draws the
 * executor, error publisher and identity service from their providers, then runs member injection
 * on the result. create is a static entry point that wraps the same four dependencies.
 */
package au.com.norrafen.connect.payments.create.domestic.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class CreateDomesticPaymentPresenterFactory implements Factory<CreateDomesticPaymentPresenter> {
  private final MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> commonNavigatorProvider;

  private final Provider<IdentityService> identityServiceProvider;

  public CreateDomesticPaymentPresenterFactory(
      MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonNavigatorProvider,
      Provider<IdentityService> identityServiceProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null is
    // stored and fails later, at first use in newPresenter.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert commonNavigatorProvider != null;
    this.commonNavigatorProvider = commonNavigatorProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
  }

  @Override
  public CreateDomesticPaymentPresenter get() {
    // No caching happens here: each call returns a distinct presenter, so any reuse must come from
    // outside this factory.
    return newPresenter();
  }

  public CreateDomesticPaymentPresenter newPresenter() {
    CreateDomesticPaymentPresenter presenter =
        new CreateDomesticPaymentPresenter(
            executorServiceProvider.get(),
            commonNavigatorProvider.get(),
            identityServiceProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor body executes.
    presenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CreateDomesticPaymentPresenter> create(
      MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonNavigatorProvider,
      Provider<IdentityService> identityServiceProvider) {
    return new CreateDomesticPaymentPresenterFactory(
        presenterMembersInjector, executorServiceProvider, commonNavigatorProvider, identityServiceProvider);
  }
}
