/*
 * Dagger factory that builds a PaymentDetailsLoader from three providers. Each get call pulls a
 * value from every provider and makes a new loader, which also starts its own single-thread
 * executor.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDetailsLoaderFactory implements Factory<PaymentDetailsLoader> {
  private final Provider<PaymentReviewManager> repositoryProvider;

  private final Provider<PaymentPageLoader> loaderProvider;

  private final Provider<ErrorEventPublisher> errorHandlerProvider;

  public PaymentDetailsLoaderFactory(Provider<PaymentReviewManager> repositoryProvider,
      Provider<PaymentPageLoader> loaderProvider,
      Provider<ErrorEventPublisher> errorHandlerProvider) {  
    // These asserts run only when the JVM has assertions enabled; without them a null provider
    // surfaces as a NullPointerException when get runs.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PaymentDetailsLoader get() {  
    return new PaymentDetailsLoader(repositoryProvider.get(), loaderProvider.get(), errorHandlerProvider.get());  }

  /**
   * Static entry point that only wraps the constructor, returned as the Factory interface.
   */
  public static Factory<PaymentDetailsLoader> create(Provider<PaymentReviewManager> repositoryProvider,
      Provider<PaymentPageLoader> loaderProvider,
      Provider<ErrorEventPublisher> errorHandlerProvider) {  
    return new PaymentDetailsLoaderFactory(repositoryProvider, loaderProvider, errorHandlerProvider);
  }
}
