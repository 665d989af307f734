/*
 * Builds PaymentInformationPresenter instances for Dagger: each get() call constructs a new
 * presenter and runs the members injector on it, so its transaction helper, resources, tracker and
 * country repository are set before onCreate can use them.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PaymentInformationPresenterFactory implements Factory<PaymentInformationPresenter> {
    private final MembersInjector<PaymentInformationPresenter> membersInjector;

    public PaymentInformationPresenterFactory(MembersInjector<PaymentInformationPresenter> membersInjector) {
        // Checked only with JVM assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PaymentInformationPresenter get() {
        return createPresenter();
    }

    public PaymentInformationPresenter createPresenter() {
        PaymentInformationPresenter presenter = new PaymentInformationPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PaymentInformationPresenter> create(MembersInjector<PaymentInformationPresenter> membersInjector) {
        return new PaymentInformationPresenterFactory(membersInjector);
    }
}
