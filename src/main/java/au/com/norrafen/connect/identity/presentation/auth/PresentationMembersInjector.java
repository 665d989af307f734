/*
 * Fills the dependency fields of an NpsPresenter in the Dagger members-injection style. The base
 * presenter's injector runs first, then each of five providers is asked for a value that is
 * written straight into a presenter field. Instances come from the static create factory, which
 * only forwards its arguments to the constructor. The constructor just keeps the providers, so no
 * dependency is resolved until injectMembers runs. Each injectMembers call asks every provider
 * again, so whether repeated injections share objects depends on how those providers are scoped.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Injects the fields of {@link NpsPresenter} after those of its base presenter.
 */
public final class PresentationMembersInjector implements MembersInjector<NpsPresenter> {
    /**
     * Injector for the BasePresenter fields; it has to run before the presenter's own fields are
     * assigned.
     */
    private final MembersInjector<BasePresenter<NpsPresenter.NpsView, NpsPresenter.NpsNavigator>> delegate;
    private final Provider<IdentityStore> identityProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<StateStore> initialisationProvider;
    private final Provider<Configuration> configurationProvider;
    private final Provider<LoginTracker> applicationProvider;

    public PresentationMembersInjector(MembersInjector<BasePresenter<NpsPresenter.NpsView, NpsPresenter.NpsNavigator>> delegate, Provider<IdentityStore> identityProvider, Provider<ExecutorService> executorProvider, Provider<StateStore> initialisationProvider, Provider<Configuration> configurationProvider, Provider<LoginTracker> applicationProvider) {
        // These checks are asserts, so they only run when assertions are enabled; otherwise a null
        // provider is stored and fails later inside injectMembers.
        assert delegate != null;
        this.delegate = delegate;

        assert identityProvider != null;
        this.identityProvider = identityProvider;

        assert executorProvider != null;
        this.executorProvider = executorProvider;

        assert initialisationProvider != null;
        this.initialisationProvider = initialisationProvider;

        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override public void injectMembers(NpsPresenter instance) {
        // A null target fails at once with a clear message, before the delegate is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base fields are injected first, so the assignments below are the last writes to the
            // presenter.
            this.delegate.injectMembers(instance);
            // Field names differ from provider names: the IdentityStore goes into npsRepository,
            // the StateStore into preferences and the LoginTracker into npsTracker.
            instance.npsRepository = this.identityProvider.get();
            instance.executor = this.executorProvider.get();
            instance.preferences = this.initialisationProvider.get();
            instance.configuration = this.configurationProvider.get();
            instance.npsTracker = this.applicationProvider.get();
        }
    }

    public static MembersInjector<NpsPresenter> create(MembersInjector<BasePresenter<NpsPresenter.NpsView, NpsPresenter.NpsNavigator>> delegate,
                                                            Provider<IdentityStore> identityProvider, Provider<ExecutorService> executorProvider,
                                                            Provider<StateStore> initialisationProvider, Provider<Configuration> configurationProvider,
                                                            Provider<LoginTracker> applicationProvider) {
        return new PresentationMembersInjector(delegate, identityProvider, executorProvider, initialisationProvider, configurationProvider, applicationProvider);
    }
}
