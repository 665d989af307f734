/*
 * Turns a tapped 'from' account into the next step of a domestic payment flow, and reacts to the
 * result of any payment submission. It registers itself as a listener on the shared
 * CreateDomesticPaymentPresenter, so the handler's status changes arrive as showProgress,
 * showSuccess or showFailure calls. Those calls either update the bound view or hand off to the
 * navigation ScreenView. The model supplies the to-account and the balances-loaded flag, and these
 * decide whether a tap submits a payment or only navigates.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.FromPaymentAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.mobile.android.nabconnect.R;

public class DomesticFromAccountFlowPresenter
        extends FromPaymentAccountPresenter<SelectFromContract.View, SelectFromContract.Presenter, SelectFromContract.ScreenView, DomesticFromAccountSelection>
        implements CreateDomesticPaymentContract.View2, SelectFromContract.PresenterContract, SelectFromContract.ScreenPresenter {
    /**
     * Shared with the rest of the payment flow; its status is read again on every bind, and it is
     * reset after each success or failure is handled.
     */
    private final CreateDomesticPaymentPresenter paymentHandler;

    public DomesticFromAccountFlowPresenter(
            @NonNull SelectFromContract.Presenter model,
            @NonNull CreateDomesticPaymentPresenter paymentHandler) {
        super(model);

        this.paymentHandler = paymentHandler;
        // Registered here, so this presenter receives the handler's callbacks for as long as the
        // handler keeps its listeners.
        this.paymentHandler.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull SelectFromContract.View view) {
        super.onBindView(view);

        // Replays the handler's current status, so a view bound after a submission already started
        // still shows progress, success or failure; statuses not listed in the switch leave the
        // view unchanged.
        showState(paymentHandler.getStatus());
    }

    private void showState(CreateDomesticPaymentContract.PaymentStatus status) {
        switch (status) {
            case BUSY:
                showProgress();
                break;
            case SUCCESS:
                showSuccess();
                break;
            case ERROR:
            case ERROR_AMOUNT_EXCEEDED_NPP_LIMIT:
                showFailure();
                break;
        }
    }

    @Override
    public void onFromAccountSelected(DomesticFromAccountSelection selection) {
        // A null to-account means no beneficiary was passed in the fragment arguments.
        DomesticBeneficiarySelection to = getModel().getToAccount();

        if (to == null) {
            // started from 'from' account
            SelectFromContract.ScreenView view = getNavigation();
            if (view != null) {
                view.onFromAccountSelected(selection);
            }
        } else if (getModel().isBalancesLoaded()) {
            getModel().setFromAccount(selection);
            // Stores the choice first, because showSuccess and showFailure read it back from the
            // model to navigate; the final argument is passed as null.
            paymentHandler.submit(selection.getAccount(), to.getBeneficiary(), to.getDetails(), null);
        } else {
            SelectFromContract.ScreenView view = getNavigation();
            if (view != null) {
                view.navigateToPayment(selection, null);
            }
        }
    }

    @Override
    public void onDialogCancelled() {
        // After the dialog closes, the flow continues through the navigation view's
        // onContinueClicked.
        super.onDialogCancelled();
        SelectFromContract.ScreenView view = getNavigation();
        if (view != null) {
            view.onContinueClicked();
        }
    }

    @Override
    public void showFailure() {
        // Reset before branching, so the failed status isn't replayed by onBindView on a later
        // bind.
        paymentHandler.reset();
        SelectFromContract.View view = getView();
        SelectFromContract.ScreenView screen = getNavigation();
        // A BSB_ACCOUNT beneficiary still goes on to the payment screen, with fixed options: all
        // three flags false and priority OVERNIGHT. Other aliases, or no to-account, end in the
        // PAY059 dialog.
        if (getModel().getToAccount() != null &&
                (getModel().getToAccount().getBeneficiary().aliasType == AliasType.BSB_ACCOUNT)) {

            if (screen != null) {
                PriorityOptions priorityOption = new PriorityOptions(false, false, false, PaymentPriorityType.OVERNIGHT);
                screen.navigateToPayment(getModel().getFromAccount(), priorityOption);
            }
        } else if (view != null) {
            view.hideProgress();
            view.showPay059Dialog();
        }
    }

    @Override
    public void showProgress() {
        SelectFromContract.View view = getView();
        if (view != null) {
            // The fragment implements showError by showing the activity's loading indicator with
            // this string, so this is the in-progress display.
            view.showError(R.string.CT0092);
        }
    }

    @Override
    public void showSuccess() {
        SelectFromContract.View view = getView();
        if (view != null) {
            view.hideProgress();
        }

        // Read before reset() so the options used below come from the submission that just
        // finished.
        PriorityOptions options = paymentHandler.getResult();
        paymentHandler.reset();

        // Example: alias supported, instant false, recurring true, schedule false shows the
        // insufficient-funds dialog and stops here. With schedule true, the same options go on to
        // the payment screen.
        if ((getModel().getToAccount().isAliasSupported() && options != null) &&
                (!options.isInstantAvailable() && options.isRecurringEnabled() && !options.isScheduleEnabled())) {
            if (view != null) {
                view.showInsufficientFundsDialog();
            }
            return;
        }

        SelectFromContract.ScreenView screen = getNavigation();
        if (screen != null) {
            screen.navigateToPayment(getModel().getFromAccount(), options);
        }
    }

    @Override
    public void release() {
        super.release();
        // The model's refresh only records the domestic transfer view with the tracker; nothing is
        // reloaded here.
        getModel().refresh();
    }
}
