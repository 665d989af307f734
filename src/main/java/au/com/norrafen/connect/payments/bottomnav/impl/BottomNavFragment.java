/*
 * Bottom navigation bar with four tab views (accounts, payments, create payment, more) that a
 * presenter drives through the tabs view and payment badge view interfaces. The base fragment's
 * component, injection and presenter overrides delegate to protected methods, so a subclass can
 * replace any of those steps. Payment action counts enter through updatePaymentActionCount, pass
 * to the presenter, and come back as navigateTo or navigateToDefault, which show or hide the
 * payments badge. Each selection or badge change then rebuilds the spoken descriptions of the
 * visible tabs.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import android.view.View;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavPresenter;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavTab;
import au.com.norrafen.connect.payments.bottomnav.di.BottomNavComponent;
import au.com.norrafen.connect.payments.bottomnav.di.BottomNavModule;
import au.com.norrafen.connect.payments.bottomnav.di.DaggerBottomNavComponent;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen to show Bottom Nav Fragment
 */
public class BottomNavFragment extends BaseMvpFragment<BottomNavContract.BottomNavPresenter, BottomNavContract.BottomNavModel, BottomNavComponent> implements BottomNavContract.BottomNavTabsView, BottomNavContract.PaymentBadgeView {
    @BindView(R.id.tab_accounts) NabConnectTabView mAccountsTab;

    @BindView(R.id.tab_payments) NabConnectTabView mPaymentsTab;
    @BindView(R.id.tab_create_payment) NabConnectTabView mCreatePaymentTab;
    @BindView(R.id.tab_more) NabConnectTabView mMoreTab;

    /**
     * The order of these ids fixes the positions spoken by updateAccessibility, so reordering them
     * changes the "n of m" numbering.
     */
    @BindViews({R.id.tab_accounts, R.id.tab_payments, R.id.tab_create_payment, R.id.tab_more })
    List<NabConnectTabView> mOrderedTabs;

    /**
     * Filled by the members injector, not by view binding, so it is null until injection has run.
     */
    AccessibilityAnnouncer accessibilityHelper;

    @Override
    protected void injectComponent(@NonNull BottomNavComponent component) {
        injectFragment(component);
    }

    @NonNull
    @Override
    protected BottomNavContract.BottomNavPresenter createPresenter(@NonNull BottomNavComponent component) {
        return providePresenter(component);
    }

    @NonNull
    @Override
    protected BottomNavComponent createComponent() {
        return buildComponent();
    }

    /**
     * Build Dagger component
     *
     * @return Component instance
     */
    @NonNull
    protected BottomNavComponent buildComponent() {
        // A new module is made on each call, while the application-wide component is shared.
        return DaggerBottomNavComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setBottomNavModule(new BottomNavModule())
                .build();
    }

    /**
     * Provide the presenter
     *
     * @param component Dagger component
     * @return Presenter instance
     */
    @NonNull
    protected BottomNavPresenter providePresenter(@NonNull BottomNavComponent component) {
        return component.getPresenter();
    }

    /**
     * Inject the bottom nav component
     *
     * @param component Dagger component
     */
    protected void injectFragment(@NonNull BottomNavComponent component) {
        component.inject(this);
    }

