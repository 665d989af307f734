/*
 * Runs a payments list screen as the view half of a presenter pair: a RecyclerView of payments
 * with pull-to-refresh, a title and subheader, a filter button, an authorise button and an
 * authorise toolbar action. The presenter comes from a Dagger component built by buildComponent
 * and drives the screen through the PaymentsRegisterUi callbacks, most of which defer their view
 * work through runWhenAdded. User input goes back the other way: swipes, item taps, authorise
 * toggles, button clicks, dialog buttons and scrolling to the end of the list all call the
 * presenter. scrollLoadEnabled, focusPaymentId, snackbar and authoriseItem are shared between
 * those paths. onViewCreated must set layoutManager and the adapter before the scroll listener or
 * the focus helpers read them.
 */
package au.com.norrafen.connect.paymentsregister.impl;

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
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentFilter;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentsRegisterPresenter;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentsRegisterUi;
import au.com.norrafen.connect.paymentsregister.callbacks.PaymentRegisterCallbacks;
import au.com.norrafen.connect.paymentsregister.di.DaggerPaymentsRegisterComponent;
import au.com.norrafen.connect.paymentsregister.di.PaymentsRegisterComponent;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Serves as swipe-refresh listener, activity Refreshable (refresh), presenter UI, filter dialog
 * callback and adapter item callback, so each interface method here is an entry point from a
 * different caller.
 */
