/*
 * Builds a new OtpChallengeModel on each get, taking the executor, error publisher, auth service
 * and configuration from their providers at that moment. The CrashReporter provider is wrapped in
 * DoubleCheckLazy instead of being resolved, so the model obtains the reporter only when it first
 * needs it and reuses it afterwards. Member injection runs only after the constructor returns, so
 * injected members are not yet set during construction.
 */
package au.com.norrafen.connect.resetuser.enteruser.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Dagger factory for {@link OtpChallengeModel}.
 */
public final class OtpChallengeModelFactory implements Factory<OtpChallengeModel> {
    /**
     * Applied to each instance after construction.
     */
    private final MembersInjector<OtpChallengeModel> membersInjector;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<ErrorEventPublisher> dispatcherProvider;
    private final Provider<IdpAuthService> idpAuthServiceProvider;
    private final Provider<Configuration> configurationProvider;
    /**
     * Never called directly here; it is only wrapped for the model's Lazy field.
     */
    private final Provider<CrashReporter> sessionProviderProvider;

    public OtpChallengeModelFactory(MembersInjector<OtpChallengeModel> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> dispatcherProvider, Provider<IdpAuthService> idpAuthServiceProvider, Provider<Configuration> configurationProvider, Provider<CrashReporter> sessionProviderProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider
        // surfaces later, as a NullPointerException in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert idpAuthServiceProvider != null;
        this.idpAuthServiceProvider = idpAuthServiceProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert sessionProviderProvider != null;
        this.sessionProviderProvider = sessionProviderProvider;
    }

    @Override
    public OtpChallengeModel get() {
        // No scoping is applied here, so two calls return two separate models with separate state.
        OtpChallengeModel instance = new OtpChallengeModel(executorProvider.get(), dispatcherProvider.get(), idpAuthServiceProvider.get(), configurationProvider.get(), dagger.internal.DoubleCheckLazy.create(sessionProviderProvider));
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Equivalent to calling the constructor; it is offered as a static entry point returning the
     * Factory type.
     */
    public static Factory<OtpChallengeModel> create(MembersInjector<OtpChallengeModel> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> dispatcherProvider, Provider<IdpAuthService> idpAuthServiceProvider, Provider<Configuration> configurationProvider, Provider<CrashReporter> sessionProviderProvider) {
        return new OtpChallengeModelFactory(membersInjector, executorProvider, dispatcherProvider, idpAuthServiceProvider, configurationProvider, sessionProviderProvider);
    }
}
