/*
 * Runs the logged-out home. Two tabs, Home and More, swap fragments in one container, while
 * homeRoot outside that container holds the login and one-time password buttons and is shown only
 * with Home. Launch extras can open an error dialog or start the presenter's NPS check. The
 * presenter answers through the NpsView and NpsNavigator methods; banner calls reach
 * UserOptionsFragment only while it is showing with a view. The help list reports clicked
 * positions to onItemClick, which maps each one to a screen.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;
import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.HelpListAdapter;
import au.com.norrafen.connect.help.presentation.view.LoggedOutHelpFragment;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;
import au.com.norrafen.connect.identity.di.DaggerUserOptionsComponent;
import au.com.norrafen.connect.identity.di.UserOptionsDependencies;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * The logged-out home. The Home tab offers login and a one-time password; the More tab lists the
 * help items, which open the help screens, transaction signing and the PIN settings.
 */
public class UserOptionsActivity extends BaseActivity<NpsPresenter>
        implements NpsPresenter.NpsView, NpsPresenter.NpsNavigator, HelpListAdapter.OnItemClickListener {

    /**
     * Both tab fragments share this tag, so the type of the fragment found under it tells which
     * tab is showing.
     */
    private static final String FRAGMENT_TAG = "user_options_content";

    /**
     * Package-private fields with no initialiser; onCreate uses homeOption, moreOption and
     * homeRoot right after super.onCreate, so they must be set by then or it throws.
     */
    View homeRoot;
    TextView homeOption;
    TextView moreOption;
    View oneTimePasswordButton;
    View loginButton;
    AccessibilityManager accessibilityManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_options;
    }

    @Override
    protected void injectDependencies() {
        DaggerUserOptionsComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setUserOptionsModule(new UserOptionsDependencies(this, this))
                .build()
                .injectUserOptionsActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation opens Home. On recreation the fragment restored under the tag decides: a
        // UserOptionsFragment marks Home and shows homeRoot, and anything else marks More and
        // hides it.
        if (savedInstanceState == null) {
            onHomeClicked();
        } else {
            boolean home = findUserOptionsFragment() != null;
            homeOption.setSelected(home);
            moreOption.setSelected(!home);
            homeRoot.setVisibility(home ? View.VISIBLE : View.GONE);
        }

        // The intent is the same after recreation, so after a rotation the error dialog and the
        // NPS check run again from the unchanged extras.
        TitleAndMessage errorMessage = getIntent().getParcelableExtra("KEY_ERROR_MESSAGE");
        if (errorMessage != null) {
            // OK has no listener, so pressing it only closes the dialog.
            showDialog(new AlertDialog.Builder(this)
                    .setTitle(errorMessage.getTitleResId())
                    .setMessage(errorMessage.getMessageResId())
                    .setPositiveButton(android.R.string.ok, null)
                    .create());
        }
        // The extra defaults to false, so only a caller that sets it starts the NPS request.
        if (getIntent().getBooleanExtra("KEY_PERFORM_NPS_FORM_CHECKING", false)) {
            getPresenter().onNpsRequested();
        }
    }

    /**
     * Home shows the login and one-time password buttons over UserOptionsFragment.
     */
    public void onHomeClicked() {
        homeOption.setSelected(true);
        moreOption.setSelected(false);
        homeRoot.setVisibility(View.VISIBLE);
        // A new UserOptionsFragment is made every time, even when Home is already showing.
        showContent(new UserOptionsFragment());
    }

    /**
     * More replaces the home content with the logged-out help list.
     */
    public void onMoreClicked() {
        homeOption.setSelected(false);
        moreOption.setSelected(true);
        homeRoot.setVisibility(View.GONE);
        showContent(new LoggedOutHelpFragment());
    }

    private void showContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_options_content, fragment, FRAGMENT_TAG)
                .commit();
    }

    public void oneTimePasswordClicked() {
        // This is the same PIN screen that transaction signing uses, here with destination "otp"
        // and no other extras.
        Intent intent = new Intent(this, OtpPinEntryActivity.class);
        intent.putExtra("otp_destination", "otp");
        startActivity(intent);
    }

    /**
     * A device that already holds a user key logs in with the PIN; otherwise the customer ID is
     * asked for first.
     */
    public void mobileLoginClicked() {
        // The key is read from the application component's identity store at click time, so it
        // reflects the latest stored value.
        String userKey = ConnectApplication.appComponent.getIdentityStore().getUserKey();
        if (userKey != null) {
            // Example: a stored key goes into LoginPinActivity.createIntent, and a null key opens
            // FirstTimeLoginActivity instead.
            startActivity(LoginPinActivity.createIntent(this, userKey));
        } else {
            startActivity(new Intent(this, FirstTimeLoginActivity.class));
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // Each case ties a fixed position to one screen. Positions 2, 3 and 11, and any other
        // value including a negative one, fall to default and open
        // FrequentlyAskedQuestionsActivity, so every click starts some activity.
        switch (position) {
            case 0:
                intent = new Intent(this, TransactionSigningActivity.class);
                break;
            case 1:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case 4:
                intent = new Intent(this, EnterCurrentPinActivity.class);
                break;
            case 5:
                intent = new Intent(this, ForgotPinActivity.class);
                break;
            case 6:
                intent = new Intent(this, DeactivateDeviceInfoActivity.class);
                break;
            case 7:
                intent = new Intent(this, TermsAndConditionsActivity.class);
                break;
            case 8:
                intent = new Intent(this, PrivacyAndSecurityActivity.class);
                break;
            case 9:
                intent = new Intent(this, FeedbackActivity.class);
                break;
            case 10:
                intent = new Intent(this, AboutAppActivity.class);
                break;
            case 12:
                intent = new Intent(this, ResetUserActivity.class);
                break;
            default:
                intent = new Intent(this, FrequentlyAskedQuestionsActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void showNpsSurvey() {
        // Open and Later each call back into the presenter, which decides what happens next.
        showDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.nps_title)
                .setMessage(R.string.nps_message)
                .setPositiveButton(R.string.nps_open_button, (dialog, which) -> getPresenter().onNpsOpenClicked())
                .setNegativeButton(R.string.nps_later_button, (dialog, which) -> getPresenter().onNpsLater())
                .create());
    }

    @Override
    public void openNpsUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void hideBanner() {
        // Does nothing when More is showing or the fragment has no view yet, and the hide request
        // is not kept for later.
        UserOptionsFragment fragment = findUserOptionsFragment();
        if (fragment != null && fragment.getView() != null) {
            fragment.hideSystemUnavailable();
        }
    }

    @Override
    public void showPreLoginBanner(String message, String title, String url) {
        // The pre- and post-login banners differ only in the preLogin flag passed to the fragment.
        showBanner(message, title, url, true);
    }

    @Override
    public void showPostLoginBanner(String message, String title, String url) {
        showBanner(message, title, url, false);
    }

    private void showBanner(String message, String title, String url, boolean preLogin) {
        UserOptionsFragment fragment = findUserOptionsFragment();
        if (fragment != null && fragment.getView() != null) {
            fragment.showSystemUnavailable(message, title, url, preLogin);
        }
    }

    private UserOptionsFragment findUserOptionsFragment() {
        // Returns null when nothing is under the tag or LoggedOutHelpFragment is showing, and
        // callers take null to mean the Home content is not available.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return fragment instanceof UserOptionsFragment ? (UserOptionsFragment) fragment : null;
    }

    @Override
    public void showNpsForm(String userKey) {
        // userKey is not used; the same survey dialog as showNpsSurvey is shown.
        showNpsSurvey();
    }

    @Override
    public void showFormUnavailable() {
        showMessage(getString(R.string.nps_unavailable));
    }

    @Override
    public void dismiss() {
        dismissDialog();
    }
}
