/*
 * Builds a new FilterModel on each get() from an executor service and an error publisher taken
 * from their providers. It then runs the members injector on the model before returning it.
 */
package au.com.norrafen.connect.transactionfilter.filters.impl;

import java.util.concurrent.ExecutorService;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FilterModelProvider implements Factory<FilterModel>
{
    private final MembersInjector<FilterModel> membersInjector;
    private final Provider<ExecutorService> executorServiceProvider;
    /**
     * Supplies the ErrorEventPublisher that becomes the model's second constructor argument.
     */
    private final Provider<ErrorEventPublisher> serializerProvider;

    public FilterModelProvider(final MembersInjector<FilterModel> membersInjector, final Provider<ExecutorService> executorServiceProvider, final Provider<ErrorEventPublisher> serializerProvider)
    {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert serializerProvider != null;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public FilterModel get()
    {
        // Both providers are queried on every call, so each new model gets whatever those
        // providers return at that moment.
        final FilterModel instance = new FilterModel(
                executorServiceProvider.get(),
                serializerProvider.get());
        // Members injection runs after construction; with the no-op injector the component passes,
        // nothing further is set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<FilterModel> create(final MembersInjector<FilterModel> membersInjector, final Provider<ExecutorService> executorServiceProvider, final Provider<ErrorEventPublisher> serializerProvider)
    {
        return new FilterModelProvider(membersInjector, executorServiceProvider, serializerProvider);
    }
}
