/*
 * Adapts the module's provideView to a Dagger Factory. Each get() fetches a PaymentDraft from the
 * draft provider, passes it through the module, and rejects a null result.
 */
package au.com.norrafen.connect.payments.create.linked.di;

import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.impl.PaymentDraft;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedPaymentViewProvider implements Factory<LinkedPaymentContract.LinkedPaymentView> {
	public LinkedPaymentViewProvider(CreateLinkedAccountTransferPaymentModule module, Provider<PaymentDraft> draftProvider) {
		// Checked only when assertions are enabled; a null module or provider would otherwise fail
		// on the first get().
		assert module != null;
		this.module = module;
		assert draftProvider != null;
		this.draftProvider = draftProvider;
	}

	@Override
	public LinkedPaymentContract.LinkedPaymentView get() {
		// The module returns the draft unchanged, so a null here can only come from the draft
		// provider.
		LinkedPaymentContract.LinkedPaymentView view = module.provideView(draftProvider.get());
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	private final CreateLinkedAccountTransferPaymentModule module;
	private final Provider<PaymentDraft> draftProvider;

	public static Factory<LinkedPaymentContract.LinkedPaymentView> create(CreateLinkedAccountTransferPaymentModule module, Provider<PaymentDraft> draftProvider) {
		return new LinkedPaymentViewProvider(module, draftProvider);
	}
}
