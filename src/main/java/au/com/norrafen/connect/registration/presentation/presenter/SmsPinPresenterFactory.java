/*
 * Builds SmsPinPresenter instances for Dagger. Each get call creates a new presenter and runs the
 * members injector on it before returning it.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SmsPinPresenterFactory implements Factory<SmsPinPresenter>
{
	private final MembersInjector<SmsPinPresenter> membersInjector;

	@Override
	public SmsPinPresenter get()
	{
		return createPresenter();
	}

	public SmsPinPresenterFactory(final MembersInjector<SmsPinPresenter> membersInjector)
	{
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	public SmsPinPresenter createPresenter()
	{
		final SmsPinPresenter instance = new SmsPinPresenter();
		// Injection finishes before the instance is returned, so interactor and pinMangler are set
		// for onPinEntered.
		membersInjector.injectMembers(instance);

		return instance;
	}

	public static Factory<SmsPinPresenter> create(final MembersInjector<SmsPinPresenter> membersInjector)
	{
		return new SmsPinPresenterFactory(membersInjector);
	}
}
