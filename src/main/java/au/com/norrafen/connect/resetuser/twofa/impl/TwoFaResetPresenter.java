package au.com.norrafen.connect.resetuser.twofa.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Presenter for two factor authentication screen
 */
public class TwoFaResetPresenter extends BasePresenter<TwoFaContract.Router, TwoFaContract.State, TwoFaContract.Interactor>
        implements TwoFaContract.View2, TwoFaContract.Presenter {

    /**
     * Expected code length; onCodeChanged passes a code on to the model only when it has exactly
     * this many characters.
     */
    private final int codeLength = 6;

    /**
     * Constructs a new 2FA reset presenter for the given state.
     * @param state The state to work from.
     */
    public TwoFaResetPresenter(TwoFaContract.State state) {
        // Registers this presenter as a listener on the state in the constructor, so every
        // instance receives state changes from the moment it is created.
        super(state);
        state.addListener(this);
    }

    /**
     * Applies the current state to the given router.
     * @param router The router to update.
     */
    @Override
    protected void onBindView(@NonNull TwoFaContract.Router router) {
        // Message and title are pushed to the router only while the state is not locked; the
        // result switch below runs either way.
        TwoFaContract.State state = getModel();

        if (!state.isLocked()) {
            router.showMessage(state.getCode());
            router.showTitle(state.getPhoneNumber());
        }

        // IDLE defers to the finer-grained status in applyModelState, each other result maps to
        // one action, and unknown results do nothing.
        switch (state.getResult()) {
            case IDLE:
                applyModelState(state);
                break;
            case BUSY:
                showLoading();
                break;
            case SUCCESS:
                hideLoading();
                break;
            case INVALID_GRANT_ERROR:
                showThirdIncorrectCodeError();
                break;
            case THIRD_INCORRECT_CODE_ERROR:
                showSuccess();
                break;
            case GENERIC_ERROR:
                showInvalidGrantError();
                break;
            default: //Do nothing
                break;
        }
    }

    /**
     * Applies the state model to the view, depending on the state status.
     * @param state The state to inspect.
     */
    private void applyModelState(TwoFaContract.State state) {
        // Only reached while the result is IDLE; a locked state in IDLE status submits itself.
        switch (state.getStatus()) {
            case IDLE:
                if (state.isLocked()) {
                    getModel().submit();
                }
                break;
            case BUSY:
                navigateBack();
                break;
            case SUCCESS:
                showCodeResent();
                break;
            case ERROR:
                clearCode();
                break;
            case ERROR_UNRECOVERABLE:
                showGenericError();
                break;
            default:
                break;
        }
    }

    /**
     * When submit has been clicked
     */
    @Override
    public void onSubmitClicked() {
        TwoFaContract.Interactor interactor = getNavigation();
        if (interactor != null) {
            interactor.cancel();
        }
    }

    /**
     * When edit texts change text
     */
    @Override
    public void onCodeChanged(String newCode) {
        // Null, empty or wrong-length input returns early without touching the model, so "12345"
        // and "1234567" both stop here.
        if (TextUtils.isEmpty(newCode) || newCode.length() != codeLength) { //Must enter a 6 digit code
            TwoFaContract.Router router = getView();
            if (router != null) {
                router.goToSuccess();
            }
            return;
        }
        getModel().setErrorMessage(newCode);
    }

    /**
     * When resend is clicked
     */
    @Override
    public void onResendClicked() {
        TwoFaContract.Interactor interactor = getNavigation();
        if (interactor != null) {
            interactor.release();
        }
    }

    @Override
    public void onResume() {
        continueFlow();
    }

    @Override
    public void onPause() {
        // The user acknowledged that the details were not recognised: back to the customer ID.
        TwoFaContract.Interactor interactor = getNavigation();
        if (interactor != null) {
            interactor.cancel();
        }
    }

    /**
     * Run by onResume, when the user acknowledges that a new code is sent: the screen ends as a
     * resend, as the resend button does, so the caller opens it again and asks for the new code.
     */
    private void continueFlow() {
        TwoFaContract.Interactor interactor = getNavigation();
        if (interactor != null) {
            interactor.release();
        }
    }

    @Override
    public void showLoading() {
        // The router may be absent, in which case every router call in these methods is skipped.
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.goBack();
        }
    }

    @Override
    public void hideLoading() {
        TwoFaContract.Router router = getView();
        if (router != null) { // Dismiss loading
            router.dismissLoading();
        }
        TwoFaContract.State state = getModel();
        TwoFaContract.Interactor interactor = getNavigation();
        if (interactor != null) {
            // reset runs only when the token is handed on, so a success with no interactor is
            // replayed on re-attach; it runs before the token is read, so the interactor receives
            // whatever getAuthToken returns after the reset.
            state.reset();
            interactor.onTokenReceived(state.getAuthToken());
        }
    }

    @Override
    public void showInvalidGrantError() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.goToHome();
        }
    }

    @Override
    public void showThirdIncorrectCodeError() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.goToLogin();
        }
    }

    @Override
    public void showSuccess() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.goToSettings();
        }
    }

    @Override
    public void navigateBack() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.goBack();
        }
    }

    @Override
    public void showCodeResent() {
        TwoFaContract.State state = getModel();
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.showMessage(state.getCode());
            router.showTitle(state.getPhoneNumber());
        }
        // Runs even when no router is attached, unlike the display calls above: the code is sent, so
        // the screen no longer asks for one when it binds again.
        getModel().setCodeValid(false);
        getModel().resend();
    }

    @Override
    public void clearCode() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.finishActivity();
        }
    }

    /**
     * Show a generic error
     */
    @Override
    public void showGenericError() {
        TwoFaContract.Router router = getView();
        if (router != null) {
            router.dismissLoading();
            router.restartFlow();
        }
    }
}
