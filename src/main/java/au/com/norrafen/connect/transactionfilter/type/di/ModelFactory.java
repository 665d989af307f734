/*
 * Provides the contract Model by taking a FilterTransactionTypeModel from its provider and passing
 * it through the module's provideModel on every get call, without caching.
 */
package au.com.norrafen.connect.transactionfilter.type.di;

import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeModel;
import dagger.internal.Factory;

public final class ModelFactory implements Factory<FilterTransactionTypeContract.Model> {
    private final FilterTransactionTypeModule module;

    private final Provider<FilterTransactionTypeModel> modelProvider;

    public ModelFactory(
            FilterTransactionTypeModule module, Provider<FilterTransactionTypeModel> modelProvider) {
        // These asserts run only when assertions are enabled, so a null argument may otherwise
        // surface later as a NullPointerException in get.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override public FilterTransactionTypeContract.Model get() {
        FilterTransactionTypeContract.Model provided = module.provideModel(modelProvider.get());
        // provideModel returns its argument unchanged, so a null here means the model provider
        // itself returned null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FilterTransactionTypeContract.Model> create(FilterTransactionTypeModule module, Provider<FilterTransactionTypeModel> modelProvider) {
        return new ModelFactory(module, modelProvider);
    }
}
