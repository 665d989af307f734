/*
 * Builds PaymentHistoryPresenter instances for Dagger: each get() call constructs a new presenter
 * and runs the members injector on it before returning it, so its executor, service and error
 * publisher are set.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentHistoryPresenterFactory implements Factory<PaymentHistoryPresenter> {
    private final MembersInjector<PaymentHistoryPresenter> membersInjector;

    public PaymentHistoryPresenterFactory(MembersInjector<PaymentHistoryPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PaymentHistoryPresenter get() {
        return createPresenter();
    }

    /**
     * No caching: every call returns a separate presenter.
     */
    public PaymentHistoryPresenter createPresenter() {
        PaymentHistoryPresenter presenter = new PaymentHistoryPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PaymentHistoryPresenter> create(MembersInjector<PaymentHistoryPresenter> membersInjector) {
        return new PaymentHistoryPresenterFactory(membersInjector);
    }
}
