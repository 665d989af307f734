/*
 * Drives the QR registration screen: it picks up QR data from saved state or configuration,
 * verifies it through the soft token interactor on an executor, shows an availability banner from
 * configuration on each start, and handles the camera permission flow. Until onCreate fills
 * qrData, continueWithCamera takes the permission path, whose answer arrives at
 * onCameraPermissionResult; with data the router shows it directly. View and router are fetched
 * afresh on each use and skipped when null. The injected fields are filled in by
 * QrPresenter_MembersInjector when QrPresenterFactory builds the presenter.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import java.util.concurrent.ExecutorService;

public class QrPresenter extends BasePresenter<QrPresenter.QrView, QrPresenter.QrNavigator> {

    public interface QrView extends BasePresenter.View2 {
        void setResetUserEnabled(boolean enabled);
        void setTokenEnabled(boolean enabled);
        void openCamera();
        void requestAppPermissions(String[] permissions, int requestCode);
        boolean shouldShowRationale(String permission);
        void showTokenError();
        void showBanner(String message, String urlTitle, String url, boolean preLoginAvailable);
        void showNoBanner();
    }

    public interface QrNavigator extends BasePresenter.Router {
        void showQrData(String data);
        void navigateToNextStep();
        void showPermissionDenied();
        void navigateToSettings();
    }

    /**
     * Null means no QR data yet; it is set only in onCreate and decides both whether the token is
     * verified and which path continueWithCamera takes.
     */
    private String qrData;

    /**
     * Package-private so QrPresenter_MembersInjector can assign them; they are null until then,
     * and onCreate dereferences featureToggles and, when qrData is set, executor.
     */
    SoftTokenInteractor tokenInteractor;
    ExecutorService executor;
    FeatureToggles featureToggles;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Saved state wins over configuration: if the bundle holds qr_data its value is used,
        // otherwise configuration supplies it only when non-empty, so an empty configured value
        // leaves qrData null.
        if (state != null && state.containsKey("qr_data")) {
            qrData = state.getString("qr_data");
        } else if (!TextUtils.isEmpty(configuration.getQrData())) {
            qrData = configuration.getQrData();
        }

        // Verification only starts when some QR data was found.
        if (qrData != null) {
            verifyQrToken();
        }
        QrView view = getView();
        if (view != null) {
            // The reset-user option follows the feature toggle each time the presenter is created.
            view.setResetUserEnabled(featureToggles.getResetUser().getEnabled());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from onStart; shows a banner when configuration carries either kind of availability
     * notice and otherwise tells the view to show none.
     */
    @VisibleForTesting
    void showAvailabilityBanner() {
        QrView view = getView();
        if (view == null) {
            return;
        }

        if (hasAvailabilityStatus()) {
            view.showBanner(getBannerMessage(), getBannerUrlTitle(), getBannerUrl(), isBannerPreLoginAvailable());
        } else {
            view.showNoBanner();
        }
    }

    /**
     * True when an availability status exists and holds an application banner, decommission
     * details, or both.
     */
    @VisibleForTesting
    boolean hasAvailabilityStatus() {
        return configuration.getAvailabilityStatus() != null
                && (configuration.getAvailabilityStatus().getApplicationBanner() != null
                || configuration.getAvailabilityStatus().getDecommissionDetails() != null);
    }

    /**
     * The application banner takes precedence: if both it and decommission details are present the
     * message comes from the banner, and decommission details are used only when the banner is
     * absent.
     */
    @VisibleForTesting
    String getBannerMessage() {
        if (!hasAvailabilityStatus()) {
            return null;
        }
        if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getMessage();
        }
        if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getMessage();
        }
        return null;
    }

    /**
     * Uses the same order as getBannerMessage, so the message, URL and URL title shown together
     * come from one source.
     */
    @VisibleForTesting
    String getBannerUrl() {
        if (!hasAvailabilityStatus()) {
            return null;
        }
        if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getAlternativeUrl();
        }
        if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getAlternativeUrl();
        }
        return null;
    }

    @VisibleForTesting
    String getBannerUrlTitle() {
        if (!hasAvailabilityStatus()) {
            return null;
        }
        if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getAlternativeUrlTitle();
        }
        if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getAlternativeUrlTitle();
        }
        return null;
    }

    /**
     * Only an application banner can make this true; with decommission details alone it is false
     * even though a banner is shown.
     */
    @VisibleForTesting
    boolean isBannerPreLoginAvailable() {
        if (!hasAvailabilityStatus()) {
            return false;
        }
        return (configuration.getAvailabilityStatus().getApplicationBanner() != null
                && configuration.getAvailabilityStatus().getApplicationBanner().isPreLoginAvailable());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on every start lets the banner follow the configuration as it stands at that
        // start.
        showAvailabilityBanner();
    }

    public void continueWithCamera() {
        // With QR data already known the router shows it and no camera permission is requested.
        if (qrData != null) {
            QrNavigator router = getRouter();
            if (router != null) {
                router.showQrData(qrData);
            }
        } else {
            QrView view = getView();
            if (view != null) {
                // request code 0 identifies the camera permission request
                view.requestAppPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
        }
    }

    public void openAppSettings() {
        QrNavigator router = getRouter();
        if (router != null) {
            router.navigateToSettings();
        }
    }

    /**
     * Results for any request code other than 0 are ignored.
     */
    public void onCameraPermissionResult(int requestCode, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                QrView view = getView();
                if (view != null) {
                    // On denial the view decides: if it reports a rationale should be shown it
                    // opens the camera, otherwise the router shows the permission-denied screen.
                    if (view.shouldShowRationale(Manifest.permission.CAMERA)) {
                        view.openCamera();
                    } else {
                        QrNavigator router = getRouter();
                        if (router != null) {
                            router.showPermissionDenied();
                        }
                    }
                }

            } else {
                // A granted permission moves straight on to the next step.
                QrNavigator router = getRouter();
                if (router != null) {
                    router.navigateToNextStep();
                }
            }
        }
    }


    /**
     * Runs the check as a task on the injected executor rather than on the caller's thread; the
     * result goes to whatever view is attached when the task finishes, and nothing is reported if
     * none is.
     */
    private void verifyQrToken() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // qrData is read when the task runs, not when it was queued.
                NabError<Void> e = tokenInteractor.verifyQrToken(qrData, 484);
                QrView view = getView();
                if (view != null) {
                    // Any error type other than NONE disables the token and shows the token error.
                    if (e.getErrorType() == NabError.ErrorType.NONE) {
                        view.setTokenEnabled(true);
                    } else {
                        view.setTokenEnabled(false);
                        view.showTokenError();
                    }
                }
            }
        });
    }
    
}
