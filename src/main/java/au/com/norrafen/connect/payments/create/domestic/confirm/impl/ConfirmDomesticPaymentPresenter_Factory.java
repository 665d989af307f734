/*
 * Creates ConfirmDomesticPaymentPresenter objects. get takes each constructor dependency from its
 * provider, builds the presenter, and runs the members injector on it before returning it. Every
 * get call builds a new presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class ConfirmDomesticPaymentPresenter_Factory implements Factory<ConfirmDomesticPaymentPresenter> {
  /**
   * Run only after construction, so field injection always acts on a presenter whose constructor
   * has finished.
   */
  private final MembersInjector<ConfirmDomesticPaymentPresenter> membersInjector;
  private final Provider<PaymentsService> paymentsServiceProvider;
  private final Provider<ExecutorService> executorProvider;
  private final Provider<ErrorEventPublisher> eventsProvider;
  /**
   * Supplies the PaymentTransferTracker passed as the presenter's fourth constructor argument.
   */
  private final Provider<PaymentTransferTracker> navigatorProvider;

  /**
   * The asserts only run when JVM assertions are enabled; otherwise a null provider fails later in
   * get.
   */
  public ConfirmDomesticPaymentPresenter_Factory(MembersInjector<ConfirmDomesticPaymentPresenter> membersInjector, Provider<PaymentsService> paymentsServiceProvider, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> eventsProvider, Provider<PaymentTransferTracker> navigatorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ConfirmDomesticPaymentPresenter get() {  
    // Arguments follow the constructor order: payments service, executor, error publisher,
    // tracker. Each provider is asked once per get call.
    ConfirmDomesticPaymentPresenter instance = new ConfirmDomesticPaymentPresenter(paymentsServiceProvider.get(), executorProvider.get(), eventsProvider.get(), navigatorProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same five
   * arguments.
   */
  public static Factory<ConfirmDomesticPaymentPresenter> create(MembersInjector<ConfirmDomesticPaymentPresenter> membersInjector, Provider<PaymentsService> paymentsServiceProvider, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> eventsProvider, Provider<PaymentTransferTracker> navigatorProvider) {  
      return new ConfirmDomesticPaymentPresenter_Factory(membersInjector, paymentsServiceProvider, executorProvider, eventsProvider, navigatorProvider);
  }
}
