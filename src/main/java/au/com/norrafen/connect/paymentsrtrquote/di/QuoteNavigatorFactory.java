/*
 * Provides the RtrQuotePresenter by asking the module to wrap the current RtrQuoteView. The view
 * provider is called on every get(), so each result comes from a fresh pass through the view
 * chain.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.RtrQuoteView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteNavigatorFactory implements Factory<RtrQuoteContract.RtrQuotePresenter> {
    private final PaymentsRTRQuoteModule module;
    private final Provider<RtrQuoteView> presenter;

    public QuoteNavigatorFactory(PaymentsRTRQuoteModule module, Provider<RtrQuoteView> presenter) {
        // These asserts run only when assertions are enabled, so otherwise a null argument
        // surfaces later as a NullPointerException in get().
        assert module != null;
        this.module = module;

        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public RtrQuoteContract.RtrQuotePresenter get() {
        // A null from provideNavigator becomes a NullPointerException; the module shown always
        // returns a new renderer, so this trips only with a module whose provideNavigator can
        // return null.
        RtrQuoteContract.RtrQuotePresenter provided = module.provideNavigator(presenter.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RtrQuoteContract.RtrQuotePresenter> create(PaymentsRTRQuoteModule module,
                                                    Provider<RtrQuoteView> presenter) {
        return new QuoteNavigatorFactory(module, presenter);
    }
}
