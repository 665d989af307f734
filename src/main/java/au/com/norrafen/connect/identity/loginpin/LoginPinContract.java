package au.com.norrafen.connect.identity.loginpin;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

/**
 * The contracts for the login pin MVP pattern.
 */
public interface LoginPinContract extends MvpContracts {

  /**
   * The login pin controller.
   */
  interface Controller extends MvpContracts.Presenter<Model2, Presenter, Navigator> {
    /**
     * On retry count update.
     *
     * @param retryCount the retry count
     */
    void onRetryCount (Integer retryCount);

    /**
     * Login.
     *
     * @param pin the pin to login with
     * @param password the one time password to login with
     */
    void login(String pin, OneTimePassword password);

    /**
     * On logout event.
     */
    void onLogout ();

    /**
     * On forgot pin.
     */
    void onForgotPin ();

    /**
     * On pin accepted.
     */
    void onPinAccepted ();

    /**
     * On pin rejected.
     */
    void onPinRejected ();

    /**
     * Check if busy.
     */
    boolean isBusy ();

    /**
     * On resume event.
     */
    void onResume ();

    /**
     * On pause event.
     */
    void onPause ();

    /**
     * On stop event.
     */
    void onStop ();
  }


  /**
   * The login pin view.
   */
  interface View2 extends MvpContracts.ModelListener {
    /**
     * Show loading.
     */
    void showLoading ();

    /**
     * Render the current state of the contract.
     *
     * @param contract the state to render
     */
    void render (@NonNull State contract);

    /**
     * Hide loading.
     */
    void hideLoading ();

    /**
     * Clear pin.
     */
    void clearPin ();

    /**
     * Show pin error.
     */
    void showPinError ();

    /**
     * Show locked out.
     */
    void showLockedOut ();

    /**
     * Navigate back.
     */
    void navigateBack ();
  }

  /**
   * The model for this contract.
   */
  interface Model2 extends MvpContracts.View2 {
    /**
     * Sets the pin for the most recent login attempt.
     *
     * @param pin the pin used for the most recent login attempt
     */
    void setPin (String pin);

    /**
     * Show loading with a message.
     *
     * @param message the message to show
     */
    void showLoading (String message);

    /**
     * Clear session.
     */
    void clearSession ();

    /**
     * Show timeout.
     */
    void showTimeout ();

    /**
     * Generic error.
     */
    void showGenericError ();

    /**
     * Navigate home.
     */
    void navigateHome ();

    /**
     * Navigate to settings.
     */
    void navigateToSettings ();

    /**
     * Pop up a secret question.
     */
    void showSecretQuestion ();

    /**
     * Session error.
     */
    void showSessionError ();

    /**
     * Show locked.
     */
    void showLocked ();

    /**
     * Dismiss loading.
     */
    void dismissLoading ();
  }

  /**
   * The login pin presenter.
   */
  interface Presenter extends MvpContracts.Model2 {
    /**
     * Gets the state.
     *
     * @return the current state
     */
    State getState ();

    /**
     * Enter the pin.
     */
    void enterPin (String pin);

    /**
     * Submit the pin and soft token.
     *
     * @param pin the pin to login with
     * @param oneTimePassword the soft token to login with
     */
    void submitPin(String pin, OneTimePassword oneTimePassword);

    /**
     * Cancel.
     */
    void cancel ();

    /**
     * Retry.
     */
    void retry ();

    /**
     * Reports whether pin entry is locked. Unlike the other members it has no description, so the
     * name is the only contract and implementations and callers must agree on its meaning.
     */
    boolean isPinLocked ();
  }

  /**
   * The login pin navigator.
   */
  interface Navigator extends MvpContracts.Navigator {
    /**
     * Show loading.
     */
    void showLoading ();

    /**
     * Shows an error message.
     *
     * @param titleAndMessage the error info
     */
    void showMessage (TitleAndMessage titleAndMessage);

    /**
     * On back press event.
     */
    void onBack ();

    /**
     * Show help page.
     */
    void openHelp ();

    /**
     * Show pin reset.
     */
    void showPinReset ();

    /**
     * Show default error.
     */
    void showDefaultError ();
  }

  enum State {
    /** The contract is idle and ready to make a login attempt. */
    IDLE,
    /** The contract is making a login attempt. */
    BUSY,
    /** The current login attempt has a profile error. */
    USER_PROFILE_ERROR,
    /** The current login attempt requires a secret question input. */
    @Deprecated SECRET_QUESTION_REQUIRED_ERROR,
    /** The most recent login attempt had an error. */
    LOGIN_ERROR,
    /** The most recent login attempt has an access error. */
    USER_ACCESS_ERROR,
    /** The most recent login has a generic error. */
    GENERIC_ERROR,
    /** The most recent login has a signing token error. */
    SESSION_SIGNING_TOKEN_ERROR,
    /** The login attempt was successful. */
    LOGIN_SUCCESS
  }
}
