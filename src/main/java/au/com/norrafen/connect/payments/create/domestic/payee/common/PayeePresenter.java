/*
 * Binds a payee screen view to its model and to the shared CreateDomesticPaymentPresenter, which
 * it joins as a listener when constructed. Model state arrives through setBaseState and is mapped
 * onto view calls, and BENEFICIARY_CREATED submits the payment with the model's account,
 * beneficiary and bank config. Payment flow status is routed through handleFlowEvent to progress,
 * failure or success, and success moves on to selection when canProceed allows it. Lifecycle
 * callbacks switch the model's save flag and progress tracking on and off.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeBaseContract;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PayeePresenter<ViewT extends PayeeBaseContract.PayeeBaseView, ModelT extends PayeeBaseContract.PayeeBaseModel, NavigationT extends PayeeBaseContract.PayeeBaseNavigation>
        extends BasePresenter<ViewT, ModelT, NavigationT>
        implements CreateDomesticPaymentContract.View2, PayeeBaseContract.PayeeBasePresenter, PayeeBaseContract.PayeeBaseScreenPresenter<ViewT, ModelT, NavigationT> {


    private final CreateDomesticPaymentPresenter paymentPresenter;

    public PayeePresenter(ModelT model, CreateDomesticPaymentPresenter paymentPresenter){
        super(model);
        this.paymentPresenter = paymentPresenter;
        // Registered in the constructor, so flow callbacks reach this presenter from the moment it
        // is built.
        this.paymentPresenter.addListener(this);
    }

    @CallSuper
    @Override
    protected void onBindView(@NonNull ViewT view) {
        ModelT model = this.getModel();
        if(model.isBusiness() && model.isValid()){
            view.showNotFound();
            view.setSubmitEnabled(model.isSaved());
            if(model.isSaved()){
                view.showToast(model.getReference());
                view.showAccountSelector();
            } else {
                view.showSaved();
            }
            String[] errors = model.getErrors();
            if(errors != null && errors.length > 0){
                view.showErrors(errors);
            } else {
                view.showForm();
            }
        } else {
            view.hideLoadingIndicator();
        }
        handleFlowEvent(paymentPresenter.getStatus());
    }

    @Override
    @CallSuper
    public void release() {
        super.release();
        // Runs after the base release and puts the model back to IDLE without any notice.
        getModel().resetModel();
    }

    @Override
    public void onCreate() {
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            view.showForm();
            view.showBusinessForm();
        }

        // Starts validation or creation; the outcome comes back through setBaseState or the name
        // validation callbacks below.
        getModel().clearSelection();
    }

    @Override
    public void onResume() {
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            // The save flag changes only while a view is attached, but progress tracking is
            // switched on in either case.
            this.getModel().setSaveEnabled(true);
            view.showAccountSelector();
        }
        this.getModel().onProgress(true);
    }

    @Override
    public void onPause(){
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            getModel().setSaveEnabled(false);
            view.showSaved();
        }
        this.getModel().onProgress(false);
    }

    @Override
    public void onError(String reference) {
        // Stores the given string as the model's beneficiary name through setReference.
        getModel().setReference(reference);
    }

    @Override
    public void onDestroy() {
        getModel().resetModel();
    }

    @Override
    public void onRetry() {
        // The flow is reset before navigating back, so a fresh attempt starts from a clean payment
        // state.
        paymentPresenter.reset();
        PayeeBaseContract.PayeeBaseNavigation view = getNavigation();
        if(view != null){
            view.navigateBack();
        }
    }

    @Override
    public void setBaseState(@NonNull PayeeBaseContract.PayeeBaseState state) {
        // The view may be null here; every case checks it except BENEFICIARY_CREATED, which
        // submits without a view.
        updateViewForState(getView(), state);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void updateViewForState(@Nullable ViewT view, @NonNull PayeeBaseContract.PayeeBaseState state) {
        switch (state) {
            case IDLE:
                if (view != null) {
                    // IDLE rebinds the whole view from the model's current values.
                    onBindView(view);
                }
                break;
            case BUSY:
                if(view != null) {
                    view.showMessageRes(R.string.CT0087);
                }
                break;
            case BENEFICIARY_CREATED:
                // The payment is submitted whether or not a view is attached, using the values the
                // model holds at this moment.
                paymentPresenter.submit(getModel().getAccount(), getModel().getBeneficiary(), getModel().getBankConfig(),null);
                break;
            case ERROR:
                if(view != null) {
                    view.showEmpty();
                    view.hideForm();
                }
                break;
            case BUSINESS_ERRORS:
                if(view != null) {
                    view.showEmpty();
                    view.showErrors(getModel().getErrors());
                }
                break;

        }
    }

    @Override
    public void onBusinessToggle() {
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            // Called by the model when the beneficiary name is blank.
            view.showDialog(R.string.PAY037, R.string.PAY037);
        }
    }

    @Override
    public void onRefresh() {
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            // Called by the model when the name does not match the allowed pattern.
            view.showDialog(R.string.PAY020, R.string.PAY020_accessibility);
        }
    }

    @Override
    public void onBack() {
        PayeeBaseContract.PayeeBaseView view = getView();
        if(view != null){
            // Called by the model when the name passes validation.
            view.showLoadingIndicator();
        }
    }

    @Override
    public void showFailure(){
        ViewT view = getView();
        if (view != null) {
            view.showEmpty();
            view.hideBusinessForm();
        }
    }

    @Override
    public void showProgress(){
        ViewT view = getView();
        if(view != null) {
            view.showMessageRes(R.string.CT0092);
        }
    }

    @Override
    public void showSuccess(){
        ViewT view = getView();
        if (view != null) {
            view.showEmpty();
        }
        // The view is updated first; navigation follows only if canProceed allows the result and a
        // navigation is attached, and it passes the selection the model built in
        // updateBeneficiarySelection.
        PriorityOptions option = paymentPresenter.getResult();
        if(canProceed(option)) {
            NavigationT navigation = getNavigation();
            if (navigation != null) {
                navigation.navigateToSelection(getModel().getSelectedTo(), option);
            }
        }
    }

    @VisibleForTesting
    void handleFlowEvent(@NonNull CreateDomesticPaymentContract.PaymentStatus status) {
        // The two specific error statuses and ERROR share the same failure display; any status not
        // listed leaves the view unchanged.
        switch (status) {
            case SUCCESS:
                showSuccess();
                break;
            case BUSY:
                showProgress();
                break;
            case ERROR_PROVIDER_ERROR:
            case ERROR_AMOUNT_EXCEEDED_NPP_LIMIT:
            case ERROR:
                showFailure();
                break;
        }
    }

    protected CreateDomesticPaymentPresenter getFlowController(){
        return paymentPresenter;
    }

    /**
     * Hook for subclasses to hold back navigation after success; here every result is allowed.
     */
    protected boolean canProceed(PriorityOptions options){
        return true;
    }
}
