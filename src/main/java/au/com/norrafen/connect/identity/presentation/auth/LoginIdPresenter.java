package au.com.norrafen.connect.identity.presentation.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;

/**
 * Accepts a Login ID only when its length equals the configured length exactly.
 */
public class LoginIdPresenter extends BasePresenter<LoginIdPresenter.LoginIdView, LoginIdPresenter.LoginIdNavigator> {

    /** The length of the Login ID to be validated */
    private int loginIdLength = 10;

    /**
     * Set by LoginIdPresenterMembersInjector; onCreate reads it without a null check, so injection
     * must happen before onCreate.
     */
    Configuration configuration;

    /**
     * Perform initialisation of the presenter.
     * @param state the state passed to this presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // Replaces the default of 10, and the view's max length comes from the same value, so the
        // field cannot take more characters than validation accepts.
        loginIdLength = configuration.getLoginIdLength();
        getView().setMaxLength(loginIdLength);
    }

    /**
     * Login ID has been entered. Validate the login ID.
     * @param loginId the login ID that was entered
     */
    public void onLoginIdEntered(String loginId) {
        // Empty input gets its own error. Any other length that is not exactly loginIdLength gets
        // the length error: with a length of 10, "12345" fails.
        if (loginId.length() == 0) {
            getView().showEmptyError();
        } else if (loginId.length() == loginIdLength) {
            getRouter().navigateWithLoginId(loginId);
        } else {
            getView().showLengthError();
        }
    }

    /**
     * View callbacks used by this presenter
     */
    public interface LoginIdView extends BasePresenter.View2 {
        void showEmptyError();
        void showLengthError();
        void setMaxLength(int length);
    }

    /**
     * Navigation callbacks used by this presenter
     */
    public interface LoginIdNavigator extends BasePresenter.Router {
        void navigateWithLoginId(String loginId);
    }
}
