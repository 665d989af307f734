/*
 * Declares the roles in the splash start-up as nested interfaces and enums that have no behaviour
 * of their own: two screen-side views, a view model, a SplashFlow presenter typed over
 * SplashScreen, SplashViewModel and SplashErrorView, a navigator, and a model listener, plus enums
 * for splash state, what's-new outcome and permission state.
 */
package au.com.norrafen.connect.initialisation.splash;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;

/**
 * Contract between Presenter and Views.
 */
public interface SplashContract extends MvpContracts {

    /**
     * This screen interface has its own open* navigation calls, and SplashScreen below is a
     * separate View2 with a different method set, so implementing one does not satisfy the other.
     */
    interface SplashView extends MvpContracts.View2 {

        void showSplash();

        void showDialog(String message, boolean cancelable, int requestCode);

        void setLoading(boolean loading);

        void hideSplash();

        void setBannerVisible(boolean visible);

        void openUpdate();

        void openWhatsNew();

        void openLogin();

        void openHome();

        void finishSplash();
    }

    /**
     * View container of Model (ViewModel)
     */
    interface SplashScreen extends MvpContracts.View2 {

        void showProgress();

        void hideProgress();

        void showBanner();

        void hideBanner();

        void showError();

        void showRetry();

        void closeScreen();
    }

    /**
     * View Model container of data/state between Presenter and View
     */
    interface SplashViewModel extends MvpContracts.Model2 {

        SplashState getState();

        void setPermissionState(@NonNull PermissionState permissionState);

        void setErrorMessage(String message);

        void clearError();

        String getVersionName();

        boolean isUpdateAvailable();

        int getRetryCount();


        void startLoading();

        void notifyBannerShown();

        void markComplete();
    }

    /**
     * Presenter of the splash flow
     */
    interface SplashFlow extends MvpContracts.Presenter<SplashScreen, SplashViewModel, SplashErrorView> {

        void startFlow();

        void finishFlow();

        void showNextScreen();

        void reset();
    }

    /**
     * Extends MvpContracts.Navigator and is the third type argument that SplashFlow passes to
     * MvpContracts.Presenter.
     */
    interface SplashErrorView extends MvpContracts.Navigator {

        void showLoading();

        /**
         * Request the view to show a message.
         *
         * @param userMessage message to be displayed
         */
        void showErrorMessage(String userMessage);

        void openWhatsNew();
    }

    /**
     * What the model tells its listener as the start-up runs.
     */
    interface SplashScreenView extends MvpContracts.ModelListener {
        void showSplash();

        void hideSplash();

        void showWhatsNew();

        void navigateToHome();

        void setBannerVisible(boolean visible);

        void setLoading(boolean visible);

        void showUpdateRequired();

        void showDecommissioned();

        void showRetry();

        /**
         * Takes the version, a loading flag and the retry count in one call, with the same types
         * that SplashViewModel's getVersionName and getRetryCount return.
         */
        void showBanner(String version, boolean loading, int retryCount);
    }

    /**
     * Eight of the eleven constants are ERROR_ cases and the rest are IDLE, BUSY and SUCCESS;
     * SplashViewModel.getState returns one of them.
     */
    enum SplashState {
        IDLE,
        BUSY,
        ERROR_INVALID_VERSION,
        ERROR_INVALID_OS,
        ERROR_BANNER_AVAILABLE,
        ERROR_DECOMMISSION_APP,
        ERROR_DECOMMISSION_FILE_INVALID,
        ERROR_DECOMMISSION_FILE_MISSING,
        ERROR_DECOMMISSION_GENERIC_ERROR,
        ERROR_RETRIEVING_ENDPOINT_HASH,
        SUCCESS
    }

    enum WhatsNewResult {
        NONE,
        WHATS_NEW_OK,
        WHATS_NEW_CANCEL
    }

    enum PermissionState {
        GRANTED,
        DENIED,
        UNKNOWN
    }
}
