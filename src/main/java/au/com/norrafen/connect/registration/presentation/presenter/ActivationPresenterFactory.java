/*
 * Builds ActivationPresenter instances for Dagger. Each get call creates a new presenter with the
 * no-argument constructor and runs the members injector on it before returning it.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ActivationPresenterFactory implements Factory<ActivationPresenter>
{
	private final MembersInjector<ActivationPresenter> membersInjector;

	@Override
	public ActivationPresenter get()
	{
		return createPresenter();
	}

	public ActivationPresenterFactory(final MembersInjector<ActivationPresenter> membersInjector)
	{
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	public ActivationPresenter createPresenter()
	{
		final ActivationPresenter instance = new ActivationPresenter();
		// Injection finishes before the instance is returned, so callers get a presenter with its
		// dependency fields set.
		membersInjector.injectMembers(instance);

		return instance;
	}

	public static Factory<ActivationPresenter> create(final MembersInjector<ActivationPresenter> membersInjector)
	{
		return new ActivationPresenterFactory(membersInjector);
	}
}
