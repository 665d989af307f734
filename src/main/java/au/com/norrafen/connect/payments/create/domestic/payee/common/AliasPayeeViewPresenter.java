/*
 * Connects an alias payee screen to its model and redraws the view whenever the model's alias
 * lookup state changes. Entering a name and pressing save feed the model, and with
 * BaseAliasPayeePresenter as the model, reset validates the alias and starts a lookup. That model
 * then calls back into cancel, retry, clearForm, setState and submit. renderState maps each
 * PayeeState to view calls and hands SUCCESS, ERROR and NOT_FOUND to cancel, clearForm and retry,
 * so those outcomes draw the same way from a callback or on bind. canProceed checks priority
 * options only for accounts that support aliases.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeNavigation;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeScreenPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeState;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeView;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Also serves as an PayeeContract.PayeePresenter. The lookup callbacks below redraw the view from the
 * model.
 */
public abstract class AliasPayeeViewPresenter<
        ViewT extends PayeeView,
        ModelT extends PayeeModel,
        NavigationT extends PayeeNavigation
        > extends PayeePresenter<ViewT, ModelT, NavigationT> implements PayeeContract.PayeePresenter, PayeeScreenPresenter<ViewT, ModelT, NavigationT> {

    public AliasPayeeViewPresenter(ModelT model, CreateDomesticPaymentPresenter alternatePresenter) {
        super(model, alternatePresenter);
    }

    @Override
    @CallSuper
    protected void onBindView(@NonNull ViewT view) {
        // Draws the stored lookup state and alias before the base binding runs, so a view attached
        // after a lookup has finished still shows its outcome.
        renderState(view, getModel().getState());
        view.showName(getModel().getName());
        super.onBindView(view);
    }

    @Override
    public void onNameEntered(String alias) {
        // Skips unchanged text, because BaseAliasPayeePresenter.setName sends a non-IDLE lookup
        // back to IDLE and would throw away a result for the same alias. The alias must not be
        // null, since equals is called on it.
        if(!alias.equals(getModel().getName())) {
            getModel().setName(alias);
        }
    }

    @Override
    public void onSaveClicked() {
        // On an alias model, reset runs validation and starts a lookup only when the alias passes.
        getModel().reset();
    }

    @Override
    public void submit() {
        // Each view callback reads the view fresh and does nothing while none is attached, since
        // the model can call these at any time.
        final ViewT view = getView();
        if(view != null) {
            view.showBusinessErrors();
        }
    }

    @Override
    public void clearForm() {
        final ViewT view = getView();
        if(view != null) {
            view.showEmpty();
            view.showEmptyState();
            view.showLoading();
            view.hideNotFound();
            view.hideEmptyState();
        }
    }

    @Override
    public void cancel() {
        final ViewT view = getView();
        if(view != null) {
            final ModelT model = getModel();
            view.showEmpty();
            view.hideNotFound();
            view.showSelectedAccount(model.getSelectedTo());
            view.hideLoading();
            // Valid means the lookup succeeded, so the found-alias details are only drawn for
            // business payees. Example: a business payee with a successful, unsaved lookup
            // disables submit and shows the saved prompt, while a saved one enables submit and
            // toasts the reference.
            if(model.isBusiness() && model.isValid()) {
                view.showNotFound();
                view.setSubmitEnabled(model.isSaved());
                if(model.isSaved()) {
                    view.showToast(model.getReference());
                    view.showAccountSelector();
                } else {
                    view.showSaved();
                }
            } else {
                view.hideLoadingIndicator();
            }
        }
    }

    @Override
    public void retry() {
        final ViewT view = getView();
        if(view != null) {
            final ModelT model = getModel();
            view.showEmpty();
            view.showEmptyState();
            view.showLoading();
            view.showSuccess();
        }
    }

    @Override
    public void setState(@NonNull PayeeState state) {
        final ViewT view = getView();
        if(view != null) {
            renderState(view, state);
        }
    }

    // Updates the view to match the alias lookup state.
    void renderState(@NonNull ViewT view, @NonNull PayeeState state) {
        // Only IDLE and BUSY are drawn here. The other states reuse the callbacks the model also
        // calls directly, so both paths give the same view.
        switch(state) {
            case IDLE:
                view.showLoading();
                view.showEmptyState();
                view.hideNotFound();
                view.hideLoadingIndicator();
                view.showForm();
                break;
            case BUSY:
                // BUSY adds a string resource message on top of the loading and empty-state calls.
                view.showMessageRes(R.string.CT0092);
                view.showLoading();
                view.showEmptyState();
                view.hideLoadingIndicator();
                break;
            case SUCCESS:
                cancel();
                break;
            case ERROR:
                clearForm();
                break;
            case NOT_FOUND:
                retry();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelClicked() {
        final NavigationT navigation = getNavigation();
        if(navigation != null) {
            navigation.navigateToAccounts();
        }
    }

    @Override
    public void onDeleteClicked() {
        final NavigationT navigation = getNavigation();
        if(navigation != null) {
            navigation.goBack();
        }
    }

    @Override
    public void onStart() {
        // Like onStop and onCancelClicked, this goes to the accounts screen whenever navigation is
        // attached.
        final NavigationT navigation = getNavigation();
        if(navigation != null) {
            navigation.navigateToAccounts();
        }
    }

    @Override
    public void onStop() {
        final NavigationT navigation = getNavigation();
        if(navigation != null) {
            navigation.navigateToAccounts();
        }
    }

    @Override
    public boolean canProceed(PriorityOptions options) {
        // The options are checked only when the selected account supports aliases and options is
        // not null, and the selected account must not be null. In every other case the user may
        // proceed.
        if (getModel().getSelectedTo().isAliasSupported() && options != null) {
            return checkBeneficiary(options);
        }
        return true;
    }

    /**
     * Checks three flags in order and stops at the first one that is off, showing its own message
     * and returning false. Example: scheduling on and recurring off calls showSaved2 and returns
     * false, and instant availability is never read.
     */
    @VisibleForTesting
    boolean checkBeneficiary(PriorityOptions options) {
        final ViewT view = getView();
        if (!options.isScheduleEnabled()) {
            if (view != null) {
                view.clearErrors();
            }
            return false;
        } else if (!options.isRecurringEnabled()) {
            if (view != null) {
                view.showSaved2();
            }
            return false;
        } else if (!options.isInstantAvailable()) {
            if (view != null) {
                view.showPayeeNotSaved();
            }
            return false;
        }
        return true;
    }
}
