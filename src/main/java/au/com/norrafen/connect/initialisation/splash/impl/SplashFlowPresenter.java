/*
 * Turns the splash view model's state into view calls each time a view is bound, using two
 * targets: the SplashScreen from getView and the SplashErrorView from getNavigation. A what's-new
 * result, recorded by showNextScreen or reset, overrides the state for every later bind and leads
 * to loading or an error message. Each state case calls one method of this class, which makes one
 * view call; the method names do not tell which, so follow the bodies. When the target is null, a
 * call is dropped.
 */
package au.com.norrafen.connect.initialisation.splash.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashErrorView;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashFlow;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashScreen;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashScreenView;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashViewModel;
import au.com.norrafen.connect.initialisation.splash.SplashContract.WhatsNewResult;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The presenter is its own SplashScreenView and SplashFlow. onBindView calls the view-facing
 * methods on itself, while startFlow, finishFlow, showNextScreen and reset are never called from
 * within this class and only change the model or the recorded result.
 */
public class SplashFlowPresenter extends BasePresenter<SplashScreen, SplashViewModel,SplashErrorView> implements SplashScreenView,SplashFlow{

    /**
     * Starts at NONE and is only moved to WHATS_NEW_OK or WHATS_NEW_CANCEL, by showNextScreen and
     * reset. Nothing in this class sets it back. The atomic reference lets a value set on one
     * thread be seen by a later bind on another.
     */
    private AtomicReference<SplashContract.WhatsNewResult> whatsNewResult = new AtomicReference<>(WhatsNewResult.NONE);

    public SplashFlowPresenter(SplashViewModel model) {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull SplashScreen splashScreenView) {
        // NONE falls through to the state switch below. Once either result is recorded, every
        // later bind ignores the model state.
        WhatsNewResult result = whatsNewResult.get();
        // Once the what's-new screen has returned, skip the state handling and move on
        switch (result) {
            case WHATS_NEW_OK:
            case WHATS_NEW_CANCEL:
                continueAfterWhatsNew();
                return;
        }

        SplashViewModel model = getModel();

        // A state with no case here leaves the view as it is.
        switch (model.getState()) {
            case IDLE:
                // IDLE only clears the model's error and makes no view call.
                model.clearError();
                break;

            // Splash Screen Errors
            case ERROR_INVALID_VERSION:
                hideSplash();
                break;

            case ERROR_INVALID_OS:
                showWhatsNew();
                break;

            case ERROR_RETRIEVING_ENDPOINT_HASH:
                navigateToHome();
                break;

            case ERROR_BANNER_AVAILABLE:
                // ERROR_BANNER_AVAILABLE and ERROR_DECOMMISSION_APP both pass isUpdateAvailable
                // and end in the same choice on the error view, loading for true and an error
                // message with a null text for false.
                setBannerVisible(model.isUpdateAvailable());
                break;

            case ERROR_DECOMMISSION_APP:
                setLoading(model.isUpdateAvailable());
                break;

            // Decommission Errors
            case ERROR_DECOMMISSION_FILE_MISSING:
                // The three decommission states reach these screen calls: FILE_MISSING ends in
                // closeScreen, GENERIC_ERROR in showRetry and FILE_INVALID in showError.
                showRetry();
                break;

            case ERROR_DECOMMISSION_GENERIC_ERROR:
                showDecommissioned();
                break;

            case ERROR_DECOMMISSION_FILE_INVALID:
                showUpdateRequired();
                break;

            case SUCCESS:
                // What's New opens first unless its id is stored. Then isUpdateAvailable goes in as
                // the loading flag. True shows loading; false shows the error message with the
                // version name.
                showBanner(model.getVersionName(), model.isUpdateAvailable(), model.getRetryCount());
                break;
        }
    }

    @Override
    public void showSplash() {
        // getView() can be null while no view is bound. Every view call in this class is guarded,
        // so calls made while detached are dropped, not queued.
        SplashScreen view =  getView();
        if (view != null) {
            view.showProgress();
        }
    }

