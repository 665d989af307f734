package au.com.norrafen.connect.identity.presentation.auth;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.sdk.softtoken.domain.PaymentDetails;
import support.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows a 60-second countdown and picks one of three flows from the launch bundle: plain OTP, QR
 * payment verification or transaction (TSC) verification.
 */
public class OtpCountdownPresenter extends BasePresenter<OtpCountdownPresenter.CountdownView, OtpCountdownPresenter.CountdownNavigator> {

    private Observable<Integer> countdown;
    private Subscription countdownSubscription;
    private long countdownStart;

    private String otpData;
    private PaymentDetails paymentDetails;
    private ArrayList<String> inputData;

    /**
     * Starts as OTP; onCreate changes it only when qr_data or input_data is present.
     */
    private int flowType = 0;

    /*
        Flow types
     */
    private static final int OTP = 0;           // Initial OTP request
    private static final int QR_CODE = 1;       // QR token verification
    private static final int TSC_VALUES = 2;    // Transaction token verification

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // Without a bundle or otp_data, the timeout is shown and no countdown is built, so
        // onStart will not start one either.
        if (state == null) {
            Logger.error("Shouldn't be able to launch this presenter without PIN or OTP data");
            getView().showTimeout();
            return;
        }

        if (!state.containsKey("otp_data")) {
            Logger.error("Shouldn't be able to launch this presenter without PIN or OTP data");
            getView().showTimeout();
            return;
        }

        /* OTP data is required in any flow, so grab and clear it immediately */
        otpData = state.getString("otp_data");
        // otp_data, payment_data and input_data are removed from the bundle once read; qr_data is
        // only read, because its presence alone selects the flow.
        state.remove("otp_data");

        String qrData = state.getString("qr_data", null);
        paymentDetails = (PaymentDetails) state.getSerializable("payment_data");
        state.remove("payment_data");
        inputData = state.getStringArrayList("input_data");
        state.remove("input_data");

        // qr_data wins: when both qr_data and input_data are present the flow is QR_CODE.
        if (qrData != null || inputData != null) {
            if (qrData == null) {
                flowType = TSC_VALUES;
            } else {
                flowType = QR_CODE;
            }
        }

        countdownStart = SystemClock.elapsedRealtime();
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long aLong) {
                // Turns the time since onCreate into seconds remaining, clamped to 0 and int
                // range: 0 seconds gives 60, 45 seconds gives 15.
                long elapsed = Math.round((SystemClock.elapsedRealtime() - countdownStart) / 1000.0);
                return (int) Math.max(Math.min((long)Integer.MAX_VALUE, 60L - elapsed), 0L);
            }
        }).takeUntil(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer remaining) {
                return remaining <= 1;
            }
        }).onBackpressureDrop().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

        // onStop clears this field, which is what lets onStart subscribe again.
        countdownSubscription = startCountdown();

        // The OTP flow shows the code with an initial value of 60; the other flows go to code
        // entry.
        if (flowType == OTP) {
            showOtpSent();
        } else {
            showCodeEntry();
        }
    }

    /**
     * Restarts the countdown subscription if it was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Restarts only after onStop cleared the subscription. This avoids a second subscription
        // right after onCreate, and a null countdown when onCreate returned early.
        if (countdown != null && countdownSubscription == null) {
            countdownSubscription = startCountdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        // These values are read only during onCreate, so dropping them on stop leaves the
        // countdown itself unaffected.
        otpData = null;
        paymentDetails = null;
        inputData = null;
    }

    /**
     * Resend clicked
     */
    public void onResendClicked() {
        // Only the OTP flow resends through navigateWithOtp; QR and TSC flows go to the resend
        // screen.
        if (flowType == OTP) {
            getRouter().navigateWithOtp("otp");
        } else {
            getRouter().navigateToResend();
        }
    }

    /**
     * Cancel clicked
     */
    public void onCancelClicked() {
        getRouter().showDefaultError();
    }

    /**
     * Back clicked
     */
    public void onBackClicked() {
        getRouter().showDefaultError();
    }

    /**
     * Start counting down the remaining time
     * @return the subscription for the countdown
     */
    private Subscription startCountdown() {
        return countdown.subscribe(
                new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        getView().showCountdown(integer);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the view keeps showing the last value.
                        Logger.error(throwable.getMessage());
                    }
                },
                new Action0() {
                    @Override
                    public void call() {
                        // When the countdown completes, the user is routed to the default error,
                        // the same as cancel and back.
                        getRouter().showDefaultError();
                    }
                });
    }

    /**
     * Show the OTP and the initial countdown value
     */
    private void showOtpSent() {
        getView().showOtpValue(otpData);
        getView().showCountdown(60);
    }

    /**
     * Show the data required for OTP verification (i.e. QR token or PIN)
     */
    private void showCodeEntry() {
        // If a QR data has been set, then we should be verifying a QR token
        if (flowType == QR_CODE) {
            getView().showPaymentVerification(otpData, paymentDetails);
        // Otherwise the User has a TSC value to verify with the OTP
        } else if (flowType == TSC_VALUES) {
            // The TSC flow needs at least three input values; fewer throws
            // IndexOutOfBoundsException.
            getView().showTransactionVerification(otpData, inputData.get(0), inputData.get(1), inputData.get(2));
        // Otherwise no verification step is available
        } else {
            // Reached only when flowType is OTP, which onCreate sends to showOtpSent instead.
            getView().showTimeout();
        }
    }

    public interface CountdownView extends BasePresenter.View2 {
        void showTransactionVerification(String value, String value1, String value2, String value3);

        void showPaymentVerification(String value, PaymentDetails paymentDetails);

        void showOtpValue(String value);

        void showCountdown(int time);

        void showTimeout();
    }

    public interface CountdownNavigator extends BasePresenter.Router {
        void navigateToResend();

        void navigateWithOtp(String value);

        void showDefaultError();
    }
}
