/*
 * Builds PaymentInformationLoader instances for injection. get creates a fresh loader and runs the
 * members injector on it at once, so every instance handed out already has its service, executor
 * and error publisher set.
 */
package au.com.norrafen.connect.payments.presentation.detail;

/**
 * Each get() builds a new presenter, so every injection point gets its own instance with its
 * fields filled by the members injector.
 */
public final class PaymentInformationLoader_Factory  implements dagger.internal.Factory<PaymentInformationLoader> {
    /**
     * Held for the factory's lifetime and used on every newInstance call.
     */
    private final dagger.MembersInjector<PaymentInformationLoader>
    membersInjector;

    @Override
    public PaymentInformationLoader get() {
        return newInstance();
    }

    public PaymentInformationLoader_Factory(dagger.MembersInjector<PaymentInformationLoader> membersInjector) {
        // The assert only runs when assertions are enabled. Otherwise a null injector fails later,
        // in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public PaymentInformationLoader newInstance() {
        PaymentInformationLoader instance = new PaymentInformationLoader();
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the injector in a new factory; it adds no caching.
     */
    public static dagger.internal.Factory<PaymentInformationLoader> create(dagger.MembersInjector<PaymentInformationLoader> membersInjector) {
        return new PaymentInformationLoader_Factory(membersInjector);
    }
}
