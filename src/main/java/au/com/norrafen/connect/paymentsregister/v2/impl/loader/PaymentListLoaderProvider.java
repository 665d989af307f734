/*
 * Dependency-injection factory for PaymentListLoader that holds providers for the review service,
 * the pager and the error publisher. On each get it asks every provider for an instance and builds
 * a new loader from them, and create is the static entry point that wraps three providers in a new
 * factory.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.loader;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.PaymentReviewManager;

public final class PaymentListLoaderProvider implements dagger.internal.Factory<PaymentListLoader> {
    private final javax.inject.Provider<PaymentReviewManager> serviceProvider;

    private final javax.inject.Provider<PaymentPager> pagerProvider;

    private final javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider;

    @Override
    public PaymentListLoader get() {
        // Returns a new loader on every call; no instance is kept here.
        return createLoader();
    }

    public PaymentListLoaderProvider(
            javax.inject.Provider<PaymentReviewManager> serviceProvider,
            javax.inject.Provider<PaymentPager> pagerProvider,
            javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider) {
        // The asserts only run when the JVM enables assertions; otherwise a null provider is
        // stored and fails only at get.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert pagerProvider != null;
        this.pagerProvider = pagerProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public PaymentListLoader createLoader() {
        return new PaymentListLoader(
                serviceProvider.get(), pagerProvider.get(), errorHandlerProvider.get());
    }

    public static dagger.internal.Factory<PaymentListLoader> create(javax.inject.Provider<PaymentReviewManager> serviceProvider,
                                                        javax.inject.Provider<PaymentPager> pagerProvider,
                                                        javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider) {
        return new PaymentListLoaderProvider(
                serviceProvider, pagerProvider, errorHandlerProvider);
    }

}
