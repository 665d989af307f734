/*
 * Supplies presenters to the dependency graph. Each get builds a new instance with the no-argument
 * constructor and then passes it to the members injector, so every returned presenter already has
 * its fields filled.
 */
package au.com.norrafen.connect.payments.presentation.detail;

public final class PaymentTransactionsPresenter_Factory  implements dagger.internal.Factory<PaymentTransactionsPresenter> {
    private final dagger.MembersInjector<PaymentTransactionsPresenter>
    membersInjector;

    @Override
    public PaymentTransactionsPresenter get() {
        return newInstance();
    }

    public PaymentTransactionsPresenter_Factory(dagger.MembersInjector<PaymentTransactionsPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public PaymentTransactionsPresenter newInstance() {
        PaymentTransactionsPresenter instance = new PaymentTransactionsPresenter();
        // Injection must follow construction because the dependencies are assigned to fields
        // rather than passed to the constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static dagger.internal.Factory<PaymentTransactionsPresenter> create(dagger.MembersInjector<PaymentTransactionsPresenter> membersInjector) {
        return new PaymentTransactionsPresenter_Factory(membersInjector);
    }
}
