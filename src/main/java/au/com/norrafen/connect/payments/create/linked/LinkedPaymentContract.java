/*
 * Declares the contract for the linked-account payment flow. It has a view interface that holds
 * the draft's fields, a screen interface that the flow navigates through, and a presenter
 * interface that receives selection, details, cancel and submit events. The view's getters line up
 * with the arguments of showSummary, so a draft can be read field by field into that call. The
 * component's module binds this view to a PaymentDraft.
 */
package au.com.norrafen.connect.payments.create.linked;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract;

import java.math.BigDecimal;

public interface LinkedPaymentContract extends MvpContracts {

	enum LinkedPaymentState {
		IDLE,
		BUSY
	}

	/**
	 * Holds the draft payment. Amount, reference and payment account are nullable and may be
	 * absent until set, while source and destination carry no nullability annotation.
	 */
	interface LinkedPaymentView extends Model2 {

		LinkedFromAccountPresenter getSourceAccount();
		LinkedPaymentAccountItem getDestinationAccount();

		@Nullable
		BigDecimal getAmount();
		@Nullable
		String getReference();
		@Nullable
		Clock getPaymentAccount();
		boolean isScheduled();

		void setPaymentAccount(Clock paymentAccount);
		void setSourceAccount(LinkedFromAccountPresenter sourceAccount);
		void setDestinationAccount(LinkedPaymentAccountItem destinationAccount);
		void setReference(String reference);
		void setAmount(BigDecimal amount);
		void setScheduled(boolean schedule);

		void reset();
	}

    interface ContractMarker extends ModelListener {
    }

	interface PresenterMarker extends View2 {
	}

    /**
     * Joins the flow's own navigation calls with the callbacks of the source, destination and
     * details steps, so one object can serve all of them.
     */
    interface LinkedPaymentScreen extends Navigator,
			LinkedFromContract.LinkedFromCallbacks,
			LinkedToAccountContract.LinkedToAccountListener,
			PaymentDetailsContract.PaymentDetailsNavigator {

	    void onSelected(@NonNull LinkedFromAccountPresenter source);

	    void showAccounts(@NonNull LinkedFromAccountPresenter source, @NonNull LinkedPaymentAccountItem destination);

	    /**
	     * The nullable parameters match the nullable getters of the view, so an incomplete draft
	     * can still be passed here.
	     */
	    void showSummary(@NonNull LinkedFromAccountPresenter source, @NonNull LinkedPaymentAccountItem destination, @Nullable BigDecimal amount, @Nullable String reference, @Nullable Clock paymentAccount, boolean scheduled);

	    void showSourceSelection(@NonNull LinkedFromAccountPresenter source, boolean preSelectSecondAccount);

	    void showProgress();

	    void showError(@NonNull LinkedFromAccountPresenter source);
    }
	
    /**
     * Typed on PresenterMarker, the view and the screen; the component builds it from the view
     * alone through the module's providePresenter.
     */
    interface LinkedPaymentPresenter extends Presenter<PresenterMarker, LinkedPaymentView, LinkedPaymentScreen> {

		void onSourceSelected(@NonNull LinkedFromAccountPresenter source, boolean preSelectSecondAccount);
		void onDestinationSelected(@NonNull LinkedPaymentAccountItem destination);
		/**
		 * Unlike the view's getters, these parameters carry no nullability annotation.
		 */
		void onDetailsEntered(BigDecimal amount, String reference, Clock paymentAccount);

	    void onCancel();
	    void onSubmit();
    }
}
