/*
 * Fills the package-private fields of an ActivationPresenter from Dagger providers. injectFields
 * first lets the BasePresenter injector set the inherited members, then calls each provider once
 * per presenter and assigns the result. The crash reporter is handled differently: it is wrapped
 * in a DoubleCheckLazy, so its provider is only called when the presenter first asks for it, and
 * that instance is reused afterwards. The injector is built once through create and can then fill
 * any number of presenters.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.securitysdk.PinMangler;
import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ActivationPresenterMembersInjector implements MembersInjector<ActivationPresenter> 
{
    /**
     * Sets the members declared on BasePresenter, and runs before the presenter's own fields are
     * assigned.
     */
    private final MembersInjector<BasePresenter<ActivationPresenter.ActivationView, ActivationPresenter.ActivationNavigator>> membersInjector;
    private final Provider<AndroidResources> resourcesProvider;
    private final Provider<SoftTokenRegistrationInteractor> interactorProvider;
    private final Provider<IdentityStore> identityStoreProvider;
    private final Provider<ExecutorService> executorProvider;
    /**
     * Supplies the CrashReporter that ActivationPresenter keeps in its credentialsProvider field.
     */
    private final Provider<CrashReporter> credentialsProviderProvider;
    private final Provider<PinMangler> pinManglerProvider;

    public ActivationPresenterMembersInjector(final MembersInjector<BasePresenter<ActivationPresenter.ActivationView, ActivationPresenter.ActivationNavigator>> membersInjector, final Provider<AndroidResources> resourcesProvider, final Provider<SoftTokenRegistrationInteractor> interactorProvider, final Provider<IdentityStore> identityStoreProvider, final Provider<ExecutorService> executorProvider, final Provider<CrashReporter> credentialsProviderProvider, final Provider<PinMangler> pinManglerProvider) 
	{
		// These null checks are asserts, so they run only when assertions are enabled; otherwise a
		// null provider shows up only when injectFields calls it.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert resourcesProvider != null;
		this.resourcesProvider = resourcesProvider;
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
		assert identityStoreProvider != null;
		this.identityStoreProvider = identityStoreProvider;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
		assert credentialsProviderProvider != null;
		this.credentialsProviderProvider = credentialsProviderProvider;
		assert pinManglerProvider != null;
		this.pinManglerProvider = pinManglerProvider;
	}

	@Override
	public void injectMembers(final ActivationPresenter instance) 
	{
		injectFields(instance);
	}

	public void injectFields(final ActivationPresenter instance) 
	{
		// A null presenter is rejected before any provider is called.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
        this.membersInjector.injectMembers(instance);
		instance.stringResolver = resourcesProvider.get();
		instance.interactor = interactorProvider.get();
		instance.identityStore = identityStoreProvider.get();
		instance.executor = executorProvider.get();
		// Unlike the other fields, this does not call the provider now. DoubleCheckLazy calls it
		// on the first get and returns that same instance on later calls.
		instance.credentialsProvider = DoubleCheckLazy.create(credentialsProviderProvider);
		instance.pinMangler = pinManglerProvider.get();
	}

	/**
	 * Static entry point that takes the base injector and the six providers, in the order the
	 * constructor expects.
	 */
	public static MembersInjector<ActivationPresenter> create(final MembersInjector<BasePresenter<ActivationPresenter.ActivationView, ActivationPresenter.ActivationNavigator>> membersInjector, final Provider<AndroidResources> resourcesProvider, final Provider<SoftTokenRegistrationInteractor> interactorProvider, final Provider<IdentityStore> identityStoreProvider, final Provider<ExecutorService> executorProvider, final Provider<CrashReporter> credentialsProviderProvider, final Provider<PinMangler> pinManglerProvider) 
	{
		return new ActivationPresenterMembersInjector(membersInjector, resourcesProvider, interactorProvider, identityStoreProvider, executorProvider, credentialsProviderProvider, pinManglerProvider);
	}
}
