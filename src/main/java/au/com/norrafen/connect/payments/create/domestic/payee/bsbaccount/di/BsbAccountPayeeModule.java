/*
 * Binds the BSB-account screen for the dependency graph: the concrete model is exposed as the
 * model interface, and the presenter is built from that model together with the shared
 * create-payment presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract.BsbAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.BsbAccountPayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.BsbAccountPayeePresenter;

public class BsbAccountPayeeModule {

	/**
	 * Package-private and returns its argument unchanged; the model factory null-checks the
	 * result.
	 */
	BsbAccountModel provideModel(BsbAccountPayeeModel model) {
		return model;
	}

	/**
	 * Builds a new presenter on every call; nothing is cached here.
	 */
	public BsbAccountPresenter providePresenter(BsbAccountModel model, CreateDomesticPaymentPresenter createPresenter) {
		return new BsbAccountPayeePresenter(model, createPresenter);
	}
}
