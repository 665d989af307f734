package au.com.norrafen.connect.payments.authorise.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract.AuthoriseModel;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract.AuthorisePresenter;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract.AuthoriseState;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract.AuthoriseStateListener;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract.AuthoriseView;

/**
 * Maps each AuthoriseState to view calls. It serves both as the view's presenter and as the
 * listener the model notifies on state changes.
 */
public class AuthorisePresenterImpl extends BasePresenter<AuthoriseView, AuthoriseModel, MvpContracts.Navigator> implements AuthoriseStateListener, AuthorisePresenter {

    private final SessionManager sessionManager;

    public AuthorisePresenterImpl(@NonNull AuthoriseModel model, @NonNull SessionManager sessionManager) {
        super(model);
        this.sessionManager = sessionManager;
    }

    /**
     * Replays the model's current state on bind, so a view attached after a change still shows
     * that state.
     */
    @Override
    protected void onBindView(@NonNull AuthoriseView view) {
        handleState(view, getModel().getState());
    }

    /**
     * Releases the base presenter first, then the model.
     */
    @Override
    public void release() {
        super.release();
        getModel().release();
    }

    /**
     * The model can report a change while no view is bound, so the view passed on may be null.
     */
    @Override
    public void onStateChanged(@NonNull AuthoriseState state) {
        handleState(getView(), state);
    }

    /**
     * Every branch skips the view calls when view is null, so an unbound change only updates the
     * display on the next bind. Partial success is the one state that also changes the model. A
     * state with no case does nothing.
     */
    private void handleState(@Nullable AuthoriseView view, @NonNull AuthoriseState state) {
        timber.log.Timber.d("handleState: %s, view: %s", state, view == null ? "null" : "not null");

        switch (state) {
            case IDLE:

                if (view != null) {
                    view.dismissLoading();
                    view.showTimeout();
                    view.showPinPrompt();
                }
                break;
            case BUSY:

                if (view != null) {
                    view.showRetryPrompt();
                    view.showTimeout();
                    view.showLoadingRes(getModel().getAttemptCount());
                }
                break;
            case AUTHORISE_PAYMENTS_SUCCESS:
                if (view != null) {
                    view.dismissLoading();
                    view.showRetryPrompt();
                    view.showTimeout();
                    view.showLoading();

                    view.showPayments(getModel().getPayments());
                }
                break;
            case AUTHORISE_PAYMENTS_ERROR:
                if (view != null) {
                    view.dismissLoading();

                    view.showRetryPrompt();
                    view.showTimeout();
                    view.showFailure();
                }
                break;
            case AUTHORISE_PAYMENTS_RTR_PARTIAL_SUCCESS:
                if (view != null) {
                    view.dismissLoading();
                    view.showRetryPrompt();
                    view.showTimeout();
                    view.showLoading();

                    view.showPartialPayments(getModel().getPayments(), getModel().getPollingData());
                }

                // Cleared even when no view is bound
                getModel().clearPartialPayments();
                break;
        }
    }

    /**
     * Requires a bound view, since getView() is used here without a null check. The view is
     * updated before the model is given the pin.
     */
    @Override
    public void submitPin(String pin) {
        getView().showCancelled();
        getModel().setErrorMessage(pin);
    }

    @Override
    public void selectPaymentIndex(Integer index) {
        AuthoriseView view = getView();
        if (view != null) {
            view.showLoading();
            view.showErrorCode(index);
        }
    }

    @Override
    public void startAuthorise() {
        AuthoriseView view = getView();
        if (view != null) {
            view.showTimeout();
        }
    }

    @Override
    public void onCancel() {
        AuthoriseView view = getView();
        if (view != null) {
            view.showPending();
        }
    }

    /**
     * sessionManager is called on every tick whether or not a view is bound; only the view update
     * depends on a view.
     */
    @Override
    public void onPollingTick() {
        sessionManager.logout();
        AuthoriseView view = getView();
        if (view != null) {
            view.showDone();
        }
    }

    /**
     * Visible for tests; it returns whatever the base class holds, which may be null.
     */
    @Override
    @VisibleForTesting
    protected AuthoriseView getView() {
        return super.getView();
    }
}
