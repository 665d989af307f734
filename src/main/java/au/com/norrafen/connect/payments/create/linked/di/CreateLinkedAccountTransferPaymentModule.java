/*
 * Supplies the flow's presenter and view. The view is the PaymentDraft itself, so the presenter is
 * built directly around the draft object it receives.
 */
package au.com.norrafen.connect.payments.create.linked.di;

import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.impl.LinkedPaymentPresenter;
import au.com.norrafen.connect.payments.create.linked.impl.PaymentDraft;

public class CreateLinkedAccountTransferPaymentModule {

		public LinkedPaymentContract.LinkedPaymentPresenter providePresenter(LinkedPaymentContract.LinkedPaymentView view) {
			return new LinkedPaymentPresenter(view);
		}

		// The payment draft doubles as the view
		LinkedPaymentContract.LinkedPaymentView provideView(PaymentDraft linkedPaymentView) {
			return linkedPaymentView;
		}
}
