/*
 * Base screen for the app's activities. onCreate runs app initialisation, keeps the window out of
 * screenshots with FLAG_SECURE and prepares a loading dialog fragment; onResume and onPause attach
 * and detach keyboard tracking and start or stop the injected analytics configurator. Keyboard
 * tracking uses a global layout listener on the content view: it compares the display height with
 * the visible window frame and pushes VISIBLE or GONE changes to weakly held VisibilityListeners.
 * The class holds at most one alert and one loading dialog, replacing them on request and
 * dismissing them on destroy. It also sets accessibility text for the toolbar, menu items and
 * window events, and subclasses steer this through getAccessibilityTitle and getMenuDescriptions.
 */
package au.com.norrafen.connect.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.DialogUtils;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.nabcommonui.dialog.LoadingDialogFragment;
import au.com.norrafen.nabcommonui.util.Visibility;
import au.com.norrafen.nabcommonui.util.VisibilityListener;

import butterknife.BindView;

import au.com.norrafen.mobile.android.nabconnect.R;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The lint suppression covers an activity class missing from the manifest; being abstract, it is
 * only ever launched through its subclasses.
 */
@SuppressLint("Registered") public abstract class BaseActivity extends AppCompatActivity implements Configurable {
    /**
     * Static, so all activities share them. They are measured from the default display each time
     * the screen height is read. A value of -1 means not yet measured.
     */
    private static int screenHeight = -1;
    /**
     * Set to one fifth of screenHeight whenever the height changes. For example, a 1920 px display
     * gives 384 px, so a gap of at least 384 px between screen and visible frame counts as an open
     * keyboard.
     */
    private static int keyboardThreshold = -1;

    /**
     * Optional binding: BaseActivity_ViewBinding uses findOptionalViewAsType, so this stays null
     * in layouts without R.id.toolbar, and the toolbar methods check it before use.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar          mToolbar;
    @Inject
    MemoryTrimState  applicationState;
    @Inject
    AccessibilityManager accessibilityManager;
    @Inject
    protected AccessibilityAnnouncer accessibilityHelper;
    @Inject
    protected AndroidResources androidResources;
    @Inject
    KeyboardHelper keyboardHelper;

    /**
     * Lazy, so the configurator is created on the first onResume and that same instance is reused
     * by later resumes and by onPause.
     */
    @Inject
    Lazy<OmnitureConfigurator> omnitureConfigurator;

    private boolean              resumed                   = false;

    /**
     * Holds the single current alert; showAlert dismisses the previous one before replacing it.
     */
    private AlertDialog alertDialog;
    /**
     * Created in onCreate, may be replaced by showLoadingDialog, and cleared in onDestroy.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Weak references, so registering a listener does not keep it alive; cleared entries are
     * pruned in notifyVisibilityChanged.
     */
    @NonNull
    private final List<WeakReference<VisibilityListener>> layoutListeners = new ArrayList<>();
    /**
     * Last reported state. Because it starts at GONE, the first layout pass notifies listeners
     * only if the keyboard is found VISIBLE or the state is UNKNOWN.
     */
    @NonNull
    private Visibility keyboardState = Visibility.GONE;

