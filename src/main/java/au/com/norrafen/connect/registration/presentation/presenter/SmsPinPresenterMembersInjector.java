/*
 * Fills an SmsPinPresenter's package-private fields. The BasePresenter injector sets the inherited
 * members first, then the interactor and PinMangler providers are each called once per presenter.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsPinPresenterMembersInjector implements MembersInjector<SmsPinPresenter> 
{
    private final MembersInjector<BasePresenter<SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator>> membersInjector;
    private final Provider<SoftTokenInteractor> interactorProvider;
    private final Provider<PinMangler> pinManglerProvider;

    public SmsPinPresenterMembersInjector(final MembersInjector<BasePresenter<SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator>> membersInjector, final Provider<SoftTokenInteractor> interactorProvider, final Provider<PinMangler> pinManglerProvider) 
	{
		// The null checks are asserts and run only when assertions are enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
		assert pinManglerProvider != null;
		this.pinManglerProvider = pinManglerProvider;
	}

	@Override
	public void injectMembers(final SmsPinPresenter instance) 
	{
		injectFields(instance);
	}

	public void injectFields(final SmsPinPresenter instance) 
	{
		// A null presenter is rejected before any provider is called.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
        // The base members are set before the presenter's own fields.
        this.membersInjector.injectMembers(instance);
		instance.interactor = interactorProvider.get();
		instance.pinMangler = pinManglerProvider.get();
	}

	public static MembersInjector<SmsPinPresenter> create(final MembersInjector<BasePresenter<SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator>> membersInjector, final Provider<SoftTokenInteractor> interactorProvider, final Provider<PinMangler> pinManglerProvider) 
	{
		return new SmsPinPresenterMembersInjector(membersInjector, interactorProvider, pinManglerProvider);
	}
}
