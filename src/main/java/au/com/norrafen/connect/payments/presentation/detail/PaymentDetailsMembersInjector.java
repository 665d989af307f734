/*
 * Fills in a PaymentDetailsPresenter's dependencies. injectMembers hands off to injectPresenter,
 * which first runs the injector for the ConfiguredPresenter base members and then sets the
 * executor, payments service and string resolver fields from their providers. The presenter's load
 * methods use all three fields, so they must be set before those methods run. create is the static
 * way to build this injector from its four collaborators, and PaymentDetailsPresenterFactory
 * applies such an injector to each new presenter.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class PaymentDetailsMembersInjector implements
		MembersInjector<PaymentDetailsPresenter> {

	private final MembersInjector<ConfiguredPresenter<PaymentDetailsPresenter.PaymentDetailsView, PaymentDetailsPresenter.PaymentDataView>> injector;
	private final Provider<ExecutorService> executorProvider;
	private final Provider<PaymentsService> paymentsServiceProvider;
	private final Provider<AndroidResources> stringResolverProvider;

	public PaymentDetailsMembersInjector(
			MembersInjector<ConfiguredPresenter<PaymentDetailsPresenter.PaymentDetailsView, PaymentDetailsPresenter.PaymentDataView>> injector,
			Provider<ExecutorService> executorProvider,
			Provider<PaymentsService> paymentsServiceProvider,
			Provider<AndroidResources> stringResolverProvider) {
		// These checks run only when the JVM has assertions enabled; with them off, a null
		// argument is stored and fails later, when injectPresenter uses it.
		assert injector != null;
		this.injector = injector;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
		assert paymentsServiceProvider != null;
		this.paymentsServiceProvider = paymentsServiceProvider;
		assert stringResolverProvider != null;
		this.stringResolverProvider = stringResolverProvider;
	}

	@Override
	public void injectMembers(PaymentDetailsPresenter instance) {
		injectPresenter(instance);
	}

    public void injectPresenter(PaymentDetailsPresenter instance) {
		// Null is rejected first, so no provider is asked for a value when there is no instance to
		// receive it.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Base members are injected first, then the three fields this subclass declares; each
		// injection calls get once on every provider.
		injector.injectMembers(instance);
		instance.executor = executorProvider.get();
		instance.paymentsService = paymentsServiceProvider.get();
		instance.stringResolver = stringResolverProvider.get();
	}

	public static MembersInjector<PaymentDetailsPresenter> create(
        MembersInjector<ConfiguredPresenter<PaymentDetailsPresenter.PaymentDetailsView, PaymentDetailsPresenter.PaymentDataView>> injector,
        Provider<ExecutorService> executorProvider,
        Provider<PaymentsService> paymentsServiceProvider,
        Provider<AndroidResources> stringResolverProvider) {
        return new PaymentDetailsMembersInjector(injector, executorProvider,
                paymentsServiceProvider, stringResolverProvider);
	}
}
