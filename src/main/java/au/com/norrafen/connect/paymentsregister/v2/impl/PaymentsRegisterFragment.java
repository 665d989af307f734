/*
 * Shows the payments register: a scrolling list of payments under two tabs (all payments, payments
 * the user can authorise), with pull-to-refresh, loading more rows on scroll, and picking payments
 * to authorise. User events from the list, tabs, swipe layout, toolbar item and authorise button
 * go to the presenter from getPresenter(). The presenter calls back through the screen methods,
 * and most of them post their view work with runOnUiThread. Some state is shared: loadMoreEnabled
 * gates scroll-driven loading, selectedPaymentId is used to restore accessibility focus on resume,
 * and tabModel holds the tab labels that showMessage and showContent rewrite. onViewCreated must
 * run first, because it builds the layout manager, the tab mapping and the tab rows that later
 * callbacks read.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.FragmentAction;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.ui.ErrorViewLayout;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;
import au.com.norrafen.connect.paymentsregister.callbacks.PaymentRegisterCallbacks;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.paymentsregister.v2.injection.DaggerPaymentsRegisterComponent;
import au.com.norrafen.connect.paymentsregister.v2.injection.PaymentsRegisterComponent;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;
import au.com.norrafen.nabcommonui.view.widget.TwoColumnRowList;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentsRegisterFragment extends BaseMvpFragment<PaymentRegisterContract.PaymentRegisterModel, PaymentRegisterContract.PaymentRegisterPresenter, PaymentsRegisterComponent>
        implements SwipeRefreshLayout.OnRefreshListener, PaymentsRegisterActivity.Refreshable, PaymentRegisterContract.PaymentRegisterScreen, PaymentListAdapter.PaymentSelectionListener {

    /**
     * Argument key carrying an updated payment action count.
     */
    private static final String EVENT_PAYMENT_COUNT_UPDATED = "EVENT_PAYMENT_COUNT_UPDATED";



    /**
     * Pull distance read from a dimension resource and passed to the swipe layout in
     * onViewCreated.
     */
    @BindDimen(R.dimen.distance_to_trigger_pull_to_refresh_sync) int distanceToTriggerSync;

    @BindView(R.id.list_view_payments)
    RecyclerView mPaymentsRecyclerView;

    /**
     * Injected in injectComponent. Used for plural and plain strings in the count, sub-header and
     * snackbar texts.
     */
    @Inject
    AndroidResources stringFormatter;

    @BindView(R.id.txt_list_empty)
    ErrorViewLayout mErrorTextView;

    @BindView(R.id.txt_payments_list_selected)
    TextView mSubHeaderTextView;

    @BindView(R.id.btn_authorise)
    Button mAuthoriseButton;

    @BindView(R.id.layout_content)
    View mContentLayout;

    /**
     * Injected helper. Its isAccessibilityEnabled check gates every focus move and announcement in
     * this fragment.
     */
    @Inject
    AccessibilityAnnouncer accessibilityHelper;

    @BindView(R.id.payment_list_header_display)
    View mHeaderDisplayLayout;

    @BindView(R.id.swipe_refresh_layout)
    AccessibilitySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.payment_list_tab_header)
    NabTabLayoutView paymentListTabHeader;

    /**
     * Created in onViewCreated. The scroll listener and the focus helpers read it, so they rely on
     * the view having been created first.
     */
    LinearLayoutManager layoutManager;

    /**
     * Captured in onPrepareOptionsMenu and null until the menu is first prepared. While it is
     * null, updateAuthoriseDescription does nothing.
     */
    MenuItem authoriseMenuItem;

    /**
     * The success snackbar built by refresh(). dismissSnackbar dismisses it and clears the field,
     * so at most one is tracked at a time.
     */
    private Snackbar snackbar;

    /**
     * Starts as an empty weak reference, so onResume's get() returns null when the host does not
     * implement FragmentAction. Being weak, it does not keep the host activity reachable.
     */
    private WeakReference<FragmentAction> activityListenerRef = new WeakReference<>(null);

    /**
     * Created lazily by getAdapter and kept across view recreation, so the same adapter is set on
     * each new RecyclerView.
     */
    private PaymentListAdapter adapter;

    /**
     * Tab rows: index 0 is all payments and index 1 is authorisable payments, in the same order as
     * tabsByPosition. Built only when null, so later label changes to row 1 survive a view
     * recreation.
     */
    private TwoColumnRowList tabModel;

    /**
     * Listener told about register success on refresh and failure in hideBusyIndicator. Each use
     * checks for null first.
     */
    private PaymentRegisterCallbacks.PaymentRegisterListener progressController;

    /**
     * Gate for scroll-triggered loading. showLoadMoreErrorSnackbar sets it false. The dismiss
     * listener of that dialog and onPause set it back to true.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Id of the payment last tapped. restoreFocus uses it to move accessibility focus back to that
     * row. onRefresh and resetToAllPayments clear it.
     */
    private String selectedPaymentId;

    /**
     * Asks the presenter for more rows when a downward scroll brings the end of the list into
     * view.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls (dy > 0) count, so upward nudges such as the one in
            // showLoadMoreError never start a load.
            if (dy > 0 && loadMoreEnabled) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // The last visible position reaches the end. Example: 8 visible children, first
                // visible at 42, 50 items gives 50 >= 50, so a load is requested. First visible at
                // 40 gives 48 < 50, so nothing happens. Consecutive scroll events near the end
                // repeat the call.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // The presenter is exposed under the model type of the base class and can be
                    // null, hence the check.
                    PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
                    if (model != null)
                        model.loadMoreIfNeeded();
                }
            }
        }
    };

    /**
     * Tab index to filter, filled in onViewCreated. getTabPosition does the reverse lookup.
     */
    private HashMap<Integer, PaymentRegisterContract.PaymentFilter> tabsByPosition = new HashMap<>();

    /**
     * Only a change of tab has an effect. Unselect and reselect are ignored.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Forwards the filter mapped to the tab's index. An index missing from the map would
            // pass null.
            getPresenter().setFilter(tabsByPosition.get(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };


    /**
     * Wires the list, swipe layout and tabs once the bound views exist. Order matters: the layout
     * manager must be set before the scroll listener can read it.
     */
    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // The scroll listener and the focus helpers all use this same manager, so it is stored in
        // a field.
        layoutManager = new LinearLayoutManager(getActivity());
        mPaymentsRecyclerView.setLayoutManager(layoutManager);

        // Allow fragment to participate in the activity's options menu.
        setHasOptionsMenu(true);

        // getAdapter reuses an existing adapter, so the rows already loaded reappear after a view
        // recreation.
        mPaymentsRecyclerView.setAdapter(getAdapter());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mPaymentsRecyclerView.getContext(),
                layoutManager.getOrientation());
        mPaymentsRecyclerView.addItemDecoration(dividerItemDecoration);
        mPaymentsRecyclerView.addOnScrollListener(scrollListener);
        // Gives the list the standard RecyclerView accessibility behaviour for screen readers.
        mPaymentsRecyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(mPaymentsRecyclerView));

        // Setup the SwipeRefreshLayout
        mSwipeRefreshLayout.setAccessibilityRefreshButtonLabel(R.string.payment_list_accessibility_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.connect_red);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Uses the bound dimension, so the pull length comes from resources rather than the widget
        // default.
        mSwipeRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);
        // Pull-to-refresh reaches onRefresh in this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Update the tab layout.
        ViewCompat.setElevation(paymentListTabHeader, getResources().getDimension(R.dimen.card_margin));
        // Positions must match the row order added to tabModel below: 0 for all payments, 1 for
        // authorisable payments.
        tabsByPosition.put(0, PaymentRegisterContract.PaymentFilter.ALL_PAYMENT);
        tabsByPosition.put(1, PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS);

        // Initialise the tab text.
        if (tabModel == null) {
            // Add tab for all payments.
            tabModel = new TwoColumnRowList();
            // Rows are added only on the first build. A recreated view reuses the existing rows,
            // including any count text set by showMessage.
            TwoColumnRowList.TwoColumnRow.Builder allRow = new TwoColumnRowList.TwoColumnRow.Builder();
            allRow.setLabel(getString(R.string.payment_tab_all));
            tabModel.addRow(allRow.build());

            // Add tab for payments I can authorise.
            TwoColumnRowList.TwoColumnRow.Builder canAuthRow = new TwoColumnRowList.TwoColumnRow.Builder();
            canAuthRow.setLabel(getString(R.string.payment_tab_authorise));
            tabModel.addRow(canAuthRow.build());
        }

        // The data source is set before the listener is added.
        paymentListTabHeader.setTabDataSource(tabModel);
        // From here on, every tab change is forwarded to the presenter as a filter.
        paymentListTabHeader.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Supplies an updater that applies a payment action count passed in the fragment arguments to
     * the presenter.
     */
    @Override
    @Nullable
    protected MvpContracts.ModelUpdater<PaymentRegisterContract.PaymentRegisterPresenter> createModel() {
        return new MvpContracts.ModelUpdater<PaymentRegisterContract.PaymentRegisterPresenter>() {
            @Override
            public void updateModel(PaymentRegisterContract.PaymentRegisterPresenter model) {
                Bundle bundle = getArguments();
                if (bundle != null && bundle.containsKey(EVENT_PAYMENT_COUNT_UPDATED)) {
                    // The count was stored as a Serializable under this key, so it is cast back
                    // here.
                    PaymentActionCount count = (PaymentActionCount) bundle.getSerializable(EVENT_PAYMENT_COUNT_UPDATED);
                    model.setActionCount(count);
                    // Removing the key and storing the bundle again makes the count apply only
                    // once. A later updateModel call finds no key and leaves the presenter alone.
                    bundle.remove(EVENT_PAYMENT_COUNT_UPDATED);
                    setArguments(bundle);
                }
            }
        };
    }

    /**
     * Builds the Dagger component for this screen on top of the application-wide component held by
     * ConnectApplication.
     */
    @Override
    @NonNull
    protected PaymentsRegisterComponent createComponent() {
        return DaggerPaymentsRegisterComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .build();
    }

    @Override
    protected void injectComponent(@NonNull PaymentsRegisterComponent injector) {
        injector.injectMembers(this);
    }


    /**
     * The presenter is whatever the component's screen() binding provides.
     */
    @NonNull
    @Override
    protected PaymentRegisterContract.PaymentRegisterModel createPresenter(@NonNull PaymentsRegisterComponent injector) {
        return injector.screen();
    }


    /**
     * Keeps a weak handle on the host only when it implements FragmentAction. Otherwise the empty
     * reference from the field initialiser stays.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentAction) {
            activityListenerRef = new WeakReference<>((FragmentAction) context);
        }
    }




    /**
     * Only delegates to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells the host this fragment is active, then tries to put accessibility focus back on the
     * last tapped payment.
     */
    @Override
    public void onResume() {
        super.onResume();

        FragmentAction activityListener = activityListenerRef.get();
        if (activityListener != null) {
            // The host is called with this fragment only while the weak reference still holds it.
            activityListener.onFragmentAction(this);
        }

        // Runs after super.onResume so that the list view exists when the post inside restoreFocus
        // fires.
        restoreFocus();
    }

    /**
     * Clears dialogs and the refresh spinner so nothing is left on screen while paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (getBaseActivity() != null) {
            getBaseActivity().dismissDialog();
            getBaseActivity().hideLoadingDialog();
            // Re-enables scroll loading so that pausing while the load-more error dialog is up
            // does not leave loading switched off.
            loadMoreEnabled = true;
        }

        // Stop the swipe refresh animation.
        if (mSwipeRefreshLayout != null) {
            // Stops the spinner and clears its drawing cache and animation, so a half-finished
            // refresh animation is not left behind.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * Detaches the swipe layout's listeners before the base class tears the views down, so no
     * refresh or touch-exploration callback reaches a fragment without views.
     */
    @Override
    public void onDestroyView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.unregisterTouchExplorationListener();
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        // The snackbar is anchored to mContentLayout, which goes away with the view.
        dismissSnackbar();
        super.onDestroyView();
    }

    /**
     * Adds the toolbar authorise action. Its visibility is decided later in onPrepareOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_payments_i_can_authorise, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The toolbar authorise item is visible only while the presenter reports a selection.
     * showDetails, hideDetails and setSelectable call invalidateOptionsMenu, which brings the menu
     * back here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        authoriseMenuItem = menu.findItem(R.id.toolbar_authorise_action);
        if (authoriseMenuItem != null && model != null) {
            authoriseMenuItem.setVisible(model.hasSelection());
            // Refreshes the item's content description from the button text whenever the menu is
            // prepared.
            updateAuthoriseDescription();
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The toolbar authorise action calls the presenter's refresh, the same as the on-screen
     * button. The base result is returned, so this method itself never consumes the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null && item.getItemId() == R.id.toolbar_authorise_action) {
            model.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Casts the host activity. It yields null when detached and throws if the host is not a
     * BaseActivity.
     */
    private BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    /**
     * The count both picks the plural form and fills the placeholder. For example, 1 gives the
     * singular text and 5 the plural. Html.fromHtml turns markup in the resource into styled text.
     */
    @Override
    public void showAllCount(final int numberOfPayments) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setText(Html.fromHtml(stringFormatter.getQuantityString(R.plurals.payments_list_all_payment_subheader_text, numberOfPayments, numberOfPayments)));
                mSubHeaderTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same as showAllCount, but with the sub-header text for payments the user can authorise.
     */
    @Override
    public void showAuthorisableCount(final int numberOfPayments) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setText(Html.fromHtml(stringFormatter.getQuantityString(R.plurals.payments_list_payment_i_can_auth_subheader_text, numberOfPayments, numberOfPayments)));
                mSubHeaderTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the sub-header count line.
     */
    @Override
    public void hideEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the adapter's footer row.
     */
    @Override
    public void hideError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().hideFooter();
            }
        });
    }

    /**
     * Hides the on-screen authorise button and asks for the menu to be prepared again so the
     * toolbar item is re-evaluated.
     */
    @Override
    public void showDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAuthoriseButton.setVisibility(View.GONE);
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    /**
     * Shows the on-screen authorise button and rebuilds the menu. This is the reverse of
     * showDetails.
     */
    @Override
    public void hideDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAuthoriseButton.setVisibility(View.VISIBLE);
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    /**
     * Hides the tab header.
     */
    @Override
    public void showFilter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hide the tab header.
                paymentListTabHeader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the tab header again.
     */
    @Override
    public void hideFilter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show the tab header.
                paymentListTabHeader.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hands the new selection to the adapter without moving focus.
     */
    @Override
    public void showItems(final PaymentSelection selection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().setSelection(selection);
            }
        });
    }

    /**
     * After updating the list, the focus target counts back from the end. For example, count 30
     * and position 5 targets row 25. Focus moves only when accessibility is on.
     */
    @Override
    public void showItems(final PaymentSelection selection, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().setSelection(selection);
                scrollToPosition(selection.count() - position);
            }
        });
    }

    /**
     * Hides the sub-header count line.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows both the sub-header and the authorise button.
     */
    @Override
    public void showFooterProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setVisibility(View.VISIBLE);
                mAuthoriseButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Any count above zero uses the plural button text. For example, 3 gives the text for several
     * payments. Zero or less uses the fixed none text.
     */
    @Override
    public void showCount(final int numberSelected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String buttonText;
                if (numberSelected > 0) {
                    buttonText = stringFormatter.getQuantityString(R.plurals.payments_list_authorise_button_num_payments, numberSelected, numberSelected);
                } else {
                    buttonText = stringFormatter.getString(R.string.payments_list_authorise_button_num_payments_none);
                }

                mAuthoriseButton.setText(buttonText);
                // Keeps the toolbar item's spoken label in step with the new button text.
                updateAuthoriseDescription();
            }
        });
    }

    /**
     * Rebuilds the menu and enables or disables the authorise button, then refreshes the spoken
     * label.
     */
    @Override
    public void setSelectable(final boolean selectable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().invalidateOptionsMenu();
                mAuthoriseButton.setEnabled(selectable);
                updateAuthoriseDescription();
            }
        });
    }

    /**
     * Selects the tab mapped to the filter, or tab 0 when the filter is not mapped. If that tab
     * was not already selected, tabSelectedListener forwards its filter back to the presenter.
     */
    @Override
    public void showFilterLabel(final PaymentRegisterContract.PaymentFilter filter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentListTabHeader.getTabAt(getTabPosition(filter)).select();
            }
        });
    }

    /**
     * Redraws every row and starts the pull-to-refresh spinner.
     */
    @Override
    public void showBusyIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Reports a register failure to the progress listener, if any, then shows the activity's
     * loading overlay with the payment loading text.
     */
    @Override
    public void hideBusyIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressController != null) {
                    progressController.onRegisterFailure();
                }

                getBaseActivity().showLoading(R.string.payment_loading);
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner.
     */
    @Override
    public void hideRetryButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Hides the activity's loading dialog.
     */
    @Override
    public void clearItems() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    /**
     * Shows the footer row, then, with accessibility on, moves focus to the last visible row.
     */
    @Override
    public void showLoadMoreIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().showFooter();
                scrollToLastVisible();
            }
        });
    }

    /**
     * Posted straight to the list rather than through runOnUiThread. The 10 ms delay lets the
     * footer be laid out first. With 20 data rows the target is position 21, past the last data
     * row.
     */
    @Override
    public void showLoadingMoreProgress() {
        mPaymentsRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound by the time the post runs.
                if (mPaymentsRecyclerView != null) {
                    mPaymentsRecyclerView.smoothScrollToPosition(getAdapter().getDataCount() + 1);
                }
            }
        }, 10);
    }

    /**
     * Removes the footer row added by showLoadMoreIndicator.
     */
    @Override
    public void hideLoadMoreIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().hideFooter();
            }
        });
    }

    /**
     * Redraws all rows without changing the data.
     */
    @Override
    public void resetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * The count is passed only to pick the plural form; no format arguments are supplied. The text
     * appears in the activity's loading dialog.
     */
    @Override
    public void showSelectedCount(final int assessmentCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String messageText = stringFormatter.getQuantityString(R.plurals.payment_assessment, assessmentCount);
                getBaseActivity().showLoadingDialog(messageText);
            }
        });
    }

    /**
     * Hides the activity's loading dialog.
     */
    @Override
    public void prepareContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    /**
     * Opens the authorisation screen with the chosen payments and the presenter store, tagged as
     * coming from the payment register section. This runs directly, not through runOnUiThread.
     */
    @Override
    public void showPayments(List<PaymentDetails> selectedPayments) {
        Intent intent = PaymentsAuthorisationActivity.createIntent(getContext(), getPresenterStore(), selectedPayments, PaymentsAuthorisationContract.PaymentSection.PAYMENT_REGISTER);
        startActivity(intent);
    }

    /**
     * Shows the error view and removes the list from accessibility, so screen readers skip the
     * hidden rows.
     */
    @Override
    public void showErrorBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ErrorViewLayout.Builder errorBuilder = new ErrorViewLayout.Builder();
                errorBuilder.setMessageRes(R.string.payment_list_authorise_error)
                        .setIconRes(R.drawable.ic_thumbs_down)
                        .setActionTextRes(R.string.create_payment_add_new_payee)
                        .setIconWidthRes(R.dimen.payment_register_item_error_drawable_width)
                        .setVisibility(false, true, false, true);

                mErrorTextView.setVisibility(View.VISIBLE);
                mErrorTextView.applyState(errorBuilder);

                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        });
    }

    /**
     * Shows a retry dialog. Try again calls the presenter's onRetry; cancel only closes it.
     */
    @Override
    public void showErrorSnackbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
                        if (model != null) {
                            model.onRetry();
                        }
                    }
                };

                AlertDialog alertDialog = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY001_title)
                        .setContent(R.string.PAY001)
                        .setCancelable(true)
                        .setPositiveButton(R.string.button_try_again)
                        .setPositiveListener(listener, true)
                        .setNegativeButton(R.string.button_cancel)
                        .create();

                getBaseActivity().showDialog(alertDialog);
            }
        });
    }

    /**
     * Hides the error view and makes the list accessible again. This reverses showErrorBanner and
     * showEmptyState.
     */
    @Override
    public void hideContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorTextView.setVisibility(View.GONE);
                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        });
    }

    /**
     * Load-failure dialog. Try again asks the presenter for more rows. Cancel resets the screen to
     * the all payments filter through resetToAllPayments.
     */
    @Override
    public void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
                        if (model != null) {
                            model.onLoadMore();
                        }
                    }
                };

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        resetToAllPayments();
                    }
                };

                AlertDialog alertDialog = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY002_title)
                        .setContent(R.string.PAY002)
                        .setCancelable(true)
                        .setPositiveButton(R.string.button_try_again)
                        .setPositiveListener(retryListener, true)
                        .setNegativeButton(R.string.button_cancel)
                        .setNegativeListener(cancelListener, true)
                        .create();

                getBaseActivity().showDialog(alertDialog);
            }
        });
    }

    /**
     * One-button dialog with no listener. It only informs.
     */
    @Override
    public void showSelectionLimitExceeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY004_title)
                        .setContent(R.string.PAY004)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY004_pos_button)
                        .create();

                getBaseActivity().showDialog(alertDialog);
            }
        });
    }

    /**
     * Scroll loading is turned off before the post, so scroll events that arrive before the dialog
     * appears cannot start another load. Try again calls loadMoreIfNeeded directly, regardless of
     * the flag.
     */
    @Override
    public void showLoadMoreErrorSnackbar() {
        loadMoreEnabled = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DialogInterface.OnClickListener retryClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
                        if (model != null) {
                            model.loadMoreIfNeeded();
                        }
                    }
                };

                AlertDialog alertDialog = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY011_title)
                        .setContent(R.string.PAY011)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY011_pos_button)
                        .setPositiveListener(retryClickListener, true)
                        .setNegativeButton(R.string.PAY011_neg_button)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Any way of closing the dialog, including cancel or back, turns
                                // scroll loading back on.
                                loadMoreEnabled = true;
                            }
                        })
                        .create();

                getBaseActivity().showDialog(alertDialog);
            }
        });
    }

    /**
     * Dismisses the success snackbar before opening the summary screen for a single payment.
     */
    @Override
    public void showPayment(final PaymentDetails paymentDetails) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissSnackbar();

                Intent intent = PaymentSummaryActivity.createIntent(getActivity(), getPresenterStore(), paymentDetails);
                startActivity(intent);
            }
        });
    }

    /**
     * Rewrites the authorisable tab (row 1) with the count text. A text longer than one character,
     * such as "12", gets the smaller bubble font, and "5" keeps the normal one. The value joins
     * the tab label with a count phrase.
     */
    @Override
    public void showMessage(@NonNull final String messageText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TwoColumnRowList.TwoColumnRow row = tabModel.getRow(1);
                if (row != null) {
                    row.setLabelContentDescription(messageText);
                    row.setLabelFontSizeRes(messageText.length() > 1 ? R.dimen.tab_bubble_text_small : R.dimen.tab_bubble_text_normal);
                    row.setValue(getString(R.string.payment_tab_authorise) + getString(R.string.payment_tab_authorise_accessibility_payment_count, messageText));
                    paymentListTabHeader.setTabDataSourceAndRefresh(tabModel);
                }
            }
        });
    }

    /**
     * Clears the count from the authorisable tab. There is no row null check, so it relies on the
     * two rows built in onViewCreated.
     */
    @Override
    public void showContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TwoColumnRowList.TwoColumnRow row = tabModel.getRow(1);
                row.setLabelContentDescription(null);
                row.setValue(getString(R.string.payment_tab_authorise));
                paymentListTabHeader.setTabDataSourceAndRefresh(tabModel);
            }
        });
    }

    /**
     * Shows the empty view with a message that depends on the filter. Any other filter shows the
     * view with whatever state it last had.
     */
    @Override
    public void showEmptyState(final PaymentRegisterContract.PaymentFilter filter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorTextView.setVisibility(View.VISIBLE);
                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                ErrorViewLayout.Builder errorBuilder;
                if (filter == PaymentRegisterContract.PaymentFilter.ALL_PAYMENT) {
                    // If all payments tab is selected display an all good message.
                    errorBuilder = new ErrorViewLayout.Builder();
                    errorBuilder.setMessageRes(R.string.payment_list_authorise_empty_all_payments)
                            .setIconRes(R.drawable.ic_thumbs_up)
                            .setIconWidthRes(R.dimen.payment_register_item_error_drawable_width)
                            .setVisibility(false, true, false, true);

                    mErrorTextView.applyState(errorBuilder);
                } else if (filter == PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS) {
                    // If authorise payments tab is selected display give permission message.
                    errorBuilder = new ErrorViewLayout.Builder();
                    errorBuilder.setTitleRes(R.string.CT0132)
                            .setMessageRes(R.string.payment_list_authorise_empty_auth_payments_new)
                            .setIconRes(R.drawable.ic_no_need_auth)
                            .setIconWidthRes(R.dimen.payment_register_item_error_drawable_width)
                            .setVisibility(true, true, false, true);
                    mErrorTextView.applyState(errorBuilder);
                }
            }
        });
    }

    /**
     * After 300 ms, nudges the list up by one pixel. Because dy is negative, the scroll listener
     * does not start another load.
     */
    @Override
    public void showLoadMoreError() {
        mPaymentsRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPaymentsRecyclerView != null) {
                    mPaymentsRecyclerView.scrollBy(0, -1);
                }
            }
        }, 300);
    }

    /**
     * Delegates to the adapter's registerEmptyObserver.
     */
    @Override
    public void showSelectionLimit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().registerEmptyObserver();
            }
        });
    }

    /**
     * Delegates to the adapter's updateEmptyView.
     */
    @Override
    public void hideSelectionLimit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter().updateEmptyView();
            }
        });
    }

    /**
     * Reads out the refresh announcement on the swipe layout, only when accessibility is on.
     */
    @Override
    public void showRetry() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (accessibilityHelper.isAccessibilityEnabled()) {
                    accessibilityHelper.announceRes(mSwipeRefreshLayout, R.string.payment_list_accessibility_refresh_announcement, null);
                }
            }
        });
    }

    /**
     * Entry point for pushing a new action count. Without a presenter the count is dropped, unlike
     * the argument path in createModel.
     */
    public void updatePaymentCount(PaymentActionCount paymentActionCount) {
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null) {
            model.onActionCountChanged(paymentActionCount);
        }
    }

    /**
     * Clears selectedPaymentId first, so restoreFocus will not aim at a row from the old list,
     * then asks the presenter to reload.
     */
    @Override
    public void onRefresh() {
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        selectedPaymentId = null;

        if (model != null) {
            model.onRetry();
        }

        if (progressController != null) {
            // Reports success to the progress listener as soon as the refresh starts, not when it
            // finishes.
            progressController.onRegisterSuccess();
        }
    }

    /**
     * Records the tapped payment's id before forwarding, so that on return restoreFocus can find
     * its row.
     */
    @Override
    public void onPaymentSelected(PaymentItem item) {
        selectedPaymentId = item.getPayment().paymentId;
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null) {
            model.onItemSelected(item);
        }
    }

    /**
     * Does the same as the toolbar authorise action: asks the presenter to refresh.
     */
    @OnClick(R.id.btn_authorise)
    public void onAuthoriseButtonClicked() {
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null) {
            model.refresh();
        }
    }

    /**
     * A checkbox change dismisses any success snackbar, then updates the presenter's selection.
     */
    @Override
    public void onPaymentAuthoriseChanged(PaymentItem item, boolean checked) {
        dismissSnackbar();
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null) {
            model.updateSelection(item, checked);
        }
    }

    /**
     * Replaces any existing snackbar with a success message. When it is dismissed with
     * accessibility on, focus moves to the toolbar title, and each step checks for null.
     */
    @Override
    public void refresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissSnackbar();
                snackbar = new SnackbarHelper.SnackbarBuilder(mContentLayout, stringFormatter, accessibilityHelper)
                        .withSuccess(true)
                        .withMessageRes(R.string.CT0060)
                        .withMode(SnackbarHelper.AccessibilityMode.FOCUS)
                        .withCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int op) {
                                if (accessibilityHelper.isAccessibilityEnabled()) {
                                    BaseActivity activity = getBaseActivity();
                                    if (activity != null) {
                                        Toolbar toolbar = activity.getToolbar();
                                        if (toolbar != null) {
                                            TextView title = ViewUtils.findToolbarTitle(toolbar);
                                            if (title != null) {
                                                accessibilityHelper.focusViewSoon(title);
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        .build();
            }
        });
    }

    /**
     * Clears the remembered payment and switches the presenter to the all payments filter. The
     * cancel button of the load-error dialog also calls this.
     */
    public void resetToAllPayments() {
        selectedPaymentId = null;
        PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
        if (model != null) {
            model.setFilter(PaymentRegisterContract.PaymentFilter.ALL_PAYMENT, true);
        }
    }

    /**
     * Creates the adapter on first use with this fragment as its listener, so row taps and
     * checkbox changes come back here.
     */
    private PaymentListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PaymentListAdapter(getContext(), false, true);
            adapter.setListener(this);
        }
        return adapter;
    }

    /**
     * Posts the work so that the toolbar item's view is looked up after the menu has been laid
     * out. The spoken label is the button text followed by the button suffix.
     */
    private void updateAuthoriseDescription() {
        if (authoriseMenuItem != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The activity may have gone or be finishing by the time the post runs.
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    // The toolbar item's view is found by the menu item id. If it is not on
                    // screen, the label is left as it was.
                    View view = getActivity().findViewById(authoriseMenuItem.getItemId());
                    if (view != null) {
                        String suffix = getString(R.string.txt_button_suffix);
                        view.setContentDescription(mAuthoriseButton.getText() + suffix);
                    }
                }
            });
        }
    }

    /**
     * Moves accessibility focus to the last visible row after 500 ms, giving the footer time to
     * appear. It does not scroll.
     */
    private void scrollToLastVisible() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            mPaymentsRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    View view = layoutManager.findViewByPosition(lastVisiblePosition);
                    if (view != null) {
                        AccessibilityUtils.focusViewDelayed(view, 10);
                    }
                }
            }, 500);
        }
    }

    /**
     * Moves accessibility focus to the given position without scrolling. findViewByPosition
     * returns null for rows not laid out, and then nothing happens.
     */
    private void scrollToPosition(final int position) {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            mPaymentsRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null) {
                        AccessibilityUtils.focusViewDelayed(view, 10);
                    }
                }
            }, 500);
        }
    }

    /**
     * Looks up the remembered payment's row. A negative index (not found, or a null id) is
     * skipped. Focus goes to the row's second child, so the row must be a ViewGroup with at least
     * two children.
     */
    private void restoreFocus() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            mPaymentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    PaymentRegisterContract.PaymentRegisterModel model = getPresenter();
                    if (model != null) {
                        int position = model.indexOf(selectedPaymentId);
                        if (position >= 0) {
                            View view = layoutManager.findViewByPosition(position);
                            if (view instanceof ViewGroup) {
                                View descriptionView = ((ViewGroup) view).getChildAt(1);
                                if (descriptionView != null) {
                                    descriptionView.requestFocus();
                                    AccessibilityUtils.focusView(descriptionView);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear search of the two-entry map. An unmapped filter falls back to tab 0.
     */
    private int getTabPosition(PaymentRegisterContract.PaymentFilter paymentFilter) {
        for (Map.Entry<Integer, PaymentRegisterContract.PaymentFilter> entry : tabsByPosition.entrySet()) {
            if (entry.getValue() == paymentFilter) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Layout inflated by the base class for this screen.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_payments_register_v2;
    }
}
