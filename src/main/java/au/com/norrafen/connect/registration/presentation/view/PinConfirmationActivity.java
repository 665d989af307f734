/*
 * Screen where the user enters the PIN a second time to confirm it. PinView reports completion to
 * ActivationPresenter, which then navigates to PinSafetyActivity, reports a mismatch by clearing
 * the PIN and showing a snackbar, or picks one of the error dialogs. Every error dialog is built
 * by showConfirmationDialog on the UI thread. Its buttons restart registration at
 * IntroductionActivity, go back to the activation code screen, open the app store, exit or restart
 * the app. The keyboard is tied to the hidden edit text inside PinView: shown on resume, hidden on
 * pause.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.view.RegistrationHelpActivity;
import au.com.norrafen.connect.registration.injection.DaggerPinConfirmationComponent;
import au.com.norrafen.connect.registration.di.module.TokenPresenterDeps;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

public class PinConfirmationActivity extends BaseActivity<ActivationPresenter> implements ActivationPresenter.ActivationNavigator, ActivationPresenter.ActivationView {


    /**
     * Bound by PinConfirmationActivity_ViewBinding and null after unbind.
     */
    @BindView(R.id.pin_view)
    PinView pinView;

    @BindView(R.id.pin_container)
    FrameLayout pinContainer;

    AccessibilityManager accessibilityManager;
    
    /**
     * The hidden edit text inside PinView that receives keystrokes; it is null until onCreate
     * copies it from pinView, so keyboard calls before that have no target.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // pinView and the presenter are used right after super.onCreate, so both must be ready by
        // then; the presenter becomes the listener told when the PIN is complete.
        pinView.setCompletionListener(getPresenter(), R.string.pin_confirmation_accessibility);
        pinEditText = pinView.pinPlaceholderEditText;
        // Starts every creation with an empty PIN.
        pinView.clearPin();
    }


    @Override
    protected void injectDependencies() {
        DaggerPinConfirmationComponent.builder().initialize(ConnectApplication.appComponent)
                .tokenPresenterDeps(new TokenPresenterDeps(this, this)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard(pinEditText);
        // Accessibility focus goes to the container rather than the hidden edit text, so the PIN
        // area as a whole is announced.
        AccessibilityUtils.focusView(pinContainer);

    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(pinEditText);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pinView is reset after the base teardown, on each destroy.
        pinView.reset();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.toolbar_help_action) {
            // The help action is handled as a cancel by the presenter, which answers through
            // navigateBack.
            getPresenter().onCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * All ids are string resources. Callers that want a single button pass 0 as the negative text
     * and null as its listener. The dialog is always non-cancelable, so one of its buttons must be
     * pressed.
     */
    private void showConfirmationDialog(final int title, final int content, final int positiveButton, final int negativeButton, final DialogInterface.OnClickListener positiveListener,
                                        final DialogInterface.OnClickListener negativeListener) {
        // Posting to the UI thread lets presenter callbacks show dialogs from any thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(PinConfirmationActivity.this).setIcon(R.drawable.img_alert)
                        .setTitle(title).setContent(content).setCancelable(false)
                        .setPositiveButton(positiveButton).setPositiveListener(positiveListener, true)
                        .setNegativeButton(negativeButton).setNegativeListener(negativeListener, true).create();
                showDialog(dialog);
            }
        });
    }
   

    @Override
    public void showTokenActivationError() {
        // A failed activation offers a single button that restarts registration from the
        // introduction screen.
        showConfirmationDialog(R.string.REG006_title, R.string.REG006, R.string.REG006_pos_button, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyTaskDescription();
            }
        }, null);
    }

    @Override
    public void showInvalidQrError() {
        // An invalid QR offers two ways out: the positive button returns to code entry with the
        // same QR data, and the negative one restarts registration.
        showConfirmationDialog(R.string.REG003_title, R.string.REG003, R.string.REG003_pos_button, R.string.REG003_neg_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openActivationCodeScreen();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyTaskDescription();
            }
        });
    }

    @Override
    public void showGenericError() {

        showConfirmationDialog(R.string.REG005_title, R.string.REG005, R.string.REG005_pos_button, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyTaskDescription();
            }
        }, null);


    }

    @Override
    public void showNetworkError() {
        // On a network error the positive button opens the store listing for this app and the
        // negative one exits.
        showConfirmationDialog(R.string.REG007_title, R.string.REG007, R.string.REG007_pos_button, R.string.REG007_neg_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppStore();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
            }
        });
    }

    @Override
    public void showServerError() {

        showConfirmationDialog(R.string.REG008_title, R.string.REG008, R.string.REG008_pos_button, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
            }
        }, null);
    }

    @Override
    public void showSslErrorDialog() {

        // An SSL failure can only be answered by restarting the app.
        showConfirmationDialog(R.string.REG013_title, R.string.REG013, R.string.REG013_button, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartApp();
            }
        }, null);

    }

    @Override
    public void showCodeError() {
        showConfirmationDialog(R.string.REG009_title, R.string.REG009, R.string.REG009_pos_button, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
            }
        }, null);
        
    }

    @Override
    public void showPinMismatch() {
        // The PIN is cleared before the snackbar so the user starts the confirmation again from an
        // empty entry.
        pinView.clearPin();
        setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.pin_confirmation_root), settings, messageHelper).withMessageRes(R.string.REG012, new Object[0]).withCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Focus returns to the PIN only once the snackbar is gone, so a screen reader
                // reads the message before moving back.
                pinView.requestFocus();
                AccessibilityUtils.focusView(pinContainer);
            }
        }).build());
    }


    @Override
    public void showProgress() {
        // Both progress callbacks only toggle the keyboard: this one shows it, and
        // hideProgressError hides it on the UI thread.
        showKeyboard(pinEditText);
    }

    @Override
    public void hideProgressError() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideKeyboard(pinEditText);
            }
        });
    }

    @Override
    public void navigateToSuccess() {
        // On success the next step is PinSafetyActivity; this screen stays in the back stack.
        startActivity(new Intent(PinConfirmationActivity.this, PinSafetyActivity.class));

    }

    @Override
    public void navigateBack() {
        showKeyboard(pinEditText);
        startActivity(new Intent(this, RegistrationHelpActivity.class));
    }


    public void applyTaskDescription() {

        showKeyboard(pinEditText);
        Intent intent = new Intent(PinConfirmationActivity.this, IntroductionActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task, so the introduction screen becomes its root
        // and back cannot return to the PIN screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void openActivationCodeScreen() {

        showKeyboard(pinEditText);
        Bundle bundle = new Bundle();
        // Only the QR data this activity was started with is carried back; the code screen gets no
        // SMS data and the user enters the code again.
        bundle.putString("qr_data", getIntent().getStringExtra("qr_data"));
        Intent intent = new Intent(this, ActivationCodeActivity.class);
        intent.putExtras(bundle);
        // With CLEAR_TOP, if an activation code screen is already in the back stack, every
        // activity above it, this one included, is removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void exit() {
        showKeyboard(pinEditText);
        // The keyboard call runs before the base exit.
        super.exit();
    }


    public void openAppStore() {
        showKeyboard(pinEditText);
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // Tries the store app's market scheme first; when no activity handles it,
            // ActivityNotFoundException falls back to the store's web page for the same package
            // name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_confirmation;
    }

}
