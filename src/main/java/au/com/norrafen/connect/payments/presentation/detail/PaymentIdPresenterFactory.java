/*
 * Creates PaymentIdPresenter instances and runs the stored members injector on each new one, so
 * settingsTracker is set before onCreate uses it. get and createPresenter do the same thing, and
 * create wraps a given injector.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentIdPresenterFactory implements Factory<PaymentIdPresenter> {

	private final MembersInjector<PaymentIdPresenter> injector;

	public PaymentIdPresenterFactory(
			MembersInjector<PaymentIdPresenter> injector) {
		assert injector != null;
		this.injector = injector;
	}

	@Override
	public PaymentIdPresenter get() {
		return createPresenter();
	}

    public PaymentIdPresenter createPresenter() {
		PaymentIdPresenter object = new PaymentIdPresenter();
		injector.injectMembers(object);
		return object;
	}

	public static Factory<PaymentIdPresenter> create(
        MembersInjector<PaymentIdPresenter> injector) {
		return new PaymentIdPresenterFactory(injector);
	}
}
