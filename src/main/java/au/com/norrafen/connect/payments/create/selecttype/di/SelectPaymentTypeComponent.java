/*
 * Exposes what the selection screen needs from its graph: a presenter, and member injection for
 * its fragment.
 */
package au.com.norrafen.connect.payments.create.selecttype.di;

import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeFragment;

public interface SelectPaymentTypeComponent
{
	SelectPaymentTypeContract.Presenter getPresenter();
	void inject(SelectPaymentTypeFragment selectPaymentTypeFragment);
}