    /**
     * Runs on every global layout of the content view while the activity is resumed. It notifies
     * only when the state changes, so repeated layouts with the keyboard open give one VISIBLE
     * event.
     */
    @VisibleForTesting
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Visibility state = computeKeyboardState();
            if (state != keyboardState) {
                keyboardState = state;
                notifyVisibilityChanged(keyboardState);
            }
        }
    };

    private void applyTaskDescription() {
        // TaskDescription needs API 21; the entry uses the app name as label, no icon and black as
        // its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set 'Recents Activity' task description
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(au.com.norrafen.accountssdk.R.string
                    .app_name), null, ContextCompat.getColor(this, android.R.color.black));
            setTaskDescription(taskDescription);
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every activity creation, so each subclass gets initialisation simply by calling
        // super.onCreate.
        AppInitializer.initialise(this, ConnectApplication.defaultLocale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        applyTaskDescription();

        // Made up front so showLoading can reuse one fragment; it is not shown here.
        loadingDialog = DialogUtils.createNonCancelableFragment();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, but the item still goes to super, so the return
        // value comes from the framework.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Null keeps the default text in both the toolbar description and accessibility events;
     * returning text overrides both.
     */
    protected String getAccessibilityTitle() {
        return null;
    }

    /**
     * When true, showErrorScreen finishes this activity after opening the error screen; when false
     * it clears the whole task instead.
     */
    protected boolean isErrorFinishEnabled() {
        return false;
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        resumed = true;

        // Attached on resume and removed on pause, so keyboard changes are not reported while the
        // activity is paused.
        registerKeyboardListener();

        omnitureConfigurator.get().configure(this);

    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

        unregisterKeyboardListener();

        omnitureConfigurator.get().stop();

    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so none outlives the activity, and the loading fragment
        // reference is released.
        this.dismissAlert();
        this.dismissLoading();
        loadingDialog = null;
    }

    //Override this to provide a different title to the default getTitle() implementation
    protected CharSequence getToolbarTitle() {
        return getTitle();
    }

    protected Typeface getToolbarTypeface() {
        return ResourcesCompat.getFont(this, au.com.norrafen.mobile.android.nabconnect.R.font.nabimpact_regular);
    }

    /**
     * Does nothing without a toolbar. Otherwise it installs the toolbar as the action bar, sets
     * the title's font and pixel size, and then applies the accessibility description.
     */
    protected void setupToolbar() {
        if (mToolbar == null) {
            return;
        }

        setSupportActionBar(mToolbar);

        TextView toolbarTitle = ViewUtils.findToolbarTitle(mToolbar);
        if (toolbarTitle != null) {
            Typeface typeface = getToolbarTypeface();
            toolbarTitle.setTypeface(typeface);
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(au.com.norrafen.mobile.android.nabconnect.R.dimen.toolbar_text_size));
        }

        updateToolbarDescription();
    }

    //Update Toolbar title description
    protected void updateToolbarDescription() {
        // When getAccessibilityTitle returns null, any existing content description is left
        // unchanged.
        TextView titleTextView = ViewUtils.findToolbarTitle(mToolbar);
        if (titleTextView != null) {
            String description = getAccessibilityTitle();
            if (description != null) {
                titleTextView.setContentDescription(description);
            }
        }
    }

    //Set custom Toolbar title description
    protected void setToolbarDescription(CharSequence description) {
        if (mToolbar == null || description == null) {
            return;
        }
        TextView titleTextView = ViewUtils.findToolbarTitle(mToolbar);
        if (titleTextView != null) {
            titleTextView.setContentDescription(description);
        }
    }

    //Hide the toolbar buttons if Accessible enabled
    protected void hideToolbarButtons() {
        // Acts only with accessibility on: the action menu item and the back button are hidden
        // briefly through the announcer.
        if (mToolbar != null && accessibilityHelper.isAccessibilityEnabled()) {
            View actionButton = ViewUtils.findActionMenuItem(mToolbar);
            View backButton = ViewUtils.findImageButton(mToolbar);
            accessibilityHelper.hideBriefly(actionButton);
            accessibilityHelper.hideBriefly(backButton);
        }
    }

    protected void applyToolbarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mToolbar != null) {
            mToolbar.setElevation(getResources().getDimension(au.com.norrafen.mobile.android.nabconnect.R.dimen.toolbar_elevation));
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        String title = getAccessibilityTitle();
        if (title != null) {
            event.getText().add(title);
        } else if (getSupportActionBar() == null || TextUtils.isEmpty(getSupportActionBar().getTitle())) {
            return super.dispatchPopulateAccessibilityEvent(event);
        } else {
            CharSequence toolbarTitle = getSupportActionBar().getTitle();
            event.getText().add(toolbarTitle);
        }
        return true;
    }

    public void showLoading(String message) {
        showLoadingDialog(message, false, false, null);
    }

    public void showLoadingRes(@StringRes int resId) {
        showLoadingDialog(getString(resId), false, false, null);
    }

    public void showLoadingWithOptions(@StringRes int resId, boolean isCancellable, boolean isCanceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        showLoadingDialog(getString(resId), isCancellable, isCanceledOnTouchOutside, cancelListener);
    }

    private void showLoadingDialog(String message, boolean isCancellable, boolean isCanceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
       // A fresh fragment is built when none exists or when a cancel listener is supplied,
       // dismissing the old one first, so the listener is always set on a new fragment.
       if (loadingDialog == null || cancelListener != null) {
           DialogUtils.dismissFragment(loadingDialog);
           loadingDialog = DialogUtils.createNonCancelableFragment();
       }

       loadingDialog.setMessage(message);
       loadingDialog.setCancelable(isCancellable);
       // The dialog is shown only if neither showing nor added. Pending transactions then run at
       // once so getDialog() below returns the dialog within this call. If it is already up, only
       // the message changes, and it is announced when accessibility is on.
       if (!loadingDialog.isShowing() && !loadingDialog.isAdded()) {
           loadingDialog.show(getSupportFragmentManager(), "LOADING DIALOG");
           getSupportFragmentManager().executePendingTransactions();
       }
       else{
           if(accessibilityHelper.isAccessibilityEnabled()){
               accessibilityHelper.announceTextNow(loadingDialog.getView(), message);
           }
       }
        // getDialog() is null when the fragment has no dialog yet; then the touch-outside and
        // cancel settings are skipped for this call.
        Dialog dialog = loadingDialog.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
        }
    }

    public void dismissLoading() {
        DialogUtils.dismissFragment(loadingDialog);
    }

    public void dismissAlert() {
        // The field takes whatever DialogUtils.dismissDialog returns for the current alert.
        alertDialog = DialogUtils.dismissDialog(alertDialog);
    }

    /**
     * Any alert already held is dismissed first, so only one is shown at a time; the argument must
     * not be null.
     */
    public void showAlert(AlertDialog dialog) {
        this.dismissAlert();
        alertDialog = dialog;
        alertDialog.show();
    }

    // The names the payment screens call for the alert and loading members above.
    public void showDialog(AlertDialog dialog) { showAlert(dialog); }
    public void showMessage(@StringRes int resId) { showLoadingRes(resId); }
    public void hideProgressDialog() { dismissLoading(); }
    public void showProgressDialog(@StringRes int resId, boolean isCancellable, boolean isCanceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) { showLoadingWithOptions(resId, isCancellable, isCanceledOnTouchOutside, cancelListener); }

    public void hideKeyboard(View currentFocus) {
        // With no focused view, the loading dialog's view is used while it is showing, so the
        // keyboard can still be hidden behind it.
        if (currentFocus == null && loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getView() != null) {
            currentFocus = loadingDialog.getView();
        }
        keyboardHelper.hideKeyboard(currentFocus);
    }

    public void showKeyboard(View currentFocus) {
        keyboardHelper.showKeyboard(currentFocus);
    }

    /**
     * Maps menu item ids to content descriptions; a null map or a missing id falls back to the
     * item title plus the button suffix.
     */
    @Nullable
    protected Map<Integer, String> getMenuDescriptions() {
        return null;
    }

    //Use the custom description of each menu item, or its title followed by the button suffix
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final Map<Integer, String> menuDescriptions = getMenuDescriptions();
        if (menu != null && menu.size() > 0) {
            // Posted to run later on this thread's looper, so the lookup happens after the current
            // menu pass; it is skipped if the activity is finishing by then.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    String suffix = getString(au.com.norrafen.mobile.android.nabconnect.R.string.txt_button_suffix);
                    for (int position = 0; position < menu.size(); position++) {
                        MenuItem menuItem = menu.getItem(position);
                        View actionMenuItemView = findViewById(menuItem.getItemId());
                        if (actionMenuItemView != null) {
                            if (menuDescriptions != null && menuDescriptions.containsKey(menuItem.getItemId())) {
                                actionMenuItemView.setContentDescription(menuDescriptions.get(menuItem.getItemId()));
                            } else {
                                // The title and the suffix string are joined directly, with no
                                // separator added.
                                actionMenuItemView.setContentDescription(menuItem.getTitle() + suffix);
                            }
                        }
                    }
                }
            });
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void showDefaultError() {
        // The cast selects the TitleAndMessage overload; with null, no KEY_ERROR_MESSAGE extra is
        // added.
        showErrorScreen((TitleAndMessage) null);
    }

    public void showErrorScreen(TitleAndMessage message) {
        Intent intent = new Intent(BaseActivity.this, UserOptionsActivity.class);
        if ((message != null)) {
            intent.putExtra("KEY_ERROR_MESSAGE", message);
        }
        // With finish enabled, the error screen opens in the current task and this activity
        // finishes; otherwise NEW_TASK with CLEAR_TASK clears the whole task before the error
        // screen starts.
        if (isErrorFinishEnabled()) {
            startActivity(intent);
            finish();
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void closeApp() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity; the close message is announced after 1000 ms only when accessibility is
        // active.
        BaseActivity.this.finishAffinity();
        if (AccessibilityUtils.isAccessibilityActive(accessibilityManager)) {
            accessibilityHelper.announceResAfter(null, au.com.norrafen.mobile.android.nabconnect.R.string.close_app_message, 1000);
        }
    }

    public void restartApp() {
        // Finish all activities, and go to SplashActivity
        BaseActivity.this.finishAffinity();

        // Started after finishAffinity has been requested, so the splash screen is what remains,
        // opened with NEW_TASK and CLEAR_TOP.
        Intent mainIntent = new Intent(getBaseContext(), SplashActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    public void addVisibilityListener(@NonNull VisibilityListener listener) {
        // No duplicate check: a listener added twice is notified twice per change.
        layoutListeners.add(new WeakReference<>(listener));
    }

    public void notifyVisibilityChanged(Visibility state) {
        List<WeakReference<VisibilityListener>> refs = layoutListeners;

        Iterator<WeakReference<VisibilityListener>> iterator = refs.iterator();
        while (iterator.hasNext()) {
            WeakReference<VisibilityListener> ref = iterator.next();
            // Null and collected references are removed through the iterator, which allows removal
            // while looping.
            if (ref == null) {
                iterator.remove();
                continue;
            }
            VisibilityListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }

            listener.onVisibilityChanged(state);
        }
    }

    /**
     * UNKNOWN when either height is not positive. Example: screen 1920 and visible frame 1000 give
     * a gap of 920 ≥ threshold 384, so VISIBLE; a frame of 1800 gives 120, so GONE.
     */
    public Visibility computeKeyboardState() {
        Visibility state = Visibility.UNKNOWN;
        if (getScreenHeight() > 0 && getVisibleFrameHeight() > 0) {
            state = (getScreenHeight() - getVisibleFrameHeight()) >= getKeyboardThreshold()
                    ? Visibility.VISIBLE
                    : Visibility.GONE;
        }

        return state;
    }

    @VisibleForTesting
    int getVisibleFrameHeight() {
        // Returns -1 without a content view, which makes computeKeyboardState return UNKNOWN.
        View v = findViewById(android.R.id.content);
        int result = -1;
        if (v != null) {
            Rect r = new Rect();
            v.getWindowVisibleDisplayFrame(r);
            result = r.bottom - r.top;
        }

        return result;
    }
    @VisibleForTesting
    int getScreenHeight() {
        // Re-measured on each call and shared by all activities, so a rotation updates it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The threshold is recomputed only when the height changes, keeping the two static values
        // in step.
        if (size.y != screenHeight) {
            screenHeight = size.y;
            keyboardThreshold = screenHeight / 5;
        }
        return screenHeight;
    }

    @VisibleForTesting
    int getKeyboardThreshold() {
        // Reading the screen height fills both static values while they are still -1.
        if (screenHeight <= 0 || keyboardThreshold <= 0) {
            getScreenHeight();
        }
        return keyboardThreshold;
    }

    /**
     * If the content view is missing, nothing is registered and no keyboard changes are reported.
     */
    private void registerKeyboardListener() {
        View view = findViewById(android.R.id.content);
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void unregisterKeyboardListener() {
        View view = findViewById(android.R.id.content);
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    // No further configurable by default
    @Override
    public Configurable configure() {
        return null;
    }

}
