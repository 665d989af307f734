/*
 * Adapts the module's providePresenter to a Dagger Factory. Each get() passes it the view from the
 * view provider and rejects a null result with a NullPointerException.
 */
package au.com.norrafen.connect.payments.create.linked.di;

import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedPaymentPresenterProvider implements Factory<LinkedPaymentContract.LinkedPaymentPresenter> {
	public LinkedPaymentPresenterProvider(CreateLinkedAccountTransferPaymentModule module, Provider<LinkedPaymentContract.LinkedPaymentView> viewProvider) {
		// These asserts run only with assertions enabled; otherwise a null argument surfaces
		// later, as a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
	}

	@Override
	public LinkedPaymentContract.LinkedPaymentPresenter get() {
		// Asks the view provider anew on each call and stores nothing, so two calls yield two
		// presenters built by the module.
		LinkedPaymentContract.LinkedPaymentPresenter presenter = module.providePresenter(viewProvider.get());
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	private final CreateLinkedAccountTransferPaymentModule module;
	private final Provider<LinkedPaymentContract.LinkedPaymentView> viewProvider;

	public static Factory<LinkedPaymentContract.LinkedPaymentPresenter> create(CreateLinkedAccountTransferPaymentModule module, Provider<LinkedPaymentContract.LinkedPaymentView> viewProvider) {
		return new LinkedPaymentPresenterProvider(module, viewProvider);
	}
}
