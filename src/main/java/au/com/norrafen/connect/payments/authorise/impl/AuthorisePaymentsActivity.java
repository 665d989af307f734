/*
 * Hosts the PIN-entry screen for authorising payments. It builds its Dagger component, loads the
 * payment list from the launching intent into the model, and forwards PIN view events to the
 * presenter. The AuthoriseView methods turn outcomes into UI: clearing the PIN, snackbars and
 * alert dialogs, or moving to the summary, RTR quote, payments register or user options screens.
 * Most of them wrap their work in runOnUiThread so they can be called from any thread. The
 * snackbar field is shared by the error, pause and pending-dialog paths, so whichever runs later
 * can dismiss the snackbar shown earlier.
 */
package au.com.norrafen.connect.payments.authorise.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.di.AuthoriseComponent;
import au.com.norrafen.connect.payments.authorise.di.AuthorisePresenterModule;
import au.com.norrafen.connect.payments.authorise.di.DaggerAuthoriseComponent;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * The default implementation of the Authorise Payments use case activity view.
 *
 */

public class AuthorisePaymentsActivity extends IdleTimeoutActivity<AuthoriseContract.AuthorisePresenter, AuthoriseContract.AuthoriseModel, AuthoriseComponent>
        implements AuthoriseContract.AuthoriseView {

    /**
     * Assigned by the generated view binding once the layout is set, and set back to null by its
     * unbind.
     */
    @BindView(R.id.pin_view) IdentityPinView mPinView;
    @BindView(R.id.pin_container) FrameLayout mPinContainer;
    /**
     * The snackbar last built by showErrorCode, if any; it is dismissed on pause, by showTimeout
     * and before the pending dialog appears.
     */
    private Snackbar snackbar;
    /**
     * These three helpers are package-private and are assigned by the members injector, not by the
     * view binding.
     */
    AndroidResources resourceProvider;
    AccessibilityAnnouncer accessibilityHelper2;
    KeyboardHelper inputHelper;

    /**
     * The PIN view's hidden input field, cached in onPostSetContent so the keyboard helper can
     * show or hide the keyboard against it.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    /**
     * Each callback looks up the presenter when it fires and does nothing if no presenter is
     * attached.
     */
    private IdentityPinView.PinResultListener pinCallback = new IdentityPinView.PinResultListener() {

        @Override
        public void onOneTimePassword(String pin, OneTimePassword oneTimePassword) {
            // The generated one-time password is not used here; only the entered PIN string goes
            // to submitPin.
            AuthoriseContract.AuthorisePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.submitPin(pin);
            }
        }

        @Override
        public void onRemainingAttemptsLeft(Integer errorCode) {
            // The integer delivered here is passed on unchanged to selectPaymentIndex.
            AuthoriseContract.AuthorisePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.selectPaymentIndex(errorCode);
            }
        }

        @Override
        public void onPinLocked() {
            AuthoriseContract.AuthorisePresenter presenter = getPresenter();
            if (presenter != null) {
                // A locked PIN is treated as a cancel of the whole authorisation.
                presenter.onCancel();
            }
        }
    };

    private PinView.PinEnterListener pinEnterCallback = new PinView.PinEnterListener () {

        @Override
        public void onPinEntered() {
            AuthoriseContract.AuthorisePresenter presenter = getPresenter();
            if (presenter != null) {
                // Entry completion starts the authorisation, separately from the submitPin call in
                // the result listener.
                presenter.startAuthorise();
            }
        }
    };

    @Override
    protected void injectComponent(@NonNull AuthoriseComponent component) {
        // Delegates to inject, so that the component fills this activity's helper fields.
        inject(component);
    }

    @NonNull
    @Override
    protected AuthoriseContract.AuthorisePresenter createPresenter(@NonNull AuthoriseComponent component) {
        return providePresenter(component);
    }

    @Override
    @NonNull
    protected AuthoriseComponent createComponent() {
        return buildComponent();
    }

    @NonNull
    protected AuthoriseComponent buildComponent() {
        // Builds a fresh component on top of the application-wide component with a new presenter
        // module. The method is protected and not final, so a subclass can supply another
        // component.
        return DaggerAuthoriseComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .authorisePaymentsModule(new AuthorisePresenterModule())
                .build();
    }

    @NonNull
    protected AuthoriseContract.AuthorisePresenter providePresenter(@NonNull AuthoriseComponent component) {
        // The presenter comes from the component rather than being constructed here.
        return component.getPresenter();
    }



    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<AuthoriseContract.AuthoriseModel> createModelUpdater() {
        // The updater fills the model from this activity's launching intent.
        return new MvpContracts.ModelUpdater<AuthoriseContract.AuthoriseModel>() {
            @Override
            public void updateModel(AuthoriseContract.AuthoriseModel model) {
                applyIntentPayments(model);
            }

            public void applyIntentPayments(AuthoriseContract.AuthoriseModel model) {
                Intent intent = getIntent();
                Bundle b = intent.getExtras();
                // The launching intent must carry extras. The list under PAYMENT_DETAILS goes to
                // the model unchanged, and setPayments then counts its GREEN entries.
                ArrayList<PaymentDetails> payments = b.getParcelableArrayList("PAYMENT_DETAILS");
                model.setPayments(payments);
            }
        };
    }

    protected void inject(@NonNull AuthoriseComponent component) {
        component.inject(this);
    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_authorise_payment_pin_entry;
    }

    /**
     * The listeners are attached before clearPin and requestFocus so the first entry reaches the
     * presenter.
     */
    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);

        // getSupportActionBar must return an action bar here. The up arrow's clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mPinView.setPinListener(pinCallback, R.string.login_pin_entry_accessibility);
        mPinView.setPinEnterListener(pinEnterCallback);
        // Cached after the listeners are attached so the keyboard helpers can target this field.
        pinEditText = mPinView.pinPlaceholderEditText;
        mPinView.clearPin();
        mPinView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard and removes any snackbar, so neither stays up while the screen is
        // paused.
        showRetryPrompt();
        SnackbarHelper.dismissSnackbar(snackbar);
    }

    @Override
    protected void onDestroy() {
        // The PIN view is reset before the base class tears the activity down.
        mPinView.reset();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // This no-argument overload only clears the PIN. The text overload that showLoadingRes
        // uses is a separate method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mPinView is null once the bindings are cleared, so in that case the posted clear
                // is skipped.
                if(null != mPinView){
                    mPinView.clearPin();
                }

            }
        });
    }

    @Override
    public void showErrorCode(final Integer errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // errorCode both picks the plural form and is formatted into the text: for 2, the
                // form for quantity 2 is chosen and 2 is filled in. A null errorCode fails when it
                // is unboxed.
                String errorMessage = getResources().getQuantityString(R.plurals.LOG002, errorCode, errorCode);
                final View root = findViewById(R.id.authorise_payment_pin_entry_root);
                // Dismisses the previous snackbar before the field is overwritten, so that
                // snackbar cannot be left on screen without a reference.
                showTimeout();
                snackbar = new SnackbarHelper.SnackbarBuilder(root, resourceProvider, accessibilityHelper2)
                        .withMessage(errorMessage)
                        .withCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar bar, int event) {
                                // When the snackbar goes, focus returns to the PIN view. With
                                // accessibility on, focus also moves to the container so a screen
                                // reader lands there.
                                mPinView.requestFocus();
                                if (accessibilityHelper2.isAccessibilityEnabled()) {
                                    AccessibilityUtils.focusView(mPinContainer);
                                }
                            }
                        }).build();
            }
        });
    }

    @Override
    public void showTimeout() {
        // Only dismisses; the field still holds the dismissed instance until a new snackbar
        // replaces it.
        SnackbarHelper.dismissSnackbar(snackbar);
    }

    @Override
    public void showRetryPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the keyboard from the cached PIN field. onPause and showErrorDialog call
                // this too.
                inputHelper.hideKeyboard(pinEditText);
            }
        });
    }

    @Override
    public void showPinPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputHelper.showKeyboard(pinEditText);
                if (accessibilityHelper2.isAccessibilityEnabled()) {
                    // Screen reader focus moves to the container 500 ms later, after the keyboard
                    // has been requested.
                    AccessibilityUtils.focusViewDelayed(mPinContainer, 500);
                }
            }
        });
    }

    @Override
    public void showLoadingRes(final int attemptCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // attemptCount picks the plural form of the progress text, which is shown through
                // the base class's one-argument showLoading.
                showLoading(resourceProvider.getQuantityString(R.plurals.payment_authorise_progress_dialog, attemptCount));
            }
        });
    }

    @Override
    public void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is not cancelable, so its positive button, which opens the payments
                // register, is the only way out.
                AlertDialog dialog = new CustomAlertDialogBuilder(AuthorisePaymentsActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY005_title)
                        .setContent(R.string.PAY005)
                        .setPositiveButton(R.string.PAY005_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openPaymentsRegister();
                            }
                        })
                        .setCancelable(false)
                        .create();
                showAlert(dialog);
            }
        });
    }

    @Override
    public void showPending() {
        runOnUiThread(() -> {
            // A pending outcome is shown as the LOG015 dialog built below.
            showErrorDialog();
        });
    }

    private void showErrorDialog() {
        // Hides the keyboard and drops any snackbar before the dialog covers the screen.
        showRetryPrompt();
        if (null != snackbar) {
            snackbar.dismiss();
        }
        AlertDialog dialog = new CustomAlertDialogBuilder(AuthorisePaymentsActivity.this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG015_title)
                .setContent(R.string.LOG015)
                .setContentDescription(getString(R.string.LOG015))
                .setPositiveButton(R.string.button_ok_got_it)
                .setPositiveListener((DialogInterface dialog1, int which) -> {
                    onDialogConfirmed(dialog1, which);
                }, true)
                .create();
        showAlert(dialog);
    }

    private void onDialogConfirmed(DialogInterface dialog, int which) {
        // Confirming asks the presenter for another polling step; the dialog and button arguments
        // are not used.
        getPresenter().onPollingTick();
    }

    public void openPaymentsRegister() {
        Intent intent = new Intent(this, PaymentsRegisterActivity.class);
        // With CLEAR_TOP, an existing register instance in the task is brought forward and the
        // activities above it, this one included, are finished. PAYMENT_REGISTER_RELOAD is passed
        // as true.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        startActivity(intent);
    }

    @Override
    public void showPayments(ArrayList<PaymentDetails> paymentDetails) {
        // Hands the list to the summary screen under SUMMARY_LIST; this activity is not finished
        // here.
        startActivity(new Intent(this, PaymentsAuthorisationSummaryActivity.class).putParcelableArrayListExtra("SUMMARY_LIST", paymentDetails));
    }

    @Override
    public void showPartialPayments(ArrayList<PaymentDetails> paymentDetails, AuthorisePollingData pollingData) {
        // The RTR quote screen receives the payments, the polling data and a fixed group value of
        // 1.
        startActivity(new Intent(this, PaymentsRTRQuoteActivity.class).putParcelableArrayListExtra("RTR_QUOTE_LIST", paymentDetails).putExtra("POLLING_DATA", pollingData).putExtra("RTR_QUOTE_GROUP", 1));
    }

    @Override
    public void showDone() {
        runOnUiThread(() -> {
            openUserOptions();
        });
    }

    private void openUserOptions() {
        Intent intent = new Intent(this, UserOptionsActivity.class);
        // NEW_TASK combined with CLEAR_TASK replaces the whole task, so Back cannot return to any
        // payment screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showCancelled() {
        // Reports the cancellation to the security manager with a null message; if there is no
        // security manager, nothing happens.
        SecurityContract.SecurityPresenterContract securityPresenter = getSecurityManager();
        if (securityPresenter != null) {
            securityPresenter.onErrorMessage(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as Back. The item is still passed to the base class, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
