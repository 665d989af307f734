/*
 * Builds PaymentActionCountPresenter instances for Dagger: each get() call creates a new presenter
 * through the package-private constructor and then runs the members injector on it, so the
 * presenter's fields are set before it is returned.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentActionCountPresenterFactory implements Factory<PaymentActionCountPresenter> {
    private final MembersInjector<PaymentActionCountPresenter> membersInjector;

    public PaymentActionCountPresenterFactory(MembersInjector<PaymentActionCountPresenter> membersInjector) {
        // Checked only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PaymentActionCountPresenter get() {
        return createPresenter();
    }

    /**
     * No caching: every call returns a separate, freshly injected presenter.
     */
    public PaymentActionCountPresenter createPresenter() {
        PaymentActionCountPresenter presenter = new PaymentActionCountPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PaymentActionCountPresenter> create(MembersInjector<PaymentActionCountPresenter> membersInjector) {
        return new PaymentActionCountPresenterFactory(membersInjector);
    }
}
