/*
 * Supplies the filter screen's presenter: each get() obtains a model from the wrapped provider and
 * passes it to the module's providePresenter. Each presenter therefore gets its own model whenever
 * that provider creates one per call.
 */
package au.com.norrafen.connect.transactionfilter.filters.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;

@SuppressWarnings("unchecked")
public final class FiltersPresenterFactory implements Factory<TransactionFiltersContract.FilterPresenter>
{
    private final TransactionFiltersModule module;
    private final Provider<TransactionFiltersContract.FilterModelHolder> modelProvider;

    public FiltersPresenterFactory(final TransactionFiltersModule module, final Provider<TransactionFiltersContract.FilterModelHolder> modelProvider)
    {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public TransactionFiltersContract.FilterPresenter get()
    {
        // The model is fetched first and the presenter is built around it; a null presenter fails
        // here at lookup.
        final TransactionFiltersContract.FilterPresenter presenter = module.providePresenter(modelProvider.get());
        if (presenter == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Used by the component to build this factory from its module and model provider.
     */
    public static Factory<TransactionFiltersContract.FilterPresenter> create(final TransactionFiltersModule module, final Provider<TransactionFiltersContract.FilterModelHolder> modelProvider)
    {
        return new FiltersPresenterFactory(module, modelProvider);
    }
}
