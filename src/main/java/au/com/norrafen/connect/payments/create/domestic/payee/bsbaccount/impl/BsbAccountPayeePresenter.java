/*
 * Links the BSB payee screen to its model. It forwards field edits, starts or cancels the BSB
 * lookup as the BSB field changes or loses focus, and turns model callbacks into view calls. It is
 * the model's listener: the model's validation methods call the show and set methods here, and the
 * lookup task's state changes arrive at renderState, possibly on the executor thread. Every method
 * that touches the view first checks getView for null, since the model can call back while no view
 * is bound.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.common.PayeePresenter;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

public class BsbAccountPayeePresenter
            extends PayeePresenter<BsbAccountPayeeContract.BsbAccountView,
                                    BsbAccountPayeeContract.BsbAccountModel,
                                    BsbAccountPayeeContract.BsbAccountRouter>
            implements BsbAccountPayeeContract.BsbAccountPayeeViewListener,
                        BsbAccountPayeeContract.BsbAccountPresenter {

    /**
     * onCreate sets this to true, and consumeSuppressFlag reads it once and resets it.
     */
    private boolean cancelledByUser = false;

    public BsbAccountPayeePresenter(BsbAccountPayeeContract.BsbAccountModel model,
                                    CreateDomesticPaymentPresenter flowController) {
        super(model, flowController);
    }

    /**
     * The BSB focus listener is detached while the stored name, BSB and account number are written
     * back into the view, and it is reattached afterwards.
     */
    @Override
    protected void onBindView(@NonNull BsbAccountPayeeContract.BsbAccountView view) {
        super.onBindView(view);
        view.removeBsbFocusListener();

        view.setAccountName(getModel().getAccountName());

        String bsb = getModel().getBsb();
        view.setBsb(bsb);
        view.setAccountNumber(getModel().getAccountNumber());
        view.addBsbFocusListener();

        // a BSB without a lookup result yet is submitted
        // for lookup to fetch the bank name
        if(!TextUtils.isEmpty(bsb) && getModel().getCreatedBeneficiary() == null) {
            getModel().submitBeneficiary(bsb);
        }
    }

    @Override
    public void onAccountNameChanged(String accountName) {
        getModel().setAccountName(accountName);
    }

    /**
     * Copies the account name into the reference only when the name is not blank, the payee is
     * saved and a business, and the reference is blank. The toast shows the name that was copied.
     */
    @Override
    public void autoFillAccountName() {
        BsbAccountPayeeContract.BsbAccountModel model = getModel();
        String accountName = model.getAccountName();
        if (TextUtils.isNotBlank(accountName) && model.isSaved() && model.isBusiness() &&
                TextUtils.isBlank(model.getReference())) {
            model.setReference(accountName);
            BsbAccountPayeeContract.BsbAccountView view = getView();
            if (null != view) {
                view.showToast(accountName);
            }
        }
    }

    /**
     * The only condition here is a blank reference, so the name is copied even when it is blank or
     * null. For example, reference "" and name "Jo" give reference "Jo" and a toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        BsbAccountPayeeContract.BsbAccountModel model = getModel();
        String accountName = model.getAccountName();
        String reference = model.getReference();
        if (TextUtils.isBlank(reference)) {
            model.setReference(accountName);
            BsbAccountPayeeContract.BsbAccountView view = getView();
            if (null != view) {
                view.showToast(accountName);
            }
        }
    }

    @Override
    public void onAccountNumberChanged(String accountNumber) {
        getModel().setAccountNumber2(accountNumber);
    }

    /**
     * Every edit is stored. Below six characters any lookup is cancelled, which renders IDLE, and
     * the progress and bank name are hidden. With six or more characters a running lookup is left
     * alone.
     */
    @Override
    public void onBsbChanged(@NonNull String bsb) {
        getModel().setBsb2(bsb);
        if (bsb.length() < 6) {
            getModel().cancelLookup();
            BsbAccountPayeeContract.BsbAccountView view = getView();
            if(null != view) {
                view.hideProgress();
                view.hideBankName();
            }
        }
    }

    /**
     * Validation runs first, with keyed true, against the lookup state from before this call. A
     * fresh BSB in IDLE state therefore fails without showing an error.
     */
    @Override
    public void onBsbComplete(String bsb) {
        getModel().validateAccountNumber(bsb, true);
        // a complete six digit BSB is submitted for lookup
        if(bsb.length() == 6) {
            // Any length other than exactly six cancels the lookup, so both "06200" and "0620001"
            // clear the bank name.
            getModel().submitBeneficiary(bsb);
        } else {
            getModel().cancelLookup();
            BsbAccountPayeeContract.BsbAccountView view = getView();
            if(null != view) {
                view.hideProgress();
                view.hideBankName();
            }
        }
    }

    /**
     * Cancels the lookup and resets to IDLE, which hides the bank name through renderState.
     */
    @Override
    public void onAccountNumberFocusLost() {
        getModel().cancelLookup();
    }


    /**
     * Same reset as when the account number loses focus.
     */
    @Override
    public void onBsbFocusLost() {
        getModel().cancelLookup();
    }

    @Override
    public boolean consumeSuppressFlag() {
        // Read then clear, so a second call returns false until onCreate runs again.
        boolean result = cancelledByUser;
        cancelledByUser  = false;
        return result;
    }

    @Override
    public void onCreate() {
        // latch the suppress flag before the base handling runs
        cancelledByUser = true;
        super.onCreate();
    }

    /**
     * Centralised handler for lookup state
     * changes reported by the model.
     *
     * @param state the new state
     */
    @Override
    public void renderState(@NonNull BsbAccountPayeeContract.BsbAccountState state) {
        // BUSY, SUCCESS and ERROR come from setState inside the lookup task, so this can run on
        // the executor thread. With no view bound the state is dropped.
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null == view) {
            return;
        }
        switch (state) {
            case IDLE:
                view.hideBankName();
                view.hideProgress();
                break;
            // A lookup in progress clears the BSB input and its error, hides the bank name and
            // shows progress.
            case BUSY:
                view.clearBsbInput();
                view.clearBsbError();
                view.hideBankName();
                view.showProgress();
                break;
            case SUCCESS:
                // Show the bank name, or flag the BSB when no result came back
                view.hideProgress();
                CachedBankInfo beneficiary = getModel().getCreatedBeneficiary();
                if(beneficiary != null) {
                    view.showBankName(beneficiary.getBankName());
                } else {
                    view.hideBankName();
                    view.showBsbRequiredError(true);
                }
                break;
            // A failed lookup shows the same required error as a lookup that returned no bank.
            case ERROR:
                view.hideProgress();
                view.hideBankName();
                view.showBsbRequiredError(true);
                break;
        }
    }

    /**
     * Called from validateAccountName when the name is blank. The same string is used for both
     * error arguments.
     */
    @Override
    public void showAccountNameError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNameError(R.string.PAY024, R.string.PAY024);
        }
    }

    /**
     * Called from validateAccountName when the name fails matchesName. It shows an account-name
     * error with a separate accessibility string.
     */
    @Override
    public void showBsbError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNameError(R.string.PAY025, R.string.PAY025_accessibility);
        }
    }

    @Override
    public void clearErrors() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.clearAccountNameError();
        }

    }

    /**
     * Called from validateAccountNumber when the value is blank.
     */
    @Override
    public void setAccountNumberValid(boolean status) {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showBsbError(R.string.PAY034, status);
        }
    }

    /**
     * Called from validateAccountNumber when the value fails isSixDigits.
     */
    @Override
    public void setAccountNameValid(boolean status) {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showBsbError(R.string.PAY026, status);
        }
    }

    /**
     * Called when six digits pass and the lookup has not failed. It only clears the BSB error.
     */
    @Override
    public void showLoading(boolean status) {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.clearBsbError();
        }
    }

    /**
     * Called when the lookup state is ERROR. keyed true shows the required error and false shows
     * the invalid error.
     */
    @Override
    public void setBsbValid(boolean status) {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            if(status) {
                view.showBsbRequiredError(status);
            } else {
                view.showBsbInvalidError(status);
            }
        }
    }

    /**
     * Called from validateAccountNumberForBsb when the account number is blank.
     */
    @Override
    public void showSaveError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNumberError(R.string.PAY035);
        }
    }

    /**
     * Called when the account number fails isAlphanumeric9.
     */
    @Override
    public void showBsbLookupError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNumberError(R.string.PAY027);
        }
    }

    /**
     * Called when the account number is all zeros.
     */
    @Override
    public void showDuplicateError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNumberError(R.string.PAY046);
        }
    }

    /**
     * Called on the passing branch of validateAccountNumberForBsb, so it clears the account number
     * error.
     */
    @Override
    public void showAccountNumberError() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.clearAccountNumberError();
        }
    }

    /**
     * Called when the BSB passes isValidAccountNumberWithPrefix but the account number fails
     * isNineDigits.
     */
    @Override
    public void showAccountNumberInvalid() {
        BsbAccountPayeeContract.BsbAccountView view = getView();
        if(null != view) {
            view.showAccountNumberError(R.string.PAY039);
        }
    }

    /**
     * On a provider error status the view is emptied and the router goes to payee selection with
     * the current payee and default priority options. Any other status is handled by the base
     * class.
     */
    @Override
    public void showFailure() {
        // if the provider is unavailable we route to the
        // payee selection with the current data.
        if(getFlowController().getStatus() == CreateDomesticPaymentContract.PaymentStatus.ERROR_PROVIDER_ERROR) {
            BsbAccountPayeeContract.BsbAccountView view = getView();
            if(null != view) {
                view.showEmpty();
            }

            BsbAccountPayeeContract.BsbAccountRouter router = getNavigation();
            if(null != router) {
                router.navigateToSelection(getModel().getSelectedTo(), PriorityOptions.defaultOptions());
            }
        } else {
            super.showFailure();
        }
    }
}