    /**
     * GONE rather than INVISIBLE means the tab takes no space, and both selectTab and
     * updateAccessibility skip it.
     */
    public void setTabVisible(final BottomNavTab tab, final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int visibility = visible ? View.VISIBLE : View.GONE;
                getTabView(tab).setVisibility(visibility);
            }
        });
    }

    /**
     * Mark the given tab as selected and all other visible tabs as not selected.
     */
    public void selectTab(final BottomNavTab tab) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NabConnectTabView tabView = getTabView(tab);

                // Only visible tabs are collected, so a hidden tab keeps whatever selected and
                // bold state it last had.
                List<NabConnectTabView> tabs = new ArrayList<>();
                for (int i = 0; i < mOrderedTabs.size(); i++) {
                    NabConnectTabView t = mOrderedTabs.get(i);
                    if (t.getVisibility() == View.VISIBLE) {
                        tabs.add(t);
                    }
                }

                for (int i = 0; i < tabs.size(); i++) {
                    NabConnectTabView nanvConnectTabView = tabs.get(i);
                    // Bold and selected come from the same identity test, so they always agree; if
                    // the requested tab is hidden, no visible tab matches and every visible tab
                    // ends up unselected.
                    nanvConnectTabView.setBoldText(tabView == nanvConnectTabView);
                    nanvConnectTabView.setSelected(tabView == nanvConnectTabView);
                }

                // Runs after the selection loop so the descriptions read the new selected state.
                updateAccessibility();
            }
        });
    }

    /**
     * Reads the view state directly without going through runOnUiThread, so a selectTab that is
     * still queued may not yet be reflected.
     */
    public boolean isTabSelected(BottomNavTab tab) {
        NabConnectTabView tabView = getTabView(tab);
        return tabView.isSelected();
    }

    public void setTabsEnabled(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guards against the list being null, as it is after the view binding has been
                // unbound.
                if (mOrderedTabs != null) {
                    for (NabConnectTabView tab : mOrderedTabs) {
                        if (tab != null) {
                            tab.setEnabled(enabled);
                        }
                    }
                }

            }
        });
    }

    /**
     * Show the payments tab badge with the given text.
     */
    @Override
    public void navigateTo(final String messageText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the payments badge with the presenter's text, for example "7" or "99+".
                mPaymentsTab.setBadgeVisibility(true);
                mPaymentsTab.setBadgeText(messageText);
                // The badge text is part of the payments tab description, so the descriptions are
                // rebuilt.
                updateAccessibility();
            }
        });

    }

    /**
     * Hide the payments tab badge.
     */
    @Override
    public void navigateToDefault() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPaymentsTab.setBadgeVisibility(false);
            }
        });

    }

    /**
     * The presenter stores the count in the model and, if a badge view is bound, calls back
     * navigateTo or navigateToDefault here.
     */
    public void updatePaymentActionCount(PaymentActionCount paymentActionCount) {
        getPresenter().updateActionCount(paymentActionCount);
    }

    /**
     * Update the accessibility elements
     */
    private void updateAccessibility() {
        // When accessibility is off, the descriptions are left unchanged.
        if (accessibilityHelper.isAccessibilityEnabled()) {
            List<NabConnectTabView> tabs = new ArrayList<>();
            for (int i = 0; i < mOrderedTabs.size(); i++) {
                NabConnectTabView t = mOrderedTabs.get(i);
                if (t.getVisibility() == View.VISIBLE) {
                    tabs.add(t);
                }
            }

            for (int i = 0; i < tabs.size(); i++) {
                NabConnectTabView tab = tabs.get(i);
                String description;
                // With the accounts tab hidden and three visible tabs, the payments tab is at
                // index 0 and is spoken as position 1 of 3; it uses the register string with the
                // badge text only when the presenter's count is above zero.
                if (tab == mPaymentsTab && getPresenter().getBadgeCount() > 0) {
                    description = getString(R.string.payments_register_tab_accessibility, tab.getText(), (i + 1), tabs.size(), tab.isSelected() ? "" : " Not selected . ", mPaymentsTab.getBadgeText());
                } else {
                    description = getString(R.string.tab_accessibility, tab.getText(), (i + 1), tabs.size(), "");
                    // Unselected tabs get a suffix added to the generic description; selected tabs
                    // keep it as formatted.
                    if (!tab.isSelected()) {
                        description += " Not selected";
                    }
                }
                tab.setContentDescription(description);
            }
        }
    }

    /**
     * Get the tab view for a particular tab
     * @param tab Given tab
     * @return Tab view
     */
    private NabConnectTabView getTabView(BottomNavTab tab) {
        NabConnectTabView tabView;
        // A null tab makes this switch throw NullPointerException, and an enum value with no case
        // throws IllegalStateException.
        switch (tab) {
            case TAB_ACCOUNT:
                tabView = mAccountsTab;
                break;
            case TAB_PAYMENT:
                tabView = mPaymentsTab;
                break;
            case TAB_CREATE_PAYMENT:
                tabView = mCreatePaymentTab;
                break;
            case TAB_MORE:
                tabView = mMoreTab;
                break;
            default:
                throw new IllegalStateException("Not supported tab");
        }
        return tabView;
    }

    /** The Navigator's close: the bottom nav closes with its host, as MvpActivity.close finishes it. */
    @Override
    public void close() {
        // Finishes the host activity, which takes this fragment down with it.
        getActivity().finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bottom_nav;
    }

}
