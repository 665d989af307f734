package au.com.norrafen.connect.paymentsrtrquote.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

/**
 * Every get() builds a new presenter. Nothing is cached.
 */
public final class RtrQuotePresenterFactory
		implements Factory<RtrQuotePresenter>
{
	private final MembersInjector<RtrQuotePresenter> membersInjector;
	private final Provider<ExecutorService> executorProvider;
	/**
	 * Supplies the ErrorEventPublisher that the presenter uses as its error sink.
	 */
	private final Provider<ErrorEventPublisher> viewProvider;
	private final Provider<ResourceProvider> resourceProvider;
	private final Provider<PaymentsService> paymentsServiceProvider;
	private final Provider<PaymentStatusPoller> timerProvider;

	public RtrQuotePresenterFactory(MembersInjector<RtrQuotePresenter> membersInjector,
	                                Provider<ExecutorService> executorProvider,
	                                Provider<ErrorEventPublisher> viewProvider,
	                                Provider<ResourceProvider> resourceProvider,
	                                Provider<PaymentsService> paymentsServiceProvider,
	                                Provider<PaymentStatusPoller> timerProvider)
	{
		// These checks run only when assertions are enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert resourceProvider != null;
		this.resourceProvider = resourceProvider;
		assert paymentsServiceProvider != null;
		this.paymentsServiceProvider = paymentsServiceProvider;
		assert timerProvider != null;
		this.timerProvider = timerProvider;
	}

	@Override
	public RtrQuotePresenter get()
	{
		return newInstance();
	}

	public RtrQuotePresenter newInstance()
	{
		RtrQuotePresenter instance = new RtrQuotePresenter(
				executorProvider.get(),
				viewProvider.get(),
				resourceProvider.get(),
				paymentsServiceProvider.get(),
				timerProvider.get());
		// Members are injected after the constructor runs, so injected fields cannot be used
		// inside the constructor.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<RtrQuotePresenter> create(
			MembersInjector<RtrQuotePresenter> membersInjector,
			Provider<ExecutorService> executorProvider,
			Provider<ErrorEventPublisher> viewProvider,
			Provider<ResourceProvider> resourceProvider,
			Provider<PaymentsService> paymentsServiceProvider,
			Provider<PaymentStatusPoller> timerProvider)
	{
		return new RtrQuotePresenterFactory(
				membersInjector,
				executorProvider,
				viewProvider,
				resourceProvider,
				paymentsServiceProvider,
				timerProvider);
	}
}
