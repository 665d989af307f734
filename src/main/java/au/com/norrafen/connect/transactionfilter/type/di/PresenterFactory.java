/*
 * Provides the contract Presenter by asking its model provider for a model and handing it to the
 * module's providePresenter, so every get call yields a new presenter.
 */
package au.com.norrafen.connect.transactionfilter.type.di;

import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<FilterTransactionTypeContract.Presenter> {
    private final FilterTransactionTypeModule module;

    private final Provider<FilterTransactionTypeContract.Model> modelProvider;

    public PresenterFactory(
            FilterTransactionTypeModule module,
            Provider<FilterTransactionTypeContract.Model> model) {
        assert module != null;
        this.module = module;
        assert model != null;
        this.modelProvider = model;
    }

    /**
     * The model is fetched per call, so presenters from separate calls share a model only if the
     * model provider returns the same one.
     */
    @Override public FilterTransactionTypeContract.Presenter get() {
        FilterTransactionTypeContract.Presenter provided = module.providePresenter(modelProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static creation point used by DaggerFilterTransactionTypeComponent when it wires
     * presenterProvider.
     */
    public static Factory<FilterTransactionTypeContract.Presenter> create(FilterTransactionTypeModule module, Provider<FilterTransactionTypeContract.Model> modelProvider) {
        return new PresenterFactory(module, modelProvider);
    }
}
