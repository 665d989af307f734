/*
 * Turns an entered PIN into a one-time password request and reports the outcome to a weakly held
 * PinResultListener. When the base PinView hands over a completed PIN, the request runs on the
 * injected executor. A successful result or a count of remaining attempts is posted back to the
 * main thread through mainHandler. When no attempts remain, the IdentityStore is cleared;
 * depending on the reset-user feature toggle, the listener is then told the PIN is locked, or the
 * device-locked screen is opened as a fresh task.
 */
package au.com.norrafen.connect.identity.presentation.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.identity.di.PinViewComponent;
import au.com.norrafen.connect.identity.presentation.view.DeviceLockedActivity;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * An extension of {@link PinView} that forwards implementers to {@link PinResultListener}
 * with the result of a One Time Password attempt.
 */
public class IdentityPinView extends PinView implements PinView.PinCompletionListener {


    /**
     * This starts as an empty reference, so get() returns null until setPinListener runs. Because
     * it is weak, it does not keep the listener alive, and a collected or reset listener turns
     * every delivery into a no-op.
     */
    @NonNull
    protected WeakReference<PinResultListener> listenerRef = new WeakReference<>(null);
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread no matmatter which thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent with every OTP request. It is read when the executor task runs, not when the PIN
     * completes, so a value set in between is the one sent.
     */
    private String transactionSigningValues;

    /**
     * These four are set by IdentityPinView_MembersInjector. They stay null in edit mode, where
     * injection is skipped.
     */
    SoftTokenInteractor softTokenInteractor;
    IdentityStore pinAttemptTracker;
    ExecutorService executor;
    FeatureToggles featureToggles;

    public IdentityPinView(Context context) {
        super(context);
        setUp();
    }

    public IdentityPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        // In edit mode, as in layout previews, injection is skipped but the pin image is still
        // set.
        if (!isInEditMode()) {
            PinViewComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .build()
                .injectIdentityPinView(this);
        }

        setPinImageResource(R.drawable.pin_selector);
    }

    public void setPinListener(PinResultListener pinListener, @StringRes int contentDescriptionRes) {
        // Registers this view as the base completion listener, so finished PINs arrive at
        // onPinCompleted. The result listener is held only weakly.
        setCompletionListener(this, contentDescriptionRes);
        this.listenerRef = new WeakReference<>(pinListener);
    }

    public void setTransactionSigningValues(String transactionSigningValues) {
        this.transactionSigningValues = transactionSigningValues;
    }

    private void requestOneTimePassword(final String pin) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an executor thread. The pin goes through pinMangler.unMangle for the
                // request, while the listener later receives the pin exactly as onPinCompleted got
                // it.
                NabError<OneTimePassword> oneTimePasswordNabError = softTokenInteractor.getOneTimePassword(pinMangler.unMangle(pin), transactionSigningValues);
                // Only an error type of NONE with a non-null passcode counts as success. An error,
                // or a response without a passcode, goes to checkRemainingPinAttempts.
                if(oneTimePasswordNabError.getErrorType() == NabError.ErrorType.NONE) {
                    final OneTimePassword response = oneTimePasswordNabError.getResponse();
                    if(response.passcode != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is looked up at delivery time, so one that was
                                // reset or collected in the meantime receives nothing.
                                PinResultListener listener = listenerRef.get();
                                if (listener != null) {
                                    listener.onOneTimePassword(pin, response);
                                }
                            }
                        });
                    } else {
                        checkRemainingPinAttempts();
                    }
                } else {
                    checkRemainingPinAttempts();
                }
            }
        });
    }


    private void checkRemainingPinAttempts() {
        final int remainingAttempts = softTokenInteractor.getRemainingPinAttempts();
        // A count above zero is posted to the listener; for example, 2 left gives
        // onRemainingAttemptsLeft(2). Zero or a negative count takes the lockout path.
        if (remainingAttempts > 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PinResultListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onRemainingAttemptsLeft(remainingAttempts);
                    }
                }
            });
        } else {
            // The store is cleared before both lockout routes, so it is empty whichever route
            // follows.
            pinAttemptTracker.clear();

            // Unlike the branch above, these calls are not posted through mainHandler; they run on
            // the thread that called this method.
            if (featureToggles.getResetUser().getEnabled()) {
                notifyResetRequired();
            } else {
                openDeviceLocked();
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Dropping the listener means any request still in flight delivers its result to no one.
        listenerRef = new WeakReference<>(null);
    }

    public void openDeviceLocked() {
        // NEW_TASK allows startActivity from a non-activity context, and CLEAR_TASK removes the
        // task's existing activities, so the locked screen becomes its only entry.
        Intent intent = new Intent(getContext(), DeviceLockedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }

    public void notifyResetRequired(){
        PinResultListener listener = listenerRef.get();
        if (listener != null) {
            listener.onPinLocked();
        }
    }

    @Override
    public void onPinCompleted(final String pin) {
        requestOneTimePassword(pin);
    }

    /**
     * onRemainingAttemptsLeft and onOneTimePassword arrive on the main thread; onPinLocked arrives
     * on whichever thread calls notifyResetRequired.
     */
    public interface PinResultListener {
        void onRemainingAttemptsLeft(Integer remainingAttemptsLeft);
        void onOneTimePassword(String pin, OneTimePassword oneTimePassword);
        void onPinLocked();
    }
}
