/*
 * Exposes the flow's two entry points: getting a presenter for the screen, and injecting members
 * into the transfer activity.
 */
package au.com.norrafen.connect.payments.create.linked.di;

import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;

public interface LinkedPaymentComponent {

		LinkedPaymentContract.LinkedPaymentPresenter getPresenter();

		void inject(CreateLinkedAccountTransferPaymentActivity activity);
}
