/*
 * Builds QrScanPresenter instances for Dagger. Each get call creates a new presenter and runs the
 * members injector on it before returning it.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QrScanPresenterFactory implements Factory<QrScanPresenter>
{
	private final MembersInjector<QrScanPresenter> membersInjector;

	@Override
	public QrScanPresenter get()
	{
		return createPresenter();
	}

	public QrScanPresenterFactory(final MembersInjector<QrScanPresenter> membersInjector)
	{
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	public QrScanPresenter createPresenter()
	{
		final QrScanPresenter instance = new QrScanPresenter();
		// Fields are injected here, before onCreate can use permissionChecker.
		membersInjector.injectMembers(instance);

		return instance;
	}

	public static Factory<QrScanPresenter> create(final MembersInjector<QrScanPresenter> membersInjector)
	{
		return new QrScanPresenterFactory(membersInjector);
	}
}
