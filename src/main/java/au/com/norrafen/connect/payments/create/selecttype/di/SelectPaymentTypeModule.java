/*
 * Creates the selection presenter around a given Model and exposes the interactor as that Model.
 * This compiles only because the interactor type implements SelectPaymentTypeContract.Model.
 */
package au.com.norrafen.connect.payments.create.selecttype.di;

import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeInteractor;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypePresenter;

public class SelectPaymentTypeModule
{
	public SelectPaymentTypeContract.Presenter providePresenter(SelectPaymentTypeContract.Model view)
	{
		return new SelectPaymentTypePresenter(view);
	}

	/**
	 * Package-private and used by the view factory in this package. It returns its argument
	 * unchanged.
	 */
	SelectPaymentTypeContract.Model bindView(SelectPaymentTypeInteractor presenter)
	{
		return presenter;
	}
}