@Deprecated
public class PaymentsRegisterFragment extends BaseMvpFragment
        implements SwipeRefreshLayout.OnRefreshListener, PaymentsRegisterActivity.Refreshable,
                PaymentsRegisterUi, PaymentFilterFragment.OnFilterSelectedListener,
                PaymentListAdapter.PaymentListListener {

    /**
     * Pixel distance read from a dimension resource; onViewCreated passes it to the swipe layout
     * as the pull needed to trigger a refresh.
     */
    @BindDimen(R.dimen.distance_to_trigger_pull_to_refresh_sync) int distanceToTriggerSync;

    /**
     * onPause, onDestroyView and the delayed runnables of showProgress and showEmpty null-check
     * these bound views, because they may run when the binding is absent.
     */
    @BindView(R.id.swipe_refresh_layout) AccessibilitySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_view_payments) RecyclerView mPaymentsRecyclerView;
    /**
     * Holds both the error message with a thumbs-down icon (showToolbar) and the empty-list
     * message with a thumbs-up icon (showFilter); hideHeader hides it for either.
     */
    @BindView(R.id.txt_list_empty) TextView mErrorTextView;
    @BindView(R.id.btn_authorise) Button mAuthoriseButton;
    @BindView(R.id.payments_list_title) TextView mTitleTextView;
    @BindView(R.id.txt_payments_list_selected) TextView mSubHeaderTextView;
    @BindView(R.id.btn_payments_list_filter) View mFilterButton;
    @BindView(R.id.btn_payments_list_separator) View mFilterButtonSeparatorLayout;
    @BindView(R.id.payment_list_header_display) View mHeaderDisplayLayout;
    @BindView(R.id.layout_content) View mContentLayout;

    /**
     * Consulted before every focus move or announcement. restoreFocus, called from onResume,
     * dereferences it without a null check, so it must be set before the first resume.
     */
    AccessibilityAnnouncer announcer;

    /**
     * Source of the plural and plain strings for the subheader, the authorise button text and the
     * loading dialog title.
     */
    AndroidResources resources;

    /**
     * Optional; set through setListener and null-checked before use. onRefresh reports success to
     * it and hideFilterBar reports failure.
     */
    private PaymentRegisterCallbacks.PaymentRegisterListener listener;

    /**
     * Captured in onPrepareOptionsMenu and null until the menu has been prepared;
     * updateAuthoriseDescription does nothing while it is null.
     */
    MenuItem authoriseItem;

    /**
     * Created in onViewCreated. The scroll listener, focusLastVisibleItem, focusItemAt and
     * restoreFocus all read it for child counts and item views.
     */
    LinearLayoutManager layoutManager;

    /**
     * At most one snackbar is kept. dismissSnackbar closes it and clears the field before
     * navigation, filter actions, toggles and before refresh builds a new one.
     */
    private Snackbar snackbar;

    /**
     * Starts out empty, so get() returns null and onResume skips the callback unless the host
     * implements FragmentAction. A weak reference does not stop the host from being garbage
     * collected.
     */
    private WeakReference<FragmentAction> actionRef = new WeakReference<>(null);

    /**
     * Gates paging from the scroll listener. showCancelPrompt turns it off; the prompt's dismiss
     * listener and onPause turn it back on.
     */
    private boolean scrollLoadEnabled = true;

    /**
     * Id of the payment last tapped. restoreFocus uses it on resume to put accessibility focus
     * back on that row. Refresh, filter selection and applyAllFilter clear it, so focus is not
     * restored after the list changes.
     */
    private String focusPaymentId = null;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only calls super; paging is handled in onScrolled.
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls (dy > 0) are checked. Example: 5 children attached, first
            // visible position 15, 20 items in total gives 5 + 15 = 20 >= 20, so the presenter is
            // asked for more. Each further downward scroll event while the end stays in view
            // repeats the call. showEmpty scrolls by -1, so it never triggers this path.
            if (dy > 0 && scrollLoadEnabled) { // reached near bottom stage
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    // The presenter can be null when the base class has none attached, so every
                    // presenter call in this class is guarded the same way.
                    PaymentsRegisterContract.PaymentsRegisterPresenter presenter = (PaymentsRegisterContract.PaymentsRegisterPresenter) getPresenter();
                    if (presenter != null) {
                        presenter.onRefresh();
                    }
                }
            }
        }
    };

    /**
     * Base class hook; hands the component to the overridable inject.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {
        inject((PaymentsRegisterComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        // Base class hook; the presenter is whatever presenterFor returns for the component.
        return presenterFor((PaymentsRegisterComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        // Base class hook; delegates to the overridable buildComponent.
        return buildComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentAction leaves actionRef empty, and onResume then
        // does nothing for it.
        if (context instanceof FragmentAction) {
            actionRef = new WeakReference<>((FragmentAction) context);
        }
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super; results from the started payment screens are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_payments_register;
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Created before the adapter and scroll listener are attached. The divider below takes its
        // orientation from this manager, vertical by default.
        layoutManager = new LinearLayoutManager(getActivity());
        mPaymentsRecyclerView.setLayoutManager(layoutManager);
        // Without this flag the system does not call onCreateOptionsMenu and onPrepareOptionsMenu,
        // and authoriseItem would stay null.
        setHasOptionsMenu(true);

        // The RecyclerView has no adapter yet, so this call creates one and attaches it. Later
        // getOrCreateAdapter calls reuse it.
        mPaymentsRecyclerView.setAdapter(getOrCreateAdapter());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mPaymentsRecyclerView.getContext(), layoutManager.getOrientation());
        mPaymentsRecyclerView.addItemDecoration(dividerItemDecoration);
        // Connects the paging logic in scrollListener to the list.
        mPaymentsRecyclerView.addOnScrollListener(scrollListener);
        mPaymentsRecyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(mPaymentsRecyclerView));

        // Label used by the custom layout for its accessibility refresh action.
        mSwipeRefreshLayout.setAccessibilityRefreshButtonLabel(R.string.payment_list_accessibility_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.connect_red);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);
        // Pull-to-refresh calls onRefresh in this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
   }

    @Override
    public void onResume() {
        super.onResume();

        // Lets the host react whenever this fragment comes back to the foreground, before focus is
        // restored.
        FragmentAction action = actionRef.get();
        if (action != null) {
            action.onFragmentAction(this);
        }

        // Puts accessibility focus back on the payment opened before the user left, if it is still
        // in the list.
        restoreFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // getBaseActivity is null once the fragment is detached, so dialogs are only dismissed
        // while a host exists.
        if (getBaseActivity() != null) {
            getBaseActivity().dismissDialog();
            getBaseActivity().hideLoadingDialog();
            // Re-enables paging that showCancelPrompt may have turned off. This line is only
            // reached when the host activity is still present.
            scrollLoadEnabled = true;
        }

        // Stops any running spinner so it does not stay stuck when the screen returns.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the touch-exploration listener and the refresh callback before the views are
        // released by super.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.unregisterTouchExplorationListener();
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        dismissSnackbar();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated before super so the menu holds the authorise action by the time
        // onPrepareOptionsMenu looks it up.
        inflater.inflate(R.menu.menu_payments_i_can_authorise, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu from showError, showRetry and setBusy.
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        authoriseItem = menu.findItem(R.id.toolbar_authorise_action);
        if (authoriseItem != null && presenter != null) {
            // The action is shown exactly when presenter.isBusy() returns true. The same flag
            // drives the authorise button's enabled state through setBusy.
            authoriseItem.setVisible(presenter.isBusy());
            updateAuthoriseDescription();
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar action triggers the same presenter.onStart call as the authorise button.
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();

        // Handle item selection
        if (presenter != null && item.getItemId() == R.id.toolbar_authorise_action) {
            presenter.onStart();
        }
        return super.onOptionsItemSelected(item);
    }

    private BaseActivity getBaseActivity() {
        // Unchecked cast; returns null when detached. Most callers here use the result without a
        // null check, so they must run while attached.
        return (BaseActivity) getActivity();
    }

    @NonNull
    protected PaymentsRegisterComponent buildComponent() {
        // Built on the application-wide component held statically by ConnectApplication.
        return DaggerPaymentsRegisterComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .build();
    }

    @NonNull
    protected PaymentsRegisterPresenter presenterFor(@NonNull PaymentsRegisterComponent component) {
        // Overridable so a different presenter can be supplied from the same component.
        return component.getPresenter();
    }

    protected void inject(@NonNull PaymentsRegisterComponent component) {
        // Fills the injected fields of this fragment, including announcer and resources.
        component.inject(this);
    }

    /**
     * Sets the subheader rather than showing a message box.
     */
    @Override
    public void showMessage(final int count) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // count is passed both as the plural quantity and as the format argument, so 1
                // picks the singular form and inserts "1". Html.fromHtml lets the resource carry
                // markup.
                mSubHeaderTextView.setText(Html.fromHtml(
                    resources.getQuantityString(
                        R.plurals.payments_list_all_payment_subheader_text,
                        count,
                        count)
                ));
                mSubHeaderTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Writes the authorisable-payments subheader; no Snackbar is created here.
     */
    @Override
    public void showSnackbar(final int count) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Same plural handling as showMessage, with the authorisable-payments plural.
                mSubHeaderTextView.setText(Html.fromHtml(
                    resources.getQuantityString(
                        R.plurals.payments_list_payment_i_can_auth_subheader_text,
                        count,
                        count)
                ));
                mSubHeaderTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the subheader; no dialog is touched.
     */
    @Override
    public void dismissDialog() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mSubHeaderTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes the adapter's footer row; showList does the same.
     */
    @Override
    public void showHeader() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                getOrCreateAdapter().hideFooter();
            }
        });
    }

    @Override
    public void showError() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hiding the button is followed by a menu refresh so onPrepareOptionsMenu re-reads
                // isBusy.
                mAuthoriseButton.setVisibility(View.GONE);

                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void showRetry() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Restores the button and refreshes the menu, the reverse of showError.
                mAuthoriseButton.setVisibility(View.VISIBLE);
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void hideRetry() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE, not GONE, so the header layout keeps their space and does not shift.
                mFilterButton.setVisibility(View.INVISIBLE);
                mFilterButtonSeparatorLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onRetry() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Reverses hideRetry by showing the filter button and separator again.
                mFilterButton.setVisibility(View.VISIBLE);
                mFilterButtonSeparatorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showSummary(final PaymentItemCollector items) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Replaces the adapter's items.
                getOrCreateAdapter().setItems(items);
            }
        });
    }

    @Override
    public void showSummaryAt(final PaymentItemCollector items, final int offset) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The focus target is counted back from the end. Example: 30 items and offset 10
                // give position 20. focusItemAt only moves accessibility focus and does not
                // scroll, so nothing happens if that row is not laid out.
                getOrCreateAdapter().setItems(items);
                // Scroll to the top of the newly added items
                focusItemAt(items.size() - offset);
            }
        });
    }

    @Override
    public void showEmptyState() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hides only the subheader; the empty message itself is set by showFilter.
                mSubHeaderTextView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideEmptyState() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows both the subheader and the authorise button again.
                mSubHeaderTextView.setVisibility(View.VISIBLE);
                mAuthoriseButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCount(final int count) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // A count of 0 or less uses the plain "none" string; for example, 3 uses the
                // plural form with "3" inserted.
                String text = count > 0
                        ? resources.getQuantityString(
                                R.plurals.payments_list_authorise_button_num_payments,
                                count,
                                count)
                        : resources.getString(
                                R.string.payments_list_authorise_button_num_payments_none);

                mAuthoriseButton.setText(text);
                // The toolbar action's content description copies the button text, so it is
                // rebuilt after each text change.
                updateAuthoriseDescription();
            }
        });
    }

    @Override
    public void setBusy(final boolean busy) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Refreshes the menu so the toolbar action's visibility follows the new busy
                // state.
                getActivity().invalidateOptionsMenu();

                // The button is enabled exactly when busy is true, matching the toolbar action's
                // visibility rule.
                mAuthoriseButton.setEnabled(busy);
                updateAuthoriseDescription();
            }
        });
    }

    @Override
    public void highlightFilter(final PaymentFilter filter) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // filter.getValue() indexes the string array directly, so every filter value must
                // be a valid index into payment_filter_options.
                String header = getResources().getStringArray(R.array.payment_filter_options)[filter.getValue()];
                mTitleTextView.setText(header);
            }
        });
    }

    @Override
    public void showFilterBar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Redraws every row, then starts the pull-to-refresh spinner.
                getOrCreateAdapter().notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideFilterBar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Reports failure to the optional listener, then shows the loading indicator.
                // getBaseActivity is not null-checked here.
                if (listener != null) {
                    listener.onRegisterFailure();
                }
                getBaseActivity().showLoading(R.string.payment_loading);
            }
        });
    }

    @Override
    public void hideList() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Stops the spinner only; the list's visibility is unchanged.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void hideProgress() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Closes the host's loading dialog; disableRefresh does the same.
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    @Override
    public void scrollToTop() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Adds the footer row, then moves accessibility focus to the last visible row; the
                // list itself is not scrolled here.
                getOrCreateAdapter().showFooter();
                focusLastVisibleItem();
            }
        });
    }

    @Override
    public void showProgress() {
        // Posted on the RecyclerView instead of going through runWhenAdded, so the field must be
        // bound when this is called. The runnable checks again because the view may be gone 10 ms
        // later.
        mPaymentsRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPaymentsRecyclerView != null) {
                    // Targets the position just past the data rows. For example, 20 data rows
                    // scroll toward position 21.
                    mPaymentsRecyclerView.smoothScrollToPosition(getOrCreateAdapter().getDataCount() + 1);
                }
            }
        }, 10);
    }

    @Override
    public void showList() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Removes the footer row, the same as showHeader.
                getOrCreateAdapter().hideFooter();
            }
        });
    }

    @Override
    public void enableRefresh() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Only rebinds the rows; the swipe layout itself is not changed.
                getOrCreateAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showErrorMessage(final int count) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // count only selects the plural form here. No format argument is passed, so the
                // text cannot contain the number.
                String toolBarTitle = resources.getQuantityString(R.plurals.payment_assessment, count);
                getBaseActivity().showLoadingDialog(toolBarTitle);
            }
        });
    }

    @Override
    public void disableRefresh() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Closes the loading dialog, the same as hideProgress.
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    @Override
    public void showPayments(List<PaymentDetails> payments) {
        // Starts the authorisation screen immediately without runWhenAdded. The screen gets the
        // presenter store and is tagged with the register section.
        startActivity(PaymentsAuthorisationActivity.createIntent(
                getContext(), getPresenterStore(), payments,
                PaymentsAuthorisationContract.PaymentSection.PAYMENT_REGISTER));
    }

    @Override
    public void showToolbar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mErrorTextView.setVisibility(View.VISIBLE);
                mErrorTextView.setText(R.string.payment_list_authorise_error);
                mErrorTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumbs_down, 0, 0);
                // The list is hidden from screen readers while the message replaces it.
                // hideHeader makes it important for accessibility again.
                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        });

    }

    @Override
    public void hideToolbar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // "Try again" reloads through presenter.load. The cancel button has no listener
                // and only closes the dialog.
                DialogInterface.OnClickListener alertListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
                        if (presenter != null) {
                            presenter.load();
                        }
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY001_title)
                        .setContent(R.string.PAY001)
                        .setCancelable(true)
                        .setPositiveButton(R.string.button_try_again)
                        .setPositiveListener(alertListener, true)
                        .setNegativeButton(R.string.button_cancel)
                        .create();

                // Shown through the host so onPause can dismiss it via dismissDialog.
                getBaseActivity().showDialog(alert);
            }
        });
    }

    @Override
    public void hideHeader() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mErrorTextView.setVisibility(View.GONE);
                // Undoes the accessibility hiding done by showToolbar and showFilter.
                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        });
    }

    @Override
    public void showFooter() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The positive "try again" button calls presenter.onDestroy.
                DialogInterface.OnClickListener alertListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
                        if (presenter != null) {
                            presenter.onDestroy();
                        }
                    }
                };
                // Cancel falls back to the all-payments filter through applyAllFilter.
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyAllFilter();
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(getActivity())
                    .setIcon(R.drawable.img_alert)
                    .setTitle(R.string.PAY002_title)
                    .setContent(R.string.PAY002)
                    .setCancelable(true)
                    .setPositiveButton(R.string.button_try_again)
                    .setPositiveListener(alertListener, true)
                    .setNegativeButton(R.string.button_cancel)
                    .setNegativeListener(cancelListener, true)
                    .create();

                getBaseActivity().showDialog(alert);
            }
        });
    }

    @Override
    public void hideFooter() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Informational dialog with a single button and no listener; tapping it only
                // closes the dialog.
                AlertDialog alert = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY004_title)
                        .setContent(R.string.PAY004)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY004_pos_button)
                        .create();

                getBaseActivity().showDialog(alert);
            }
        });
    }

    @Override
    public void showCancelPrompt() {
        // Cleared before runWhenAdded, so paging stops at once even if the dialog is never shown.
        // In that case onPause is what turns paging back on.
        scrollLoadEnabled = false;
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The positive button asks the presenter for the next load with onRefresh, the
                // same call the scroll listener makes.
                DialogInterface.OnClickListener alertListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
                        if (presenter != null) {
                            presenter.onRefresh();
                        }
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY011_title)
                        .setContent(R.string.PAY011)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY011_pos_button)
                        .setPositiveListener(alertListener, true)
                        .setNegativeButton(R.string.PAY011_neg_button)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Runs whichever way the dialog closes, whether by button, back or
                                // tap outside, so paging resumes in every case.
                                scrollLoadEnabled = true;
                            }
                        })
                        .create();

                getBaseActivity().showDialog(alert);
            }
        });

    }

    @Override
    public void showDetails(final PaymentDetails details) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Any open snackbar is closed before the summary screen opens.
                dismissSnackbar();
                Intent intent = PaymentSummaryActivity.createIntent(getActivity(), getPresenterStore(), details);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Registers the adapter's empty-state observer.
                getOrCreateAdapter().registerEmptyObserver();
            }
        });
    }

    @Override
    public void hideLoading() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Asks the adapter to recompute its empty view.
                getOrCreateAdapter().updateEmptyView();
            }
        });
    }

    @Override
    public void showEmpty() {
        // Nudge the list by one pixel after a short delay
        mPaymentsRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPaymentsRecyclerView != null) {
                    // dy is -1, so the scroll listener's dy > 0 check keeps this nudge from
                    // triggering a load.
                    mPaymentsRecyclerView.scrollBy(0, -1);
                }
            }
        }, 300);
    }

    public void setListener(PaymentRegisterCallbacks.PaymentRegisterListener listener) {
        // A null value turns off the success and failure callbacks.
        this.listener = listener;
    }

    @Override
    public void hideEmpty() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Announces the refresh only when accessibility is on, anchored to the swipe
                // layout.
                if (announcer.isAccessibilityEnabled()) {
                    announcer.announceRes(mSwipeRefreshLayout, R.string.payment_list_accessibility_refresh_announcement, null);
                }
            }
        });
    }

    @Override
    public void showFilter(final PaymentFilter filter) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the empty-list message with a thumbs-up icon and hides the list from
                // screen readers, as showToolbar does for errors.
                mErrorTextView.setVisibility(View.VISIBLE);
                mErrorTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumbs_up, 0, 0);
                mPaymentsRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                // Only the two listed filters set text; any other filter keeps whatever text the
                // view already had.
                if (filter == PaymentFilter.ALL_PAYMENT) {
                    mErrorTextView.setText(R.string.payment_list_authorise_empty_all_payments);
                } else if (filter == PaymentFilter.AUTHORISABLE_PAYMENTS) {
                    mErrorTextView.setText(R.string.payment_list_authorise_empty_auth_payments);
                }
            }
        });
    }

    @Override
    public void updateFilter(PaymentFilter filter) {
        // Builds a fresh filter dialog each time, with this fragment as its onFilterSelected
        // target.
        PaymentFilterFragment fragment = new PaymentFilterFragment();
        fragment.setListener(this);
        Bundle bundle = new Bundle();
        // The current filter is passed by its int value under "KEY_FILTER_TYPE".
        bundle.putInt("KEY_FILTER_TYPE", filter.getValue());
        fragment.setArguments(bundle);
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /***
     * SwipeRefresh's listener.
     * Invoked by swipe grip
     */
    @Override
    public void onRefresh() {
        // Clears the remembered payment so restoreFocus does not jump to a row that may have moved
        // after the reload.
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        focusPaymentId = null;
        if (presenter != null) {
            presenter.load();
        }

        if (listener != null) {
            // Reported as soon as presenter.load returns, not after the data arrives.
            listener.onRegisterSuccess();
        }
    }

    /***
     * PaymentListItem's listener.
     * Invoked by adapter on payment item selection
     * @param item the item being selected
     */
    @Override
    public void onPaymentSelected(PaymentItem item) {
        // Stored before the presenter opens details, so onResume can put focus back on this row on
        // return.
        focusPaymentId = item.getPayment().paymentId;

        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            presenter.attachView(item);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_authorise)
    public void onAuthoriseButtonClicked() {
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            // Same presenter call as the toolbar authorise action.
            presenter.onStart();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_payments_list_filter)
    public void onFilterButtonClicked() {
        // Closes any snackbar before handing the click to the presenter's onStop.
        dismissSnackbar();
        PaymentsRegisterContract.PaymentsRegisterPresenter presenter =
                (PaymentsRegisterContract.PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * PaymentListItem's listener.
     * Invoked by adapter on payment item's authorise changed
     * @param item the item being authorised/un-authorised
     * @param authorise true to indicate for authorised
     */
    @Override
    public void onAuthoriseChanged(PaymentItem item, boolean authorise) {
        // Closes any snackbar, then passes the row and its new authorise state to the presenter.
        dismissSnackbar();
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            presenter.attachViewWithState(item, authorise);
        }
    }

    @Override
    public void onFilterSelected(PaymentFilter filter) {
        // Clears the remembered payment because the list contents change with the new filter.
        focusPaymentId = null;
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            presenter.setFilter(filter);
        }
        if (announcer.isAccessibilityEnabled()) {
            // Returns accessibility focus to the filter button after the dialog closes.
            AccessibilityUtils.focusView(mFilterButton);
        }
    }

    public void applyAllFilter() {
        // Used by showFooter's cancel button; switches to all payments and clears the remembered
        // focus.
        focusPaymentId = null;
        PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
        if (presenter != null) {
            presenter.applyFilter(PaymentFilter.ALL_PAYMENT, true);
        }
    }

    /**
     * Helper method that return the existing adapter or create new one.
     * @return Existing or new PaymentListAdapter instance
     */
    private PaymentListAdapter getOrCreateAdapter() {
        // Only onViewCreated attaches the result to the RecyclerView. A call made before that
        // returns a new, unattached adapter each time.
        PaymentListAdapter adapter = (PaymentListAdapter) mPaymentsRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new PaymentListAdapter(getContext(), false, true);
            adapter.setListener(this);

        }
        return adapter;
    }

    private void updateAuthoriseDescription() {
        if (authoriseItem != null) {
            // The Handler binds to the calling thread's looper, so the update runs in a later pass
            // of that loop, after pending menu layout work.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be gone or finishing by the time the post runs.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The action view is found by the menu item id; if the toolbar has not created
                    // it yet, nothing is changed.
                    View view = getActivity().findViewById(authoriseItem.getItemId());
                    if (view != null) {
                        String button = getString(R.string.txt_button_suffix);
                        // The description is the authorise button's current text followed by the
                        // txt_button_suffix string.
                        view.setContentDescription(mAuthoriseButton.getText() + button);
                    }
                }
            });
        }
    }

    private void focusLastVisibleItem() {
        if (announcer.isAccessibilityEnabled()) {
            // Waits 500 ms for rows to settle, then focus is requested 10 ms later. Nothing
            // happens if the last visible row has no attached view.
            mPaymentsRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                    if (view != null) {
                        AccessibilityUtils.focusViewDelayed(view, 10);
                    }
                }
            }, 500);
        }
    }

    /**
     * Move accessibility focus to the specified item
     * @param position The item position.
     */
    private void focusItemAt(final int position) {
        if (announcer.isAccessibilityEnabled()) {
            // Same 500 ms then 10 ms delays as focusLastVisibleItem. A position that is not laid
            // out yields no view and no focus change.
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
     * Attempt to restore focus from the focus item id
     */
    private void restoreFocus() {
        if (announcer.isAccessibilityEnabled()) {
            // Posted so it runs after the pending layout pass of the list.
            mPaymentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    PaymentsRegisterPresenter presenter = (PaymentsRegisterPresenter) getPresenter();
                    if (presenter != null) {
                        // Returns a position for the stored id; focusPaymentId may be null after a
                        // refresh or filter change, and a negative result skips the focus.
                        int position = presenter.findPositionById(focusPaymentId);
                        if (position >= 0) {
                            View itemView = layoutManager.findViewByPosition(position);
                            if (itemView instanceof ViewGroup) {
                                // Focus goes to the row's second child. A row that is not a
                                // ViewGroup or has fewer than two children is left alone.
                                itemView = ((ViewGroup) itemView).getChildAt(1);
                                if (itemView != null) {
                                    itemView.requestFocus();
                                    AccessibilityUtils.focusView(itemView);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            // Clearing the field makes repeated calls harmless.
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void refresh() {
        // Called by the host activity; runs on the UI thread and does not reload the list itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissSnackbar();
                // Any earlier snackbar is closed first. The new one is kept in the field so later
                // actions can close it.
                snackbar = new SnackbarHelper.SnackbarBuilder(mContentLayout, resources, announcer)
                        .withSuccess(true)
                        .withMessageRes(R.string.CT0060)
                        .withMode(SnackbarHelper.AccessibilityMode.FOCUS)
                        .withCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // After the snackbar is dismissed, accessibility focus moves to
                                // the toolbar title when it can be found.
                                if (announcer.isAccessibilityEnabled()) {
                                    BaseActivity baseActivity = getBaseActivity();
                                    if (baseActivity != null) {
                                        Toolbar toolbar = baseActivity.getToolbar();
                                        if (toolbar != null) {
                                            TextView title = ViewUtils.findToolbarTitle(toolbar);
                                            if (title != null) {
                                                announcer.focusViewSoon(title);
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
}
