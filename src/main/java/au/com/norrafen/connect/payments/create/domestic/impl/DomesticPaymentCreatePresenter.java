/*
 * Keeps the state of a domestic payment being created (from account, to account, target account,
 * payment details) in a model and turns user events into navigator calls. Selection handlers first
 * write the choice into the model and then read the model back to build the next screen's
 * arguments, so the next screen gets what the model returns after the update rather than the raw
 * argument. Request handlers only read the model and open a picker or a payee-creation screen. The
 * model is tied to this presenter at construction, and the payee screen is opened once, on the
 * first bind that has a navigator.
 */
package au.com.norrafen.connect.payments.create.domestic.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;

/**
 * Drives the domestic payment creation flow. Every handler asks getNavigation() for a
 * navigator and skips navigation when it returns null, but model updates made before that check
 * are kept.
 */
public class DomesticPaymentCreatePresenter extends BasePresenter<DomesticPaymentContract.DomesticPaymentRouter, DomesticPaymentContract.DomesticPaymentModel, DomesticPaymentContract.DomesticPaymentNavigator> implements DomesticPaymentContract.DomesticPaymentViewState, DomesticPaymentContract.DomesticPaymentView {

    // Set once the details screen has been opened, so it is opened only on the first bind
    private boolean loaded = false;

    /**
     * Registers this presenter with the model as a listener right after the base class receives
     * the model, so the model holds this presenter before any view is bound.
     */
    public DomesticPaymentCreatePresenter(DomesticPaymentContract.DomesticPaymentModel model) {
        super(model);
        model.addListener(this);

    }

    @Override
    protected void onBindView(@NonNull DomesticPaymentContract.DomesticPaymentRouter view) {
        // If no navigator is available on the first bind, loaded stays false and the payee screen
        // is tried again on the next bind; once it has been shown, later binds do nothing here.
        if (!loaded) {
            DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
            if (navigator != null) {
                navigator.showPayeeScreen();
                loaded = true;
            }
        }
    }

    @Override
    public void onFromAccountSelected(@NonNull DomesticFromAccountSelection fromAccount) {
        // Stores the account before navigating, then opens the account picker with the model's
        // from account, not the details screen.
        getModel().setFromAccount(fromAccount);
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showAccountPicker(getModel().getFromAccount());
        }
    }

    @Override
    public void onFromAccountSelected(@NonNull DomesticFromAccountSelection fromAccount, PriorityOptions priorityOptions) {
        // The two-argument variant stores the account together with its priority options and goes
        // to the details screen marked FROM_ACCOUNT_SELECTED, passing the current to account and
        // payment details along and null as the fourth argument.
        getModel().setFromAccountWithLimit(fromAccount, priorityOptions);
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showEnterDetailsWithSelection(getModel().getFromAccount(), getModel().getToAccount(),getModel().getPaymentDetails(), null, DomesticPaymentDetailsContract.DetailsUi.SelectionType.FROM_ACCOUNT_SELECTED);
        }
    }

    @Override
    public void onToAccountSelected(@NonNull DomesticBeneficiarySelection toAccount, @NonNull PriorityOptions priorityOptions) {
        // Same pattern for the destination: the model takes the beneficiary with its priority
        // options before the details screen opens with TO_ACCOUNT_SELECTED.
        getModel().setToAccountWithLimit(toAccount, priorityOptions);
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showEnterDetailsWithSelection(getModel().getFromAccount(), getModel().getToAccount(), getModel().getPaymentDetails(), null,DomesticPaymentDetailsContract.DetailsUi.SelectionType.TO_ACCOUNT_SELECTED);
        }
    }

    @Override
    public void onToPayeeSelected(@NonNull DomesticBeneficiarySelection toAccount, @NonNull PriorityOptions priorityOptions) {
        DomesticPaymentContract.DomesticPaymentModel model = getModel();
        model.setToAccountWithLimit(toAccount,priorityOptions);
        DomesticPaymentDetailsContract.DetailsUi.SelectionType selectionType = DomesticPaymentDetailsContract.DetailsUi.SelectionType.TO_ACCOUNT_SELECTED;
        // The save status picks both the selection type and the target: a SAVED beneficiary gives
        // TO_PAYEE_SAVED and sets the target account to null, while any other status keeps
        // TO_ACCOUNT_SELECTED and stores the beneficiary itself as the target.
        if (toAccount.getSaveStatus() == DomesticBeneficiarySelection.SaveStatus.SAVED) {
            selectionType = DomesticPaymentDetailsContract.DetailsUi.SelectionType.TO_PAYEE_SAVED;
            model.setTargetAccount(null);
        }
        else {
            model.setTargetAccount(toAccount);
        }

        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showEnterDetailsWithSelection(getModel().getFromAccount(), getModel().getToAccount(), getModel().getPaymentDetails(), null,selectionType);
        }
    }

    @Override
    public void onReviewRequested() {
        // Review passes only the from and to accounts to showAccount; the payment details are not
        // sent along.
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showAccount(getModel().getFromAccount(), getModel().getToAccount());
        }
    }

    @Override
    public void onToAccountsRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showAccountPicker(getModel().getFromAccount());
        }
    }

    @Override
    public void onAccountsRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            DomesticPaymentContract.DomesticPaymentModel model = getModel();
            navigator.showAccountPickerWithBeneficiary(model.getFromAccount(), model.getToAccount());
        }
    }

    @Override
    public void onPayeeRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            // With no payee account in the model the plain create-payee screen opens; otherwise
            // the existing payee account is passed along with the from account.
            if (getModel().getPayeeAccount() == null) {
                navigator.showCreatePayee(getModel().getFromAccount());
            } else {
                navigator.showCreatePayeeWithBeneficiary(getModel().getFromAccount(), getModel().getPayeeAccount());
            }
        }
    }

    /**
     * Each of the next four handlers opens one payee-creation screen and passes only the from
     * account: onFromOptionsRequested the email one, onPriorityRequested the organisation one,
     * onFromSelectionRequested the business number one, and onRecurringRequested the phone one.
     */
    @Override
    public void onFromOptionsRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showEmailPayee(getModel().getFromAccount());
        }
    }

    @Override
    public void onPriorityRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showOrganisationPayee(getModel().getFromAccount());
        }
    }

    @Override
    public void onFromSelectionRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showBusinessNumberPayee(getModel().getFromAccount());
        }
    }

    @Override
    public void onRecurringRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showPhonePayee(getModel().getFromAccount());
        }
    }

    @Override
    public void onToSelectionRequested() {
        DomesticPaymentContract.DomesticPaymentNavigator navigator = getNavigation();
        if (navigator != null) {
            // Without a current to account the plain picker opens; with one, the picker also
            // receives it, the same call onAccountsRequested makes.
            DomesticBeneficiarySelection toAccount = getModel().getToAccount();
            if (toAccount == null) {
                navigator.showAccountPicker(getModel().getFromAccount());
            }
            else {
                navigator.showAccountPickerWithBeneficiary(getModel().getFromAccount(), toAccount);
            }
        }
    }

    @Override
    public void onPaymentDetailsChanged(@NonNull DomesticPaymentDetails paymentDetails) {
        // Unlike the selection handlers, this handler and the one below only write to the model
        // and never touch the navigator; setToAccount below takes no priority options.
        getModel().setPaymentDetails(paymentDetails);
    }

    @Override
    public void onToBeneficiaryChanged(@NonNull DomesticBeneficiarySelection beneficiary) {
        getModel().setToAccount(beneficiary);
    }
}
