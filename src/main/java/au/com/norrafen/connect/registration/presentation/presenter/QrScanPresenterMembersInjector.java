/*
 * Fills a QrScanPresenter's package-private fields. The BasePresenter injector sets the inherited
 * members first, then the interactor, permission checker and executor providers are each called
 * once per presenter. A single injector built through create can fill any number of presenters.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class QrScanPresenterMembersInjector implements MembersInjector<QrScanPresenter> 
{
    /**
     * Sets the members declared on BasePresenter.
     */
    private final MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> membersInjector;
    private final Provider<SoftTokenInteractor> interactorProvider;
    private final Provider<PermissionChecker> permissionCheckerProvider;
    private final Provider<ExecutorService> executorProvider;

    public QrScanPresenterMembersInjector(final MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> membersInjector, final Provider<SoftTokenInteractor> interactorProvider, final Provider<PermissionChecker> permissionCheckerProvider, final Provider<ExecutorService> executorProvider) 
	{
		// The null checks are asserts and run only when assertions are enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
		assert permissionCheckerProvider != null;
		this.permissionCheckerProvider = permissionCheckerProvider;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
	}

	@Override
	public void injectMembers(final QrScanPresenter instance) 
	{
		injectFields(instance);
	}

	public void injectFields(final QrScanPresenter instance) 
	{
		// A null presenter is rejected before any provider is called.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
        // The base members are set before the presenter's own fields.
        this.membersInjector.injectMembers(instance);
		instance.interactor = interactorProvider.get();
		instance.permissionChecker = permissionCheckerProvider.get();
		instance.executor = executorProvider.get();
	}

	public static MembersInjector<QrScanPresenter> create(final MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> membersInjector, final Provider<SoftTokenInteractor> interactorProvider, final Provider<PermissionChecker> permissionCheckerProvider, final Provider<ExecutorService> executorProvider) 
	{
		return new QrScanPresenterMembersInjector(membersInjector, interactorProvider, permissionCheckerProvider, executorProvider);
	}
}
