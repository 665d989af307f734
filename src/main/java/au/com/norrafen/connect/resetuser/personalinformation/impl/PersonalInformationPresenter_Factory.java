/*
 * A Dagger factory that builds a new PersonalInformationPresenter on each get(). It takes the
 * executor, the error publisher and the identity service from their providers. The CrashReporter
 * provider is wrapped in DoubleCheckLazy, so the reporter is fetched only on first use and then
 * reused by that presenter. The members injector runs on each new object before it is returned.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PersonalInformationPresenter_Factory implements Factory<PersonalInformationPresenter> {
    private final MembersInjector<PersonalInformationPresenter> membersInjector;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<ErrorEventPublisher> serviceProvider;
    private final Provider<IdpAuthService> idpAuthServiceProvider;
    private final Provider<CrashReporter> sessionProvider;

    public PersonalInformationPresenter_Factory(MembersInjector<PersonalInformationPresenter> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> serviceProvider, Provider<IdpAuthService> idpAuthServiceProvider, Provider<CrashReporter> sessionProvider) {
        // These asserts run only with assertions enabled; without them a null provider is stored
        // and fails on the first newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert idpAuthServiceProvider != null;
        this.idpAuthServiceProvider = idpAuthServiceProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PersonalInformationPresenter get() {
        // Nothing is cached here, so each call yields a separate presenter with its own state.
        return newInstance();
    }

    public PersonalInformationPresenter newInstance() {
        // A new DoubleCheckLazy is made per call, so the CrashReporter is cached per presenter
        // rather than shared across them.
        PersonalInformationPresenter instance = new PersonalInformationPresenter(executorProvider.get(), serviceProvider.get(), idpAuthServiceProvider.get(), DoubleCheckLazy.create(sessionProvider));
        // Field injection runs after the constructor, so injected members are unset while the
        // constructor body runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * A static shortcut to the constructor, used when wiring the component.
     */
    public static Factory<PersonalInformationPresenter> create(MembersInjector<PersonalInformationPresenter> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> serviceProvider, Provider<IdpAuthService> idpAuthServiceProvider, Provider<CrashReporter> sessionProvider) {
        return new PersonalInformationPresenter_Factory(membersInjector, executorProvider, serviceProvider, idpAuthServiceProvider, sessionProvider);
    }

}
