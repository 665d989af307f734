package au.com.norrafen.connect.payments.presentation.detail;

/**
 * Each get() builds a new presenter, so every injection point gets its own instance with its
 * fields filled by the members injector.
 */
public final class PaymentDetailsPresenter_Factory  implements dagger.internal.Factory<PaymentDetailsPresenter2> {
    private final dagger.MembersInjector<PaymentDetailsPresenter2>
    membersInjector;

    @Override
    public PaymentDetailsPresenter2 get() {
        return newInstance();
    }

    public PaymentDetailsPresenter_Factory(dagger.MembersInjector<PaymentDetailsPresenter2> membersInjector) {
        // The assert only runs when assertions are enabled. Otherwise a null injector fails later,
        // in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public PaymentDetailsPresenter2 newInstance() {
        PaymentDetailsPresenter2 instance = new PaymentDetailsPresenter2();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static dagger.internal.Factory<PaymentDetailsPresenter2> create(dagger.MembersInjector<PaymentDetailsPresenter2> membersInjector) {
        return new PaymentDetailsPresenter_Factory(membersInjector);
    }
}
