/*
 * Declares the roles of a screen where the user enters a code tied to a phone number, then submits
 * it or asks for it to be resent. The Presenter takes input and lifecycle calls. State holds the
 * code, phone number, token and outcome, and also carries the submit and resend actions. View2
 * shows loading, errors and success, Router handles navigation and messages, and Interactor
 * receives the AuthToken or a cancel. Status and SubmitResult are the values State reports back.
 */
package au.com.norrafen.connect.resetuser.twofa;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;

public interface TwoFaContract extends MvpContracts {

    enum Status {
        IDLE, BUSY, SUCCESS, ERROR, ERROR_UNRECOVERABLE
    }

    /**
     * Each of the three error values has a matching View2 method: showInvalidGrantError,
     * showThirdIncorrectCodeError and showGenericError.
     */
    enum SubmitResult {
        IDLE, BUSY, SUCCESS, INVALID_GRANT_ERROR, THIRD_INCORRECT_CODE_ERROR, GENERIC_ERROR
    }

    interface View2 extends ModelListener {

        void showLoading();

        void hideLoading();

        void showGenericError();

        void showInvalidGrantError();

        void showThirdIncorrectCodeError();

        void showSuccess();

        void navigateBack();

        void showCodeResent();

        void clearCode();
    }

    interface Interactor extends Navigator {

        void showLoading();

        void onTokenReceived(AuthToken authToken);

        void cancel();

        void release();
    }

    interface State extends Model2 {

        String getCode();

        void setExpiresAt(long expiredAt);

        void setCode(String code);

        void setCodeValid(boolean valid);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        AuthToken getAuthToken();

        void setDeviceId(String deviceId);

        SubmitResult getResult();

        void setErrorMessage(String errorMessage);

        void reset();

        void submit();

        void resend();

        Status getStatus();

        boolean isLocked();
    }

    interface Presenter extends MvpContracts.Presenter<Router, State, Interactor> {

        void onCodeChanged(String code);

        void onSubmitClicked();

        void onResendClicked();

        void onResume();

        void onPause();
    }

    interface Router extends MvpContracts.View2 {

        void goBack();

        void goToSuccess();

        void goToLogin();

        void goToHome();

        void goToSettings();

        void finishActivity();

        void restartFlow();

        void showMessage(String message);

        void dismissLoading();

        void showTitle(String title);
    }
}
