/*
 * Declares the contract for a payment-type selection screen. It covers the view the presenter
 * drives, a model that also accepts tracking calls, and a listener told of config state changes.
 * It also defines a presenter with start and stop, and a navigator for the chosen type.
 */
package au.com.norrafen.connect.payments.create.selecttype;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;

public interface SelectPaymentTypeContract extends MvpContracts
{
	interface PresenterView extends View2
	{
		void setLoading(boolean loading);
		void showRetry();
		void setEnabled(boolean enabled);
	}

	/**
	 * Because the model also extends ActionListener, tracking calls go through the same object as
	 * state queries and retry.
	 */
	interface Model extends Model2, ActionListener
	{
		ConfigState getState();
		boolean isBusy();
		void retry();
	}

	interface ActionListener
	{
		void trackCreatePaymentStart();
	}

	interface Listener extends ModelListener
	{
		void onStateChanged(@NonNull ConfigState state);
	}

	interface Presenter extends MvpContracts.Presenter<PresenterView, Model, SelectionHandler>
	{
		void start();
		void stop();
	}

	interface SelectionHandler extends Navigator
	{
		void onSelected();
		void onDomesticSelected();
	}

	/**
	 * Returned by Model.getState() and passed to Listener.onStateChanged.
	 */
	enum ConfigState
	{
		READY,
		RETRIEVE_DOMESTIC_PAYMENT_CONFIG_BUSY,
		RETRIEVE_DOMESTIC_PAYMENT_CONFIG_SUCCESS,
		RETRIEVE_DOMESTIC_PAYMENT_CONFIG_ERROR
	}
}
