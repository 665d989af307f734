/*
 * Copies three providers' values into a PaymentInformationLoader's package-private fields. The
 * providers are stored at construction and asked once per field on each injectMembers call, in the
 * order service, executor, error publisher. If one provider throws, the fields set before it stay
 * set and the later ones keep their old values.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

/**
 * Fills the presenter's package-private fields from providers. Each injectMembers call asks every
 * provider again, so the providers decide whether instances are shared.
 */
public final class PaymentInformationLoader_MembersInjector implements dagger.MembersInjector<PaymentInformationLoader> {
    /**
     * One provider per loader field, matched by name.
     */
    private final javax.inject.Provider<PaymentsService> paymentsService;
    private final javax.inject.Provider<ExecutorService> executor;
    private final javax.inject.Provider<au.com.norrafen.connect.common.base.ErrorEventPublisher> errorResources;
    public PaymentInformationLoader_MembersInjector(
            javax.inject.Provider<PaymentsService> paymentsService,
            javax.inject.Provider<ExecutorService> executor,
            javax.inject.Provider<au.com.norrafen.connect.common.base.ErrorEventPublisher> errorResources) {

        // These asserts only check when assertions are enabled. Otherwise a null provider fails at
        // the first injectMembers call.
        assert paymentsService != null;
        this.paymentsService = paymentsService;
        assert executor != null;
        this.executor = executor;
        assert errorResources != null;
        this.errorResources = errorResources;
    }

    @Override
    public void injectMembers(PaymentInformationLoader instance) {
        // Fails fast with a clear message rather than on the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These direct field writes only compile because this class shares the loader's package.
        instance.paymentsService = paymentsService.get();
        instance.executor = executor.get();
        instance.errorResources = errorResources.get();
    }

    /**
     * Same as the constructor; it lets callers build the injector through a static method.
     */
    public static dagger.MembersInjector<PaymentInformationLoader> create(
            javax.inject.Provider<PaymentsService> paymentsService,
            javax.inject.Provider<ExecutorService> executor,
            javax.inject.Provider<au.com.norrafen.connect.common.base.ErrorEventPublisher> errorResources) {
        return new PaymentInformationLoader_MembersInjector(paymentsService, executor, errorResources);
    }
}
