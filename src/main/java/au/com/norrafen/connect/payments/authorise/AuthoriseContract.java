/*
 * Declares the authorise-payments screen as presenter, view and model roles, with a state enum, a
 * state listener and a progress-tracking interface that the model also takes on. The presenter is
 * typed over the view and model declared here. The model exposes an AuthoriseState and optional
 * polling data, and the view's showPartialPayments accepts that polling data together with a
 * payment list.
 */
package au.com.norrafen.connect.payments.authorise;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;

import java.util.ArrayList;

public interface AuthoriseContract extends MvpContracts {
	interface AuthorisePresenter extends MvpContracts.Presenter<AuthoriseView, AuthoriseModel, MvpContracts.Navigator>{

		void startAuthorise();
		
		void selectPaymentIndex(Integer index);
		
		void submitPin(String pin);
		
		void onCancel();
		
		void onPollingTick();
	}

	interface AuthoriseView extends MvpContracts.View2 {

		void showLoading();
		
		void showErrorCode(Integer code);
		
		void showPayments(ArrayList<PaymentDetails> payments);
		
		void showPartialPayments(ArrayList<PaymentDetails> payments, AuthorisePollingData data);

		void showLoadingRes(int resId);

		void showTimeout();

		void showRetryPrompt();
		
		void showPinPrompt();
        
        void showFailure();
        
        void showPending();
        
        void showCancelled();
        
        void showDone();
        
        void dismissLoading();
	}
	
	/**
	 * Because the model also extends ProgressIndicator, any holder of the model can trigger
	 * trackView and trackSubmit on it.
	 */
	interface AuthoriseModel extends MvpContracts.Model2, ProgressIndicator {

        void setErrorMessage(String errorMessage);
        
        void setPayments(ArrayList<PaymentDetails> payments);
        
        ArrayList<PaymentDetails> getPayments();
        
        int getAttemptCount();
        
        AuthoriseState getState();
        
        /**
         * May return null, so check it before handing it to showPartialPayments.
         */
        @Nullable AuthorisePollingData getPollingData();

        void clearPartialPayments();

        void release();
	}
	
	enum AuthoriseState {
	    IDLE,
	    BUSY,
	    AUTHORISE_PAYMENTS_ERROR, 
	    AUTHORISE_PAYMENTS_SUCCESS,
	    AUTHORISE_PAYMENTS_RTR_PARTIAL_SUCCESS;
	}
	
	interface AuthoriseStateListener extends ModelListener {
        void onStateChanged(@NonNull final AuthoriseState newState);
    }
	
    interface ProgressIndicator {

        void trackView();

        void trackSubmit();
    }
}
