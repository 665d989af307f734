/*
 * Builds CountryListPresenterImpl for dependency injection. Each get call makes a new instance
 * from the current values of the executor, error publisher and Context providers, then runs the
 * members injector on it. The static create method only wraps the constructor.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl;

import android.content.Context;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class CountryListPresenterImpl_Factory
        implements Factory<CountryListPresenterImpl> {
    private final MembersInjector<CountryListPresenterImpl> membersInjector;

    private final Provider<ExecutorService> executorProvider;

    private final Provider<ErrorEventPublisher> dispatcherProvider;

    private final Provider<Context> contextProvider;

    public CountryListPresenterImpl_Factory(
            MembersInjector<CountryListPresenterImpl> membersInjector,
            Provider<ExecutorService> executorProvider,
            Provider<ErrorEventPublisher> dispatcherProvider,
            Provider<Context> contextProvider) {
        // These asserts reject null arguments only when Java assertions are enabled. Otherwise a
        // null is stored, and it throws NullPointerException when newInstance uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CountryListPresenterImpl get() {
        // Nothing is cached, so each call returns a new presenter.
        return newInstance();
    }

    public static Factory<CountryListPresenterImpl> create(
            MembersInjector<CountryListPresenterImpl> membersInjector,
            Provider<ExecutorService> executorProvider,
            Provider<ErrorEventPublisher> dispatcherProvider,
            Provider<Context> contextProvider) {
        return new CountryListPresenterImpl_Factory(
                membersInjector, executorProvider, dispatcherProvider, contextProvider);
    }

    public CountryListPresenterImpl newInstance() {
        // Each provider is asked for its value here, when an instance is made, not when the
        // factory is built.
        CountryListPresenterImpl instance =
                new CountryListPresenterImpl(executorProvider.get(), dispatcherProvider.get(), contextProvider.get());
        // Member injection runs after construction. Any injected fields are therefore unset while
        // the constructor runs, and constructor code cannot rely on them.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
