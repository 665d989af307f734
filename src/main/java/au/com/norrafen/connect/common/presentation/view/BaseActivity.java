/*
 * Base for presenter-driven screens. onCreate initialises the app, calls the subclass's
 * injectDependencies and marks the window secure. It then inflates getLayoutId, binds views,
 * merges intent extras with saved state into extras, builds sessionManager from a security
 * component, and hands the intent and extras to the presenter. Lifecycle callbacks go to the
 * presenter (resume to onStart, pause to onStop, destroy to onDestroy) and to sessionManager,
 * which holds this activity as its view only between onStart and onStop. The class tracks one
 * AlertDialog in dialog and one loading fragment in loadingDialog, and sends errors, exits and
 * restarts to other activities.
 */
package au.com.norrafen.connect.common.presentation.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import dagger.Lazy;

import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.AppInitializer;
import au.com.norrafen.connect.common.Configurable;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.PresenterCallbacks;
import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.di.DaggerSecurityComponent;
import au.com.norrafen.connect.common.security.di.SecurityModule;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DialogUtils;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.nabcommonui.dialog.LoadingDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import au.com.norrafen.mobile.android.nabconnect.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

/**
 * Base class for activities following the MVP (Model View Presenter) pattern.
 */
@SuppressLint("Registered")
public abstract class BaseActivity<T extends PresenterCallbacks> extends AppCompatActivity
        implements BasePresenter.Router, BasePresenter.View2, SecurityContract.SecurityEventView, Configurable {

    /**
     * Assigned by the members injector and may stay null; every presenter call in this class
     * checks it for null first.
     */
    T presenter;
    MemoryTrimState applicationState;
    protected AndroidResources settings;
    AccessibilityManager accessibilityManager;
    /**
     * Not injected: it is built in onCreate from a security component configured by
     * isSessionTracked, so it is null until onCreate reaches that step.
     */
    SecurityContract.SecurityPresenterContract sessionManager;
    protected Snackbar snackbar;
    /**
     * True only between onResume and onPause; isActive reports it.
     */
    private boolean resumed = false;
    /**
     * Holds the intent extras merged with the saved state in onCreate; fragments read it through
     * getExtras2.
     */
    protected Bundle extras;
    /**
     * The one dialog this activity tracks. showDialogExclusive replaces it, and dismissDialog,
     * hideTimeoutPrompt and onDestroy close whichever dialog it holds at that moment.
     */
    protected AlertDialog dialog;
    protected LoadingDialogFragment loadingDialog;
    protected AccessibilityAnnouncer messageHelper;
    KeyboardHelper keyboardHelper;
    /**
     * Held as a lazy handle. onResume and onPause call get() on it without a null check, so
     * injectDependencies must set it.
     */
    Lazy<OmnitureConfigurator> lifecycleBus;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;

    /**
     * Must fill the injected fields (presenter, lifecycleBus, messageHelper, keyboardHelper and
     * the rest). It runs right after app initialisation and before the layout is set, ahead of
     * every later use of those fields.
     */
    protected abstract void injectDependencies();

    @Override
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getPresenter() != null) {
            getPresenter().onNewIntent(intent);
        }
    }

    /**
     * On API 21 and above, sets the recent-apps entry to the accounts SDK app_name string, with no
     * icon and a black colour.
     */
    private void applyTaskDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(getString(
                    au.com.norrafen.accountssdk.R.string.app_name),
                    null,
                    ContextCompat.getColor(this, android.R.color.black)));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this, ConnectApplication.defaultLocale);
        injectDependencies();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE blocks screenshots and keeps the window content out of non-secure
            // displays such as the recent-apps thumbnail.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        applyTaskDescription();

        // ButterKnife.bind on the next line needs the layout in place, so setContentView must come
        // first. If the layout has no R.id.toolbar view, toolbar stays null.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        // A fresh bundle receives the intent extras and then the saved state, so the saved value
        // wins on a shared key: intent "page"=1 and saved "page"=2 give extras "page"=2.
        extras = new Bundle();
        if (getIntent().getExtras() != null) {
            extras.putAll(getIntent().getExtras());
        }

        if (savedInstanceState != null) {
            extras.putAll(savedInstanceState);
        }

        // The title is styled here and again in onPostCreate, which runs after a subclass's own
        // onCreate has had a chance to change the title.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            styleToolbarTitle();
        }

        // The flag given to SecurityModule comes from isSessionTracked, which is false here and
        // true in BaseSessionActivity.
        sessionManager = DaggerSecurityComponent.builder()
                .securityModule(new SecurityModule(isSessionTracked()))
                .connectApplicationComponent(ConnectApplication.appComponent)
                .build().getPresenter();

        // The presenter receives the launching intent through onNewIntent before onCreate, the
        // same path later intents take in this class's onNewIntent.
        if (getPresenter() != null) {
            getPresenter().onNewIntent(getIntent());
            getPresenter().onCreate(extras);
        }
    }

    protected final T getPresenter() {
        return presenter;
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home finishes the activity but still falls through to super, so the returned value is
        // the superclass's.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @CallSuper
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (toolbar != null) {
            styleToolbarTitle();
        }
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        resumed = true;
        // configure receives this activity as a Configurable on every resume; onPause stops it
        // again.
        lifecycleBus.get().configure(this);
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
        if (sessionManager != null) {
            // bindView runs on every resume; the view itself was already attached in onStart.
            sessionManager.bindView();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        resumed = false;
        lifecycleBus.get().stop();
        // Any snackbar registered through setSnackbar is dismissed on every pause.
        SnackbarHelper.dismissSnackbar(snackbar);
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
        if (sessionManager != null) {
            // Called on every pause, whether or not a timeout prompt was shown.
            sessionManager.onTimeoutAcknowledged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sessionManager != null) {
            // Paired with onStop, which clears the view, so the session presenter has no view
            // while this activity is stopped.
            sessionManager.setView(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sessionManager != null) {
            sessionManager.setView(null);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs close before the presenter is destroyed. loadingDialog is then nulled, so
        // the fragment reference does not outlive the activity.
        dismissDialog();
        hideLoadingDialog();
        loadingDialog = null;
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected Bundle getExtras2() {
        return extras;
    }

    protected Typeface getTitleTypeface() {
        return ResourcesCompat.getFont(this, au.com.norrafen.mobile.android.nabconnect.R.font.nabimpact_regular);
    }

    /**
     * Finds the first TextView child of toolbar whose text equals the activity title. It gives
     * that child the title font, the toolbar_text_size dimension and, when getTitleDescriptionRes
     * is not -1, a content description. Callers must ensure toolbar is non-null; if no child
     * matches, nothing changes.
     */
    protected void styleToolbarTitle() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView titleTV = (TextView) child;
                if (titleTV.getText().equals(getTitle())) {
                    titleTV.setTypeface(getTitleTypeface());
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the value
                    // without scaling it a second time.
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            au.com.norrafen.mobile.android.nabconnect.R.dimen.toolbar_text_size));
                    if (getTitleDescriptionRes() != -1) {
                        titleTV.setContentDescription(getString(getTitleDescriptionRes()));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Passed to SecurityModule in onCreate; BaseSessionActivity returns true.
     */
    protected boolean isSessionTracked() {
        return false;
    }

    /**
     * @return String resource ID of the text that will be used as the ToolBar's description.
     */
    protected @StringRes
    int getTitleDescriptionRes() {
        // -1 means no description; styleToolbarTitle and dispatchPopulateAccessibilityEvent both
        // test for it.
        return -1;
    }

    /**
     * Precedence is the title description resource first, then a non-empty action bar title, then
     * the default behaviour. Returning true marks the event as filled here.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Changes the text that will be appeared in a screen reader when this Activity gains focus.
        if (getTitleDescriptionRes() != -1) {
            event.getText().add(getString(getTitleDescriptionRes()));
        } else if (getSupportActionBar() != null && !TextUtils.isEmpty(getSupportActionBar().getTitle())) {
            CharSequence title = getSupportActionBar().getTitle();
            event.getText().add(title);
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
        return true;
    }

    @Nullable @Override
    public Configurable configure() {
        return null;
    }

    protected void announceViewText(@IdRes int viewResId, @StringRes int messageRes) {
        // Helper method used for announcing the text of a view.
        messageHelper.announceResWithArgs(findViewById(viewResId), messageRes);
    }

    /**
     * Every onPause dismisses snackbar, so a subclass that shows one should register it here.
     */
    protected void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Replaces the tracked reference with whatever DialogUtils.dismissDialog returns.
     */
    public void dismissDialog() {
        dialog = DialogUtils.dismissDialog(dialog);
    }

    public void showDialog(AlertDialog dialog) {
        showDialogExclusive(dialog, true);
    }

    /**
     * Shows a dialog and keeps a reference to it so it can be dismissed later.
     *
     * @param dialog
     *         Dialog to be shown
     * @param close
     *         Whether to dismiss the currently shown dialog first
     */
    protected void showDialogExclusive(AlertDialog dialog, boolean close) {
        // With close set to false, the previous dialog stays on screen but is no longer tracked,
        // so later dismissDialog calls close only the new one.
        if (close) {
            dismissDialog();
        }
        this.dialog = dialog;
        this.dialog.show();
    }

    protected void hideKeyboard(View view) {
        // While a loading dialog is showing and has a view, the keyboard is hidden through that
        // view instead of the one passed in.
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getView() != null) {
            view = loadingDialog.getView();
        }
        keyboardHelper.hideKeyboard(view);
    }

    protected void showKeyboard(View view) {
        keyboardHelper.showKeyboard(view);
    }

    public void showLoading(@StringRes int messageRes) {
        showLoadingDialog(getString(messageRes));
    }

    @Override
    public void showMessage(String message) {
        // A presenter message becomes the text of the loading dialog, not a separate notice.
        showLoadingDialog(message);
    }

    public void showLoadingDialog(String message) {
        // Any existing loading fragment is dismissed first, so at most one is tracked. The new one
        // cannot be cancelled and keeps its default text when message is null or empty.
        if (loadingDialog != null) {
            DialogUtils.dismissFragment(loadingDialog);
        }
        loadingDialog = DialogUtils.createNonCancelableFragment();
        if (TextUtils.isNotEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show(getSupportFragmentManager(), "LOADING DIALOG");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void hideLoadingDialog() {
        // Leaves loadingDialog assigned; only onDestroy clears the reference.
        DialogUtils.dismissFragment(loadingDialog);
    }

    @Override
    public boolean isActive() {
        return resumed;
    }

    public void showErrorDialog(
            @StringRes int title, @StringRes int desc, @StringRes int action,
            DialogInterface.OnClickListener listener) {
        // An alert with the img_alert icon and the given title, text and button resources;
        // showDialog dismisses any tracked dialog before showing it.
        AlertDialog dialog = new CustomAlertDialogBuilder(this)
                .setIcon(au.com.norrafen.mobile.android.nabconnect.R.drawable.img_alert).setTitle(title)
                .setContent(desc).setPositiveButton(action)
                .setPositiveListener(listener, true).create();
        showDialog(dialog);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final Map<Integer, String> descriptions = getMenuDescriptions();
        if (menu != null && menu.size() > 0) {
            // Descriptions are set in a posted runnable, after this method has returned and the
            // menu has been prepared. Items whose id matches no view are skipped.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The activity may start finishing before the post runs, in which case the
                    // pass is abandoned.
                    if (isFinishing()) {
                        return;
                    }
                    final String buttonPostfix = getString(au.com.norrafen.mobile.android.nabconnect.R.string.txt_button_suffix);
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        View menuView = findViewById(item.getItemId());
                        if (menuView != null) {
                            // A map entry for the item id wins. Otherwise the description is the
                            // item title plus the txt_button_suffix string, e.g. title "Help" with
                            // a suffix of " button" gives "Help button".
                            if (descriptions != null && descriptions.containsKey(item.getItemId())) {
                                menuView.setContentDescription(descriptions.get(item.getItemId()));
                            } else {
                                // set default
                                menuView.setContentDescription(item.getTitle() + buttonPostfix);
                            }
                        }
                    }
                }
            });
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Null means every item gets the default description; override to map item ids to text.
     */
    @Nullable
    protected Map<Integer, String> getMenuDescriptions() {
        return null;
    }

    @Override
    public void showDefaultError() {
        // All three routes open UserOptionsActivity: showDefaultError with no message and the
        // check flag false, showDialog with no message and the flag true, showErrorScreen with the
        // given message and the flag false.
        showErrorScreen(null);
    }

    @Override
    public void showDialog() {
        openUserOptions(null, true);
    }

    @Override
    public void showErrorScreen(TitleAndMessage titleAndMessage) {
        openUserOptions(titleAndMessage, false);
    }

    private void openUserOptions(TitleAndMessage titleAndMessage, boolean performNpsCheck) {
        Intent i = new Intent(this, UserOptionsActivity.class);
        // The error text goes under KEY_ERROR_MESSAGE only when it is non-null, while
        // KEY_PERFORM_NPS_FORM_CHECKING is set on every call.
        if (titleAndMessage != null) {
            i.putExtra("KEY_ERROR_MESSAGE", titleAndMessage);
        }
        i.putExtra("KEY_PERFORM_NPS_FORM_CHECKING", performNpsCheck);

        // A root screen starts UserOptionsActivity and finishes itself. Any other screen clears
        // its whole task with NEW_TASK|CLEAR_TASK, so UserOptionsActivity becomes the task's only
        // activity.
        if (isRootScreen()) {
            startActivity(i);
            finish();
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @Override
    public void exit() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity. The closing message is announced afterwards with a delay of 1000, and only
        // when accessibility is active.
        finishAffinity();
        if (AccessibilityUtils.isAccessibilityActive(accessibilityManager)) {
            messageHelper.announceResAfter(null, au.com.norrafen.mobile.android.nabconnect.R.string.close_app_message, 1000);
        }
    }

    @Override
    public void showError(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW for it.
        Uri webpage = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, webpage));
    }

    /**
     * Return true on a screen at the root of its task, so that openUserOptions finishes it instead
     * of clearing the task.
     */
    protected boolean isRootScreen() {
        return false;
    }

    @Override
    public void restartApp() {
        // Finishes this task's affine activities, then uses the base context to start the splash
        // screen with NEW_TASK|CLEAR_TOP.
        finishAffinity();
        Intent intent = new Intent(getBaseContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showTimeoutPrompt() {
        // builds the timeout AlertDialog; acknowledging it resumes the session
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this)
                .setIcon(au.com.norrafen.mobile.android.nabconnect.R.drawable.img_alert)
                .setTitle(au.com.norrafen.mobile.android.nabconnect.R.string.IDL001_title)
                .setContent(au.com.norrafen.mobile.android.nabconnect.R.string.IDL001)
                .setCancelable(false)
                .setPositiveButton(au.com.norrafen.mobile.android.nabconnect.R.string.IDL001_acknowledge_button)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (sessionManager != null) {
                            sessionManager.onSessionResumed();
                        }
                    }
                }, true);
        // The prompt cannot be cancelled, so only its button closes it and calls onSessionResumed.
        // It replaces any tracked dialog, and hideTimeoutPrompt later dismisses whatever dialog is
        // tracked at that time.
        showDialogExclusive(builder.create(), true);
    }

    @Override
    public void showSslErrorDialog() {
        // The button of this dialog asks sessionManager, when present, to restart.
        showErrorDialog(
                au.com.norrafen.mobile.android.nabconnect.R.string.LOG007_title,
                au.com.norrafen.mobile.android.nabconnect.R.string.LOG007,
                au.com.norrafen.mobile.android.nabconnect.R.string.LOG007_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (sessionManager != null) {
                            sessionManager.onRestartRequested();
                        }
                    }
                });
    }

    @Override
    public void hideTimeoutPrompt() {
        dismissDialog();
    }
}