    @Override
    public void startFlow() {
        Timber.d("onLocationPermissionGranted", new Object[0]);
        // Only asks the model to start loading; no view call is made here.
        getModel().startLoading();
    }

    @Override
    public void finishFlow() {
        Timber.d("onLocationPermissionDenied", new Object[0]);
        // Only tells the model the banner was shown; no view call is made here.
        getModel().notifyBannerShown();
    }

    @Override
    public void showNextScreen() {
        Timber.d("onWhatsNewResultOk", new Object[0]);
        // The result is stored before markComplete, so a bind that follows it already takes the
        // continue path.
        whatsNewResult.set(WhatsNewResult.WHATS_NEW_OK);
        getModel().markComplete();
    }

    @Override
    public void reset() {
        Timber.d("onWhatsNewResultCancel", new Object[0]);
        // Unlike showNextScreen, this leaves the model untouched, yet the next bind still skips
        // the state switch.
        whatsNewResult.set(WhatsNewResult.WHATS_NEW_CANCEL);
    }
    /**
     * Both what's-new results end here, so OK and Cancel lead to the same loading-or-message
     * choice.
     */
    @VisibleForTesting
    void continueAfterWhatsNew() {
        // A null error view means nothing is shown. With an update available it shows loading,
        // otherwise the error message with the version name.
        SplashErrorView view = getNavigation();
        if (view != null) {
            SplashViewModel model = getModel();
            if (model.isUpdateAvailable()) {
                view.showLoading();
            } else {
                view.showErrorMessage(model.getVersionName());
            }
        }
    }
    @Override
    public void hideSplash() {
        Timber.d("onInvalidVersionError", new Object[0]);
        SplashScreen view =  getView();
        if (view != null) {
            view.showBanner();
        }
    }


    @Override
    public void showWhatsNew() {
        Timber.d("onInvalidOSError", new Object[0]);
        SplashScreen view = getView();
        if (view != null) {
            view.hideBanner();
        }
    }

    @Override
    public void navigateToHome() {
        Timber.d("onRetrievingEndpointHashError", new Object[0]);
        SplashScreen view = getView();
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void setBannerVisible(boolean visible) {
        Timber.d("onBannerAvailableError", new Object[0]);
        SplashErrorView view = getNavigation();
        if (view != null) {
            if (visible) {
                view.showLoading();
            } else {
                // Both branches here and in setLoading pass a null message, unlike the version
                // name used after what's-new and on success.
                view.showErrorMessage(null);
            }
        }
    }

    @Override
    public void setLoading(boolean visible) {
        Timber.d("onDecommissionAppError", new Object[0]);
        SplashErrorView view = getNavigation();
        if (view != null) {
            if (visible) {
                view.showLoading();
            } else {
                view.showErrorMessage(null);
            }
        }
    }

    @Override
    public void showUpdateRequired() {
        Timber.d("onDecommissionFileInvalidError", new Object[0]);
        SplashScreen view = getView();
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void showDecommissioned() {
        Timber.d("onDecommissionGenericError", new Object[0]);
        SplashScreen view = getView();
        if (view != null) {
            view.showRetry();
        }
    }

    @Override
    public void showRetry() {
        Timber.d("onDecommissionFileMissingError", new Object[0]);
        SplashScreen view = getView();
        if (view != null) {
            view.closeScreen();
        }
    }

    @Override
    public void showBanner(String version, boolean loading, int retryCount) {
        Timber.d("onInitSuccess", new Object[0]);

        // Until markComplete has stored what's-new id 191, What's New opens first; its result
        // moves on through showNextScreen or reset.
        if (retryCount != 191) {
            SplashErrorView view = getNavigation();
            if (view != null) {
                view.openWhatsNew();
            }
        } else if (loading) {
            SplashErrorView view = getNavigation();
            if (view != null) {
                view.showLoading();
            }
        } else {
            SplashErrorView view = getNavigation();
            if (view != null) {
                view.showErrorMessage(version);
            }
        }
    }
}
