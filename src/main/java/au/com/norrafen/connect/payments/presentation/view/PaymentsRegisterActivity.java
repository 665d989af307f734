/*
 * Hosts the logged-in bottom-navigation screen: one fragment container switched between four tabs
 * (accounts, payments register, create payment, and help shown as the nav's "more" tab), with a
 * toolbar whose title follows the tab. currentTab records the tab shown. It is saved with instance
 * state, restored after recreation, and compared with the target tab to pick the slide direction.
 * currentFragment is the fragment tagged CURRENT_FRAGMENT in the container. Each tab switch
 * disables the bottom nav until onFragmentAction re-enables it after a delay. The presenter
 * reports payment action counts to the nav and the payments fragment, and it is refreshed again
 * whenever the register fragment reports success or failure.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import au.com.norrafen.connect.accounts.impl.AccountsFragment;
import au.com.norrafen.connect.accounts.impl.AccountsFragmentV2;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.FragmentAction;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;
import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.HelpListAdapter;
import au.com.norrafen.connect.help.presentation.view.LoggedInHelpFragment;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavTab;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavFragment;
import au.com.norrafen.connect.payments.create.selecttype.impl.SelectPaymentTypeFragment;
import au.com.norrafen.connect.payments.injection.DaggerPaymentsRegisterComponent;
import au.com.norrafen.connect.payments.providers.PaymentsRegisterModule;
import au.com.norrafen.connect.payments.presentation.detail.PaymentActionCountPresenter;
import au.com.norrafen.connect.paymentsregister.callbacks.PaymentRegisterCallbacks.PaymentRegisterListener;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterFragment;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

public class PaymentsRegisterActivity extends BaseSessionActivity<PaymentActionCountPresenter> implements FragmentAction,
  HelpListAdapter.OnItemClickListener, PaymentActionCountPresenter.PaymentActionCountRouter,
  PaymentActionCountPresenter.PaymentActionCountView, PaymentRegisterListener {

    /**
     * One string serves three purposes: the container fragment's tag, the launch-intent extra
     * holding a tab index, and the saved-state key for currentTab.
     */
    private static final String CURRENT_FRAGMENT = "CURRENT_FRAGMENT";
    private static final String PAYMENT_REGISTER_RELOAD = "PAYMENT_REGISTER_RELOAD";
    private static final String ACTION_FLAGS_EXTRA = "ACTION_FLAGS_EXTRA";
    private static final String AUTHENTICATED = "AUTHENTICATED";
    private static final String EVENT_PAYMENT_COUNT_UPDATED = "EVENT_PAYMENT_COUNT_UPDATED";

    /**
     * These indices belong to this activity; the switch statements map them to BottomNavTab
     * values, with TAB_HELP matching the nav's TAB_MORE.
     */
    private static final int TAB_ACCOUNTS = 0;
    private static final int TAB_PAYMENTS = 1;
    private static final int TAB_CREATE_PAYMENT = 2;
    private static final int TAB_HELP = 3;

    /**
     * Positions within each two-element animation array: enter first, exit second.
     */
    private static final int ENTER_ANIM_INDEX = 0;
    private static final int EXIT_ANIM_INDEX = 1;

    @Inject
    AccessibilityManager accessibilityManager;

    @Inject
    AndroidResources tracker;

    @BindString(R.string.accounts_tab)
    String mAccountsText;

    @BindString(R.string.payments_tab)
    String mPaymentsText;

    @BindString(R.string.more_tab)
    String mMoreText;

    @Inject
    AccessibilityAnnouncer screenHelper;

    /**
     * Decides whether LINKED_ACCOUNT_TRANSFER payments may be created, which shows or hides the
     * create-payment tab and gates its handler.
     */
    @Inject
    PermissionCache paymentTypeSupport;

    private BottomNavFragment bottomNav;
    private Fragment currentFragment;
    private Fragment accountsFragment;
    private Fragment paymentsFragment;
    private Fragment createPaymentFragment;
    private Fragment helpFragment;
    /**
     * Used when the target tab's index is higher than currentTab's, for example accounts (0) to
     * payments (1).
     */
    private Integer[] rightToLeftAnims = {
      R.anim.enter_anim_right_to_left, R.anim.exit_anim_right_to_left
    };
    /**
     * Used when the target tab's index is lower, for example help (3) to payments (1).
     */
    private Integer[] leftToRightAnims = {
      R.anim.enter_anim_left_to_right, R.anim.exit_anim_left_to_right
    };
    /**
     * Stays at payments until onCreate reads the intent or the restored fragments.
     */
    private int currentTab = TAB_PAYMENTS;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments_register;
    }

    @Override
    protected boolean isRootScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold a BottomNavFragment under bottom_nav, because nearly every method
        // here calls bottomNav.
        bottomNav = (BottomNavFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_nav);
        // Non-null only when the fragment manager has restored the tagged fragment after
        // recreation, which selects the else branch below.
        currentFragment = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT);

        // Fills every still-null tab field with a new fragment, so the getters return the same
        // instances from now on.
        initFragments();

        // Show the create payment tab only when linked account transfers are allowed
        bottomNav.setTabVisible(BottomNavTab.TAB_CREATE_PAYMENT, isLinkedAccountTransferEnabled());

        if (null == currentFragment) {
            // On a fresh start the tab comes from the launch intent. An extra of 2 opens create
            // payment, while a missing extra gives 0 and opens accounts. Any other unknown value
            // also falls to the accounts default.
            currentTab = getIntent().getIntExtra(CURRENT_FRAGMENT, 0);
            Fragment mFragment;
            switch (currentTab) {

                case TAB_PAYMENTS:
                    mFragment = getPaymentsFragment();
                    bottomNav.selectTab(BottomNavTab.TAB_PAYMENT);
                    break;

                case TAB_CREATE_PAYMENT:
                    mFragment = getCreatePaymentFragment();
                    bottomNav.selectTab(BottomNavTab.TAB_CREATE_PAYMENT);
                    break;

                case TAB_HELP:
                    mFragment = getHelpFragment();
                    bottomNav.selectTab(BottomNavTab.TAB_MORE);
                    break;

                case TAB_ACCOUNTS:
                default:
                    mFragment = getAccountsFragment();
                    bottomNav.selectTab(BottomNavTab.TAB_ACCOUNT);
                    break;
            }
            // Shows the chosen tab without animation and records it as currentFragment.
            showFragment(mFragment);

        } else {

            // After recreation, the fields are re-pointed at the restored instances, and
            // currentTab is worked out from whichever of them is the tagged current fragment.
            // Either accounts fragment class counts as the accounts tab.
            for (Fragment mFragment : getSupportFragmentManager().getFragments()) {
                if (mFragment instanceof AccountsFragment || mFragment instanceof AccountsFragmentV2) {
                    accountsFragment = mFragment;

                    if (mFragment == currentFragment) {
                        currentTab = TAB_ACCOUNTS;
                    }

                } else if (mFragment instanceof PaymentsRegisterFragment) {
                    // The restored register fragment is a new object, so this activity is set as
                    // its listener again.
                    paymentsFragment = (PaymentsRegisterFragment) mFragment;
                    if ((paymentsFragment) instanceof PaymentsRegisterFragment) {
                        ((PaymentsRegisterFragment) paymentsFragment).setListener(this);
                    }
                    if (mFragment == currentFragment) {
                        currentTab = TAB_PAYMENTS;
                    }

                } else if (mFragment instanceof SelectPaymentTypeFragment) {
                    createPaymentFragment = mFragment;

                    if (mFragment == currentFragment) {
                        currentTab = TAB_CREATE_PAYMENT;
                    }
                } else if (mFragment instanceof LoggedInHelpFragment) {
                    helpFragment = mFragment;

                    if (mFragment == currentFragment) {
                        currentTab = TAB_HELP;
                    }
                }
            }

            initFragments();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared so the register fragment no longer refers to this activity once
        // it is destroyed.
        if (null != paymentsFragment) {
            if ((paymentsFragment) instanceof PaymentsRegisterFragment) {
                ((PaymentsRegisterFragment) paymentsFragment).setListener(null);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies() {
        // Builds the payments-register component from the application-wide component, with a
        // module given this activity for both arguments, then fills this activity's @Inject
        // fields.
        DaggerPaymentsRegisterComponent.builder().setConnectApplicationComponent(ConnectApplication.appComponent)
          .setPaymentsRegisterModule(new PaymentsRegisterModule(this, this))
          .build().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState reads this value back to reselect the same tab.
        outState.putInt(CURRENT_FRAGMENT, currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replays the selection for the saved tab. Payments is selected without animation, and
        // each handler does nothing if the nav already shows that tab. A saved create-payment tab
        // is only reselected while linked transfers are allowed.
        if (null != savedInstanceState && savedInstanceState.containsKey(CURRENT_FRAGMENT)) {
            currentTab = savedInstanceState.getInt(CURRENT_FRAGMENT);
            switch (currentTab) {

                case TAB_PAYMENTS:
                    selectPaymentsTab(false);
                    break;

                case TAB_CREATE_PAYMENT:
                    onCreatePaymentTabSelected();
                    break;

                case TAB_HELP:
                    onMoreTabSelected();
                    break;

                case TAB_ACCOUNTS:
                default:
                    onAccountsTabSelected();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        AccessibilityUtils.hasEnabledServices(accessibilityManager, 1);
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With PAYMENT_REGISTER_RELOAD true, whichever register fragment class is held is
        // refreshed, and the payments tab is then shown without animation if it is not already
        // selected.
        if (null != intent) {
            if (intent.getBooleanExtra(
              PAYMENT_REGISTER_RELOAD, false)) {
                Fragment mFragment = getPaymentsFragment();
                if ((mFragment) instanceof PaymentsRegisterFragment) {
                    ((PaymentsRegisterFragment) mFragment).onRefresh();
                } else if ((mFragment) instanceof au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment) {
                    ((au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment) mFragment).onRefresh();
                }

                if (!bottomNav.isTabSelected(BottomNavTab.TAB_PAYMENT)) {
                    selectPaymentsTab(false);
                }
            }

            // ACTION_FLAGS_EXTRA is an int of intent flag bits, for example NEW_TASK | CLEAR_TOP
            // masks down to NEW_TASK. Only then is the current fragment refreshed, and only if it
            // implements Refreshable.
            if ((intent.getIntExtra(
              ACTION_FLAGS_EXTRA, 0) & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
                if (currentFragment instanceof Refreshable) {
                    ((Refreshable) currentFragment).refresh();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this root screen; it offers logout instead.
        showLogoutDialog();
    }

    private void showFragment(Fragment mFragment) {
        // attach after replace re-shows an instance that a tab switch detached, and the
        // CURRENT_FRAGMENT tag lets onCreate find it again after recreation.
        getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, mFragment, CURRENT_FRAGMENT)
          .attach(mFragment)
          .disallowAddToBackStack()
          .commit();

        this.currentFragment = mFragment;
    }

    @Override
    public void onFragmentAction(Fragment parentFragment) {
        // The tab handlers disable the bottom nav, and this posts to the main looper to re-enable
        // it and announce the window change for accessibility services.
        final int POST_FRAGMENT_ANNOUNCEMENT_DELAY = 500;
        // Re-enable the tabs after a delay of 500ms
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomNav.setTabsEnabled(true);
                screenHelper.announceWindowChange(PaymentsRegisterActivity.this);
            }
        }, POST_FRAGMENT_ANNOUNCEMENT_DELAY);
    }

    @Override
    public void onRegisterSuccess() {
        // Success and failure both refresh the action count; getPresenter may return null here, so
        // it is checked.
        final PaymentActionCountPresenter paymentActionCountPresenter = getPresenter();
        if (paymentActionCountPresenter != null) {
            paymentActionCountPresenter.refresh();
        }
    }

    @Override
    public void onRegisterFailure() {
        final PaymentActionCountPresenter paymentActionCountPresenter = getPresenter();
        if (paymentActionCountPresenter != null) {
            paymentActionCountPresenter.refresh();
        }
    }

    /**
     * Each getter creates its fragment only if the field is null; the payments getter also
     * registers this activity as listener.
     */
    private void initFragments() {
        getAccountsFragment();
        getPaymentsFragment();
        getCreatePaymentFragment();
        getHelpFragment();
    }

    @NonNull
    private Fragment getAccountsFragment() {
        if (accountsFragment == null) {
            accountsFragment = new AccountsFragment();
        }
        return accountsFragment;
    }

    @NonNull
    private Fragment getPaymentsFragment() {
        if (paymentsFragment == null) {
            // The listener is set before the fragment is stored, so any fragment from this getter
            // reports to this activity.
            PaymentsRegisterFragment temp = new PaymentsRegisterFragment();
            temp.setListener(this);
            paymentsFragment = temp;
        }
        return paymentsFragment;
    }

    @NonNull
    private Fragment getCreatePaymentFragment() {
        if (createPaymentFragment == null) {
            createPaymentFragment = SelectPaymentTypeFragment.newInstance();
        }
        return createPaymentFragment;
    }

    @NonNull
    private Fragment getHelpFragment() {
        if (helpFragment == null) {
            helpFragment = new LoggedInHelpFragment();
        }
        return helpFragment;
    }

    public void showLogoutDialog() {
        // The dialog can be cancelled without choosing, and only the positive button acts, by
        // asking the presenter for goToUserOption.
        showDialog(new CustomAlertDialogBuilder(this)
          .setIcon(R.drawable.ic_logout)
          .setTitle(R.string.dialog_logout_warning_title)
          .setContent(R.string.dialog_logout_warning_description)
          .setCancelable(true)
          .setPositiveButton(R.string.dialog_logout_warning_pos_button)
          .setPositiveListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  PaymentActionCountPresenter presenter = getPresenter();
                  presenter.goToUserOption();
              }
          }, true)
          .setNegativeButton(R.string.dialog_logout_warning_neg_button)
          .create());
    }

    @OnClick(R.id.tab_accounts)
    public void onAccountsTabSelected() {
        // The guard makes taps on the tab already shown do nothing. Accounts has the lowest index,
        // so it always slides left to right.
        if (!bottomNav.isTabSelected(BottomNavTab.TAB_ACCOUNT)) {
            bottomNav.selectTab(BottomNavTab.TAB_ACCOUNT);
            bottomNav.setTabsEnabled(false);
            currentTab = TAB_ACCOUNTS;
            // The current fragment is detached, then the target replaces it and is attached, so
            // each tab keeps its one instance across switches.
            getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(leftToRightAnims[PaymentsRegisterActivity.ENTER_ANIM_INDEX],
                leftToRightAnims[PaymentsRegisterActivity.EXIT_ANIM_INDEX])
              .detach(currentFragment)
              .replace(R.id.fragment_container, getAccountsFragment(), CURRENT_FRAGMENT)
              .attach(getAccountsFragment())
              .disallowAddToBackStack()
              .commit();
            currentFragment = getAccountsFragment();
            announceTabSelected();
            setToolbarTitle(R.string.accounts_title);
        }
    }

    @OnClick(R.id.tab_payments)
    public void onPaymentsTabSelected() {
        selectPaymentsTab(true);
    }

    @OnClick(R.id.tab_create_payment)
    public void onCreatePaymentTabSelected() {
        // Does nothing while linked account transfers are not allowed, so the handler agrees with
        // the hidden tab.
        if (isLinkedAccountTransferEnabled()) {
            if (!bottomNav.isTabSelected(BottomNavTab.TAB_CREATE_PAYMENT)) {
                bottomNav.selectTab(BottomNavTab.TAB_CREATE_PAYMENT);
                bottomNav.setTabsEnabled(false);

                Integer[] animationDirection;
                // Only help has a higher index than create payment, so only a move from help
                // slides left to right.
                if (currentTab == TAB_HELP) {
                    animationDirection = leftToRightAnims;
                } else {
                    animationDirection = rightToLeftAnims;
                }

                currentTab = TAB_CREATE_PAYMENT;
                getSupportFragmentManager().beginTransaction()
                  .setCustomAnimations(animationDirection[PaymentsRegisterActivity.ENTER_ANIM_INDEX],
                    animationDirection[PaymentsRegisterActivity.EXIT_ANIM_INDEX])
                  .detach(currentFragment)
                  .replace(R.id.fragment_container, getCreatePaymentFragment(), CURRENT_FRAGMENT)
                  .attach(getCreatePaymentFragment())
                  .disallowAddToBackStack()
                  .commit();
                currentFragment = getCreatePaymentFragment();
                announceTabSelected();
                setToolbarTitle(R.string.create_payment_title);
            }
        }
    }

    @OnClick(R.id.tab_more)
    public void onMoreTabSelected() {
        if (!bottomNav.isTabSelected(BottomNavTab.TAB_MORE)) {
            bottomNav.selectTab(BottomNavTab.TAB_MORE);
            bottomNav.setTabsEnabled(false);
            currentTab = TAB_HELP;
            // Help has the highest index, so any move to it slides right to left.
            getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(rightToLeftAnims[PaymentsRegisterActivity.ENTER_ANIM_INDEX],
                rightToLeftAnims[PaymentsRegisterActivity.EXIT_ANIM_INDEX])
              .detach(currentFragment)
              .replace(R.id.fragment_container, getHelpFragment(), CURRENT_FRAGMENT)
              .attach(getHelpFragment())
              .disallowAddToBackStack()
              .commit();
            currentFragment = getHelpFragment();
            announceTabSelected();
            setToolbarTitle(R.string.help_activity_title);
        }
    }

    /**
     * animate is false when called from state restore or an onNewIntent reload. With currentTab 3
     * (help) or 2 (create), the slide is left to right; from accounts (0) it is right to left.
     */
    private void selectPaymentsTab(boolean animate) {
        if (!bottomNav.isTabSelected(BottomNavTab.TAB_PAYMENT)) {
            bottomNav.selectTab(BottomNavTab.TAB_PAYMENT);
            bottomNav.setTabsEnabled(false);
            Integer[] animationDirection;
            if (currentTab == TAB_HELP || currentTab == TAB_CREATE_PAYMENT) {
                animationDirection = leftToRightAnims;
            } else {
                animationDirection = rightToLeftAnims;
            }
            // currentTab is updated only after the direction is chosen, because that choice reads
            // the previous tab.
            currentTab = TAB_PAYMENTS;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(animationDirection[PaymentsRegisterActivity.ENTER_ANIM_INDEX],
                  animationDirection[PaymentsRegisterActivity.EXIT_ANIM_INDEX]);
            }
            transaction
              .detach(currentFragment)
              .replace(R.id.fragment_container, getPaymentsFragment(), CURRENT_FRAGMENT)
              .attach(getPaymentsFragment())
              .disallowAddToBackStack()
              .commit();
            currentFragment = getPaymentsFragment();
            announceTabSelected();
            setToolbarTitle(R.string.CT0100);
        }
    }

    private void announceTabSelected() {
        announceViewText(R.id.login_root, R.string.tab_selected);
    }

    /**
     * Sets both the activity title and the action bar title, then redraws the toolbar and applies
     * the base class's title styling.
     */
    private void setToolbarTitle(@StringRes int titleRes) {
        setTitle(titleRes);
        getSupportActionBar().setTitle(getString(titleRes));
        toolbar.invalidate();
        styleToolbarTitle();
    }

    private boolean isLinkedAccountTransferEnabled() {
        return paymentTypeSupport.canCreatePayment(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER);
    }

    /**
     * position is the row index in the help list. Position 3 and any unlisted position open the
     * FAQ screen. Position 11 offers to log out and starts nothing. Every started
     * screen receives AUTHENTICATED set to true.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent;
        switch (position) {
            case 1:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case 2:
                intent = new Intent(this, FrequentlyAskedQuestionsActivity.class);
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

            case 11:
                showLogoutDialog();
                return;

            case 12:
                intent = new Intent(this, ResetUserActivity.class);
                break;

            default:
                intent = new Intent(this, FrequentlyAskedQuestionsActivity.class);
                break;
        }

        intent.putExtra(AUTHENTICATED, true);
        startActivity(intent);
    }

    /**
     * Posted with runOnUiThread so the nav and fragment updates run on the main thread, whatever
     * thread calls this.
     */
    @Override
    public void showPaymentActionCount(final PaymentActionCount paymentActionCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bottomNav.updatePaymentActionCount(paymentActionCount);

                // Only a v2 register fragment receives the count. If it is not yet added, the
                // count is saved in its arguments under EVENT_PAYMENT_COUNT_UPDATED; otherwise it
                // is pushed directly.
                if (paymentsFragment instanceof au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment) {

                    if (paymentsFragment != null && !paymentsFragment.isAdded()) {

                        Bundle bundle;
                        // Existing arguments are reused so their other keys are kept alongside the
                        // count.
                        if (paymentsFragment.getArguments() == null) {
                            bundle = new Bundle();
                        } else {
                            bundle = paymentsFragment.getArguments();
                        }

                        bundle.putSerializable(EVENT_PAYMENT_COUNT_UPDATED, paymentActionCount);
                        paymentsFragment.setArguments(bundle);

                    } else {
                        au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment mPaymentsRegisterFragment =
                          (au.com.norrafen.connect.paymentsregister.v2.impl.PaymentsRegisterFragment) paymentsFragment;
                        mPaymentsRegisterFragment.updatePaymentCount(paymentActionCount);
                    }
                }
            }
        });
    }

    /**
     * Tab fragments implement this to reload when the activity is relaunched with NEW_TASK set in
     * ACTION_FLAGS_EXTRA.
     */
    public interface Refreshable {
        void refresh();
    }
}
