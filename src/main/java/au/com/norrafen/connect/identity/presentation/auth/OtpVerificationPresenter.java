/*
 * Handles results from the PIN view and routes the one-time password it produces. onCreate reads
 * "otp_destination" from the bundle. For "transaction" it copies either the TSC values or the QR
 * data into fields, shows them in the PIN view and sets a title. onOneTimePassword chooses a
 * navigator call from the destination and from whichever of qrData or tscValues is set. onStop
 * clears that transaction data. Reset, close, attempts and lock callbacks each check for an
 * attached router or view before acting.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.sdk.softtoken.domain.PaymentDetails;
import support.log.Logger;

import java.util.ArrayList;

/**
 * Handles the PIN result and routes the generated one-time password.
 */
public class OtpVerificationPresenter extends BasePresenter<OtpVerificationPresenter.OtpVerificationView, OtpVerificationPresenter.OtpVerificationNavigator>
        implements IdentityPinView.PinResultListener {

    /**
     * Set only in onCreate. It stays null when the bundle has no "otp_destination" key.
     */
    private String destination;
    /**
     * onCreate sets at most one of qrData and tscValues, in the "transaction" branch.
     * onOneTimePassword checks qrData first.
     */
    private String qrData = null;
    private ArrayList<String> tscValues = null;

    /**
     * Passed in by the constructor and consulted on each reset click rather than cached as a
     * boolean.
     */
    private final FeatureToggles featureToggles;

    public OtpVerificationPresenter(FeatureToggles featureToggles) {
        super();
        this.featureToggles = featureToggles;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // If there is no bundle or no destination, the error is logged and the method returns, so
        // the view gets neither a PIN value nor a title.
        if (state == null || !state.containsKey("otp_destination")) {
            Logger.error("Shouldn't be able to launch this presenter without a destination");
            return;
        }

        destination = state.getString("otp_destination");

        if (destination.equals("transaction")) {
            // TSC values take precedence. qr_data is read only when tsc_values is absent, and
            // getString may return null here.
            if (state.containsKey("tsc_values")) {
                tscValues = state.getStringArrayList("tsc_values");
                // After the data is copied into the field it is removed from the bundle.
                state.remove("tsc_values");

                // The values are concatenated with no separator: for example, "12", "34" and "56"
                // become "123456".
                getView().showPin(joinTscValues());
            } else {
                qrData = state.getString("qr_data");
                state.remove("qr_data");

                getView().showPin(qrData);
            }

            // Both transaction variants set the same title. Other destinations, such as "otp",
            // leave the title and PIN text unchanged.
            getView().setTitle(R.string.tsc_pin_title);
        }
    }

    /**
     * Reset clicked; shows the reset user flow if the feature is enabled.
     */
    public void onResetClicked() {
        OtpVerificationNavigator navigator = getRouter();

        if (navigator != null) {
            boolean resetUser = featureToggles.getResetUser().getEnabled();

            // When the toggle is on, the user goes to the reset flow. Otherwise the navigator
            // reports that reset is unavailable.
            if (resetUser) {
                navigator.showResetUser();
            } else {
                navigator.showResetUnavailable();
            }
        }
    }

    /**
     * Close button clicked
     */
    public void onCloseClicked() {
        OtpVerificationNavigator navigator = getRouter();

        if (navigator != null) {
            // Unlike onResetClicked, close routes to the reset user screen without checking the
            // feature toggle.
            navigator.showResetUser();
        }
    }

    @Override
    public void onOneTimePassword(String userDetails, OneTimePassword otp) {
        // "otp" routes the passcode alone. Other destinations pass qrData when it is set, and
        // otherwise tscValues. Nothing is routed while no router is attached.
        OtpVerificationNavigator router = getRouter();
        if (router == null) {
            return;
        }
        // For example, the "otp" destination sends showOtpScreen(passcode). A "transaction"
        // destination with QR data sends showQrPayment together with the payment details from the
        // password.
        if (destination.equals("otp")) {
            router.showOtpScreen(otp.passcode);
        } else {
            if (qrData != null) {
                router.showQrPayment(otp.passcode, qrData, otp.paymentDetails);
            } else {
                router.showTscVerification(otp.passcode, tscValues);
            }
        }
    }

    @Override
    public void onRemainingAttemptsLeft(Integer remainingAttemptsLeft) {
        OtpVerificationView view = getView();
        // Attempt counts and lock events are dropped when no view is attached.
        if (view != null) {
            view.showAttemptsLeft(remainingAttemptsLeft);
        }
    }

    @Override
    public void onPinLocked() {
        OtpVerificationView view = getView();
        if (view != null) {
            view.showPinLocked();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the transaction data is cleared. destination keeps its value after a stop.
        qrData = null;
        tscValues = null;
    }

    /**
     * Used only in the "tsc_values" branch of onCreate, after tscValues has been assigned. An
     * empty list gives an empty string.
     */
    private String joinTscValues() {
        StringBuilder tscCode = new StringBuilder();

        for (String value : tscValues) {
            tscCode.append(value);
        }

        return tscCode.toString();
    }

    public interface OtpVerificationView extends BasePresenter.View2 {
        void showAttemptsLeft(int attemptsLeft);
        void showPinLocked();
        void showPin(String value);
        void setTitle(@StringRes int stringRes);
    }

    public interface OtpVerificationNavigator extends BasePresenter.Router {
        void showTscVerification(String otp, ArrayList<String> values);
        void showQrPayment(String otp, String qrData, PaymentDetails paymentDetails);
        void showOtpScreen(String otp);
        void showResetUnavailable();
        void showResetUser();
    }
}
