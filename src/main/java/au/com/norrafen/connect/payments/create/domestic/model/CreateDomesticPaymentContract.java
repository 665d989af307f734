package au.com.norrafen.connect.payments.create.domestic.model;

import au.com.norrafen.connect.common.base.MvpContracts;

/**
 * Payment creation MVP contracts.
 */
public interface CreateDomesticPaymentContract extends MvpContracts {

    /**
     * View abstraction for passing results from the presenter.
     */
    interface View2 extends MvpContracts.ModelListener {

        /**
         * Called when payment transaction request is started.
         */
        void showProgress();

        /**
         * Called when payment transaction request is completed successfully. Extra data should be
         * retrieved from the presenter.
         */
        void showSuccess();

        /**
         * Called if payment transaction was unsuccessful.
         */
        void showFailure();
    }

    /**
     * Business logic interface.
     */
    interface Presenter extends Model2 {

    }

    /**
     * Status for payment transaction request.
     */
    enum PaymentStatus {
        /** Nothing is happening and data is not available. */
        IDLE,
        /** Payment transaction request underway or result processing in progress. */
        BUSY,
        /** Last payment transaction successful. */
        SUCCESS,
        /** Last payment transaction error originates from server. */
        ERROR,
        /** Payment transaction error due to amount exceeded npp limit. */
        ERROR_AMOUNT_EXCEEDED_NPP_LIMIT,
        /** Payment transaction error occurred with a 430 error */
        ERROR_PROVIDER_ERROR
    }
}
