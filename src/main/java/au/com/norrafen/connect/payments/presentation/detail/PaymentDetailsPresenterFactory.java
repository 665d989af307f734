/*
 * Builds PaymentDetailsPresenter instances. Both get and createPresenter construct a new presenter
 * and run the stored members injector on it before returning it, so callers never receive a
 * presenter whose fields are unset. create wraps a given injector in a new factory.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentDetailsPresenterFactory implements Factory<PaymentDetailsPresenter> {

	private final MembersInjector<PaymentDetailsPresenter> injector;

	public PaymentDetailsPresenterFactory(
			MembersInjector<PaymentDetailsPresenter> injector) {
		assert injector != null;
		this.injector = injector;
	}

	@Override
	public PaymentDetailsPresenter get() {
		return createPresenter();
	}

    public PaymentDetailsPresenter createPresenter() {
		PaymentDetailsPresenter object = new PaymentDetailsPresenter();
		injector.injectMembers(object);
		return object;
	}

	public static Factory<PaymentDetailsPresenter> create(
        MembersInjector<PaymentDetailsPresenter> injector) {
		return new PaymentDetailsPresenterFactory(injector);
	}
}
