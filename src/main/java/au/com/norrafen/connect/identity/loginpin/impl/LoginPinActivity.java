/*
 * Drives a PIN login screen as the view side of an MVP setup. The activity builds a Dagger
 * component and takes its controller as presenter. It forwards events from IdentityPinView (a
 * one-time password, a remaining-attempt count, a lock) to presenter calls. The presenter answers
 * through the Model2 and Navigator methods, which mostly post work to the UI thread to clear the
 * PIN, build a snackbar, show an alert or start another activity. The user id travels as the
 * "user_id" intent extra and reaches the presenter's enterPin through the model updater. The
 * snackbar field is shared: setPin creates it, and showSecretQuestion and showLog015DialogNow
 * dismiss it.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.loginpin.di.DaggerLoginPinComponent;
import au.com.norrafen.connect.identity.loginpin.di.LoginPinComponent;
import au.com.norrafen.connect.identity.loginpin.di.LoginPinModule;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

/**
 * Implementation of the Login Pin Screen
 * Renders the view and handles pin entry via {@link IdentityPinView}
 */
public class LoginPinActivity extends
        MvpActivity<LoginPinContract.Controller, LoginPinContract.Presenter, LoginPinComponent>
        implements LoginPinContract.Model2, LoginPinContract.Navigator {
    @BindView(R.id.forgot_pin_link)
    TextView mForgotPinLink;
    @BindView(R.id.pin_container)
    FrameLayout mPinContainer;
    @BindView(R.id.pin_view)
    IdentityPinView mPinView;
    /**
     * Last snackbar built by setPin. It stays null until then, which is why every dismiss path
     * checks for null first.
     */
    private Snackbar snackbar;
    /**
     * Edit text taken from mPinView in onPostSetContent. onResume, onPause and showSessionError
     * pass it to showKeyboard or hideKeyboard, so it must be set before they run.
     */
    private AlwaysReadyBackspaceEditText pinEntryEditText;

    /**
     * Maps each IdentityPinView result to exactly one presenter call: a one-time password goes to
     * login together with the user id, a remaining count goes to onRetryCount, and a lock goes to
     * onPinRejected.
     */
    private IdentityPinView.PinResultListener pinViewListener = new IdentityPinView.PinResultListener() {
        @Override
        public void onOneTimePassword(String userId, OneTimePassword oneTimePassword) {
            getPresenter().login(userId, oneTimePassword);
        }

        @Override
        public void onRemainingAttemptsLeft(Integer remainingCount) {
            getPresenter().onRetryCount(remainingCount);
        }

        @Override
        public void onPinLocked() {
            getPresenter().onPinRejected();
        }
    };

    /**
     * A null userId adds no "user_id" extra, so getStringExtra in the model updater then returns
     * null and the presenter's enterPin receives null.
     */
    public static Intent createIntent(Context context, String userId) {
        final Intent intent = new Intent(context, LoginPinActivity.class);
        if (userId != null) {
            intent.putExtra("user_id", userId);
        }
        return intent;
    }

    @NonNull
    @Override
    protected LoginPinComponent createComponent() {
        // Built from the application's shared appComponent and a new LoginPinModule.
        // createPresenter then takes this component's controller as the presenter.
        return DaggerLoginPinComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .loginPinModule(new LoginPinModule())
                .build();
    }

    @Override
    @NonNull
    protected LoginPinContract.Controller createPresenter(@NonNull LoginPinComponent component) {
        return component.getController();
    }

    @Override
    protected void injectComponent(@NonNull LoginPinComponent component) {
        component.injectActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pin_entry;
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        // The listener is attached before the PIN is cleared and focused, so from here on every
        // PIN result reaches the presenter.
        mPinView.setPinListener(pinViewListener, R.string.login_pin_entry_accessibility);
        pinEntryEditText = mPinView.pinPlaceholderEditText;
        mPinView.clearPin();
        mPinView.requestFocus();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Keyboard and accessibility focus are restored on each resume. Returning from a launched
        // screen therefore lands back on PIN entry.
        showKeyboard(pinEntryEditText);
        AccessibilityUtils.focusView(mPinContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the keyboard is not left open while the screen is paused.
        hideKeyboard(pinEntryEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind in the view binding sets mPinView to null, so the reset is guarded.
        if (mPinView != null) {
            mPinView.reset();
        }
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<LoginPinContract.Presenter> createModelUpdater() {
        // Passes the user id from the launching intent to the presenter's enterPin. It may be null
        // when createIntent got none.
        return new MvpContracts.ModelUpdater<LoginPinContract.Presenter>() {
            @Override
            public void updateModel(LoginPinContract.Presenter model) {
                model.enterPin(getIntent().getStringExtra("user_id"));
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. The item is still passed to the superclass, and its
        // result is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    @OnClick({R.id.forgot_pin_link})
    public void onForgotPinClicked() {
        // A tap on the forgot-PIN link is reported by calling the presenter's onResume.
        getPresenter().onResume();
    }

    @Override
    public void setPin(final String pin) {

        // runOnUiThread runs the block at once when already on the UI thread and queues it
        // otherwise. Most callbacks below use the same pattern before touching views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPinView.clearPin();
                // The pin argument becomes the snackbar message, anchored at login_pin_entry_root.
                // When it is dismissed, the callback returns focus to the PIN view and its
                // container.
                snackbar = new SnackbarHelper.SnackbarBuilder(findViewById(R.id.login_pin_entry_root), androidResources, dialogHelper)
                        .withMessage(pin)
                        .withCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // The callback can fire after unbind has cleared mPinView, hence
                                // the null check.
                                if (mPinView != null) {
                                    mPinView.requestFocus();
                                    AccessibilityUtils.focusView(mPinContainer);
                                }
                            }
                        })
                        .build();

            }
        });
    }

    @Override
    public void showTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Non-cancelable alert. Its single button puts input and accessibility focus back
                // on the PIN entry so another attempt can be typed.
                AlertDialog dialog = new CustomAlertDialogBuilder(LoginPinActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG003_title)
                        .setContent(R.string.LOG003)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG003_pos_button).setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPinView.requestFocus();
                                AccessibilityUtils.focusView(mPinContainer);
                            }
                        }, true).create();
                showAlert(dialog);
            }
        });
    }

    @Override
    public void showGenericError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Two-button alert. Positive calls the presenter's onForgotPin; negative refocuses
                // the PIN view. Because it is not cancelable, these two buttons are the only way
                // to leave it.
                AlertDialog dialog = new CustomAlertDialogBuilder(LoginPinActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG005_title)
                        .setContent(R.string.LOG005)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG005_pos_button).setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().onForgotPin();
                            }
                        }, true)
                        .setNegativeButton(R.string.LOG005_neg_button).setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPinView.requestFocus();
                                AccessibilityUtils.focusView(mPinContainer);
                            }
                        }, true)
                        .create();
                showAlert(dialog);
            }
        });
    }

    @Override
    public void navigateHome() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Non-cancelable alert. Positive calls the presenter's onLogout and negative calls
                // its onStop; this method itself starts no activity.
                AlertDialog dialog = new CustomAlertDialogBuilder(LoginPinActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG010_title)
                        .setContent(R.string.LOG010)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG010_pos_button).setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().onLogout();
                            }
                        }, true)
                        .setNegativeButton(R.string.LOG010_neg_button).setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().onStop();
                            }
                        }, true).create();

                showAlert(dialog);
            }
        });
    }

    @Override
    public void navigateToSettings() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Single-button, non-cancelable alert whose button calls the presenter's
                // onPinAccepted.
                AlertDialog dialog = new CustomAlertDialogBuilder(LoginPinActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG009_title)
                        .setContent(R.string.LOG009)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG009_pos_button).setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().onPinAccepted();
                            }
                        }, true)
                        .create();
                showAlert(dialog);
            }
        });
    }

    @Override
    public void showSecretQuestion() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only dismisses a snackbar that setPin built earlier; when none exists, nothing
                // happens.
                if (snackbar != null) {
                    snackbar.dismiss();
                }
            }
        });
    }

    @Override
    public void showLocked() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the entered digits and shows nothing else.
                mPinView.clearPin();
            }
        });
    }

    @Override
    public void showSessionError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideKeyboard(pinEntryEditText);
            }
        });
    }

    @Override
    public void showLoading(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LoginPinActivity.super is needed inside the Runnable. A bare super there would
                // refer to the anonymous class's own superclass, not this activity's.
                LoginPinActivity.super.showLoading(message);
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginPinActivity.super.dismissLoading();
            }
        });
    }

    @Override
    public void showTimeoutPrompt() {
        // The superclass prompt appears only while the presenter reports busy; otherwise the call
        // is ignored.
        if (getPresenter().isBusy()) {
            super.showTimeoutPrompt();
        }
    }

    @Override
    public void clearSession() {
        // The method reference posts the dialog work to the UI thread.
        runOnUiThread(this::showLog015DialogNow);
    }

    /**
     * Called on the UI thread, so the runOnUiThread inside showSessionError hides the keyboard at
     * once. Any snackbar is dismissed before the alert is shown over the screen.
     */
    private void showLog015DialogNow() {
        showSessionError();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // The content description repeats the message text for accessibility. The single
        // reset-user button goes to onResetClicked.
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG015_title)
                .setContent(R.string.LOG015)
                .setContentDescription(getString(R.string.LOG015))
                .setPositiveButton(R.string.button_reset_user).setPositiveListener(this::onResetClicked, true)
                .create()
        );
    }

    private void onResetClicked(DialogInterface dialog, int which) {
        // The reset button is reported through the presenter's onPause.
        getPresenter().onPause();
    }

    @Override
    public void showLoading() {
        // NEW_TASK together with CLEAR_TASK starts PaymentsRegisterActivity in a cleared task,
        // removing this screen, so back cannot return to PIN entry.
        Intent intent = new Intent(this, PaymentsRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The PIN is cleared before ForgotPinActivity opens, so no digits remain when the
                // user comes back.
                mPinView.clearPin();
                startActivity(new Intent(LoginPinActivity.this, ForgotPinActivity.class));
            }
        });
    }

    @Override
    public void showPinReset() {
        // Closes only this screen, returning to whatever is below it on the back stack.
        finish();
    }

    @Override
    public void showDefaultError() {
        // The same task-clearing flags as showLoading, with UserOptionsActivity as the target and
        // no error extra.
        Intent intent = new Intent(this, UserOptionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showMessage(TitleAndMessage errorMessage) {
        Intent intent = new Intent(this, UserOptionsActivity.class);
        // UserOptionsActivity reads the error under the key "KEY_ERROR_MESSAGE".
        intent.putExtra("KEY_ERROR_MESSAGE", errorMessage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void openHelp() {
        // Posts startResetUser to the UI thread.
        runOnUiThread(this::startResetUser);
    }

    private void startResetUser() {
        // No flags are set, so this activity stays on the back stack beneath ResetUserActivity.
        Intent i = new Intent(this, ResetUserActivity.class);
        startActivity(i);
    }
}
