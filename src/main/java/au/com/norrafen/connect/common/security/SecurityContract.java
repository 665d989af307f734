/*
 * Defines the contracts for watching session and connection security on a screen. A presenter
 * takes user and lifecycle input, and a model-side SecurityView runs the session and banner checks
 * and holds a SecurityState. A SecurityStateListener hears each state the model sets, and a
 * SecurityEventView shows prompts, error screens or an app restart for it.
 */
package au.com.norrafen.connect.common.security;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.error.SessionError;

public interface SecurityContract extends MvpContracts {

    interface SecurityPresenterContract extends MvpContracts.Presenter<SecurityEventView, SecurityView, MvpContracts.Navigator> {
        void onUserActivity();

        void onErrorMessage(String message);

        void onSessionResumed();

        void onRestartRequested();

        void onLogoutRequested();

        void onTimeoutAcknowledged();

        void onBannerCheckSuppressed();
    }

    interface SecurityEventView extends MvpContracts.View2 {
        void showErrorScreen(TitleAndMessage errorType);

        void showTimeoutPrompt();

        void hideTimeoutPrompt();

        void showSslErrorDialog();

        void showDefaultError();

        void restartApp();
    }

    /**
     * Model contract despite its name; SecurityManager implements it, and getState reports the
     * last state it set.
     */
    interface SecurityView extends MvpContracts.Model2 {
        void showTimeoutWarning();

        void showSessionError(SessionError sessionError);

        void showErrorMessage(String message);

        void showSslError();

        void showLoggedOut();

        void checkSessionTimeout();

        void checkSystemBanner();

        void suppressBannerCheck();

        void navigateToHome();

        void refreshSession();

        void resetToIdle();

        void clearSession();

        SecurityState getState();
    }

    interface SecurityStateListener extends ModelListener {
        void onSecurityStateChanged(@NonNull SecurityState state);
    }

    /**
     * States the model can be in; IDLE is the start state and the one resetToIdle returns to, and
     * the presenter shows nothing for it.
     */
    enum SecurityState {
        IDLE,
        SSL_ERROR,
        SESSION_ERROR,
        TIMEOUT_WARNING,
        APP_RESTART,

        USER_LOGOUT
    }
}
