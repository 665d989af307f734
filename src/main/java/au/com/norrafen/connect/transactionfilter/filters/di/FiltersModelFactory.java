/*
 * Supplies the filter screen's model as the contract type: each get() takes a new FilterModel from
 * the wrapped provider and returns it through the module's bindModel.
 */
package au.com.norrafen.connect.transactionfilter.filters.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.filters.impl.FilterModel;

@SuppressWarnings("unchecked")
public final class FiltersModelFactory implements Factory<TransactionFiltersContract.FilterModelHolder>
{
    private final TransactionFiltersModule module;
    private final Provider<FilterModel> modelProvider;

    /**
     * The asserts are checked only when assertions are enabled in the runtime.
     */
    public FiltersModelFactory(final TransactionFiltersModule module, final Provider<FilterModel> modelProvider)
    {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public TransactionFiltersContract.FilterModelHolder get()
    {
        // A null bindModel result is turned into a NullPointerException here, at lookup, rather
        // than where the model is later used.
        final TransactionFiltersContract.FilterModelHolder model = module.bindModel(modelProvider.get());
        if (model == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return model;
    }

    /**
     * Static entry point the component uses to build this factory.
     */
    public static Factory<TransactionFiltersContract.FilterModelHolder> create(final TransactionFiltersModule module, final Provider<FilterModel> modelProvider)
    {
        return new FiltersModelFactory(module, modelProvider);
    }
}
