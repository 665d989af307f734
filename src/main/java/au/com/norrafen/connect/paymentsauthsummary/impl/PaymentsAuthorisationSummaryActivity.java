/*
 * Shows the outcome of a payment authorisation as a list and routes the user onward. The base
 * activity's component hooks are typed Object and cast here to SummaryComponent, which supplies
 * both the injected members and the presenter. The model updater reads the summary list from the
 * launching intent and hands it to the view. The presenter then drives the screen through the
 * contract methods: showHistory fills the lazily created adapter, the other show methods open
 * dialogs or make accessibility announcements, and clearList and the details methods start other
 * activities. Adapter clicks come back through PaymentSummaryListener and go to the presenter, and
 * the tapped view is kept so accessibility focus can be restored on resume.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.model.PaymentListState;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract;
import au.com.norrafen.connect.paymentsauthsummary.di.PaymentsAuthSummaryComponent;
import au.com.norrafen.connect.paymentsauthsummary.di.SummaryComponent;
import au.com.norrafen.connect.paymentsauthsummary.di.SummaryModule;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import support.log.Logger;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

public class PaymentsAuthorisationSummaryActivity extends IdleTimeoutActivity
        implements PaymentsAuthSummaryContract.SummaryScreen, PaymentAuthorisationSummaryAdapter.PaymentSummaryListener {

    @BindView(R.id.recycler_view_payments)
    RecyclerView mPaymentsRecyclerView;

    /**
     * Top gap, in pixels, that the item decoration adds above most rows.
     */
    @BindDimen(R.dimen.double_vertical_inset)
    int mRecyclerViewItemTopShift;

    /**
     * Set by the component; it is also read without a null check by showLoading, showExpanded,
     * showEmpty and when the adapter is first created.
     */
    AccessibilityAnnouncer accessibilityHelper;
    /**
     * Last view passed to an expand or collapse callback, kept so focus can return to it on
     * resume; stays null until one of those callbacks runs.
     */
    View focusedView;

    @Override
    protected void injectComponent(@NonNull final Object component) {
        // The cast throws ClassCastException if the base class passes any other component;
        // createComponent below supplies a SummaryComponent.
        injectComponent((SummaryComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull final Object component) {
        return createPresenter((SummaryComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // accessibilityHelper is used with no null check, so it must be injected before the first
        // onResume.
        restoreAccessibilityFocus();
    }

    @Override
    public void onBackPressed() {
        // Treat back as "return to payments" button
        ((PaymentsAuthSummaryContract.SummaryPresenter) getPresenter()).refresh();
    }

    @Override
    protected void onPostSetContent(@Nullable final Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        mPaymentsRecyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(mPaymentsRecyclerView));
    }

    @Override
    @Nullable
    protected MvpContracts.ModelUpdater<PaymentsAuthSummaryContract.SummaryView> createModelUpdater() {
        // Raw ModelUpdater; updateModel casts its argument to SummaryView.
        return new MvpContracts.ModelUpdater() {
            @Override
            public void updateModel(Object model) {
                loadSummaryFromIntent((PaymentsAuthSummaryContract.SummaryView) model);
            }

            public void loadSummaryFromIntent(final PaymentsAuthSummaryContract.SummaryView view) {
                Bundle data = null;
                // With no intent or no extras nothing is loaded; with extras but no SUMMARY_LIST
                // the case is only logged and the view gets no data.
                if (getIntent() != null) {
                    data = getIntent().getExtras();
                }

                if (data != null) {
                    if (data.containsKey("SUMMARY_LIST")) {
                        view.showPaymentDetails(data.getParcelableArrayList("SUMMARY_LIST"));
                    }
                    else {
                        Logger.log("Should not be able to launch this without summary data");
                    }
                }
            }
        };
    }

    @NonNull
    protected SummaryComponent buildComponent() {
        // Each call builds a new component from the application-wide component and a fresh
        // SummaryModule.
        return PaymentsAuthSummaryComponent.createBuilder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new SummaryModule())
                .build();
    }

    @NonNull
    protected PaymentsAuthSummaryContract.SummaryPresenter createPresenter(@NonNull SummaryComponent component) {
        return component.getPresenter();
    }

    protected void injectComponent(@NonNull SummaryComponent component) {
        component.injectMembers(this);
    }

    private void restoreAccessibilityFocus() {
        // Focus is moved back only when touch exploration is on and an expand or collapse callback
        // stored a view.
        if (accessibilityHelper.isTouchExplorationActive() && focusedView != null) {
            AccessibilityUtils.focusView(focusedView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.toolbar_logout_action) {
            // Logout is handed to the security manager and then showDefaultError is called; every
            // selection also goes to super, whose result is returned.
            getSecurityManager().onLogoutRequested();
            showDefaultError();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showHistory(final PaymentListState summary) {
        // The adapter is created on first use; a full notifyDataSetChanged is needed because a new
        // summary changes the row count and every position mapping.
        final PaymentAuthorisationSummaryAdapter adapter = ensureAdapter(mPaymentsRecyclerView);

        adapter.setSummary(summary);
        // Setting the listener on each update only replaces the weak reference with one to this
        // same activity.
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The list is refreshed only while accessibility is off; with it on, this call does
        // nothing.
        if (!accessibilityHelper.isAccessibilityEnabled()) {
            ensureAdapter(mPaymentsRecyclerView).notifyDataSetChanged();
        }
    }

    @Override
    public void showExpanded() {
        // Announces only when accessibility is enabled, after a 500 ms delay; the runnable reads
        // accessibilityHelper and the list at the time it runs.
        if(accessibilityHelper.isAccessibilityEnabled()) {
            mPaymentsRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceTextNow(mPaymentsRecyclerView, getString(R.string.accessibility_expanded));
                }
            }, 500);
        }
    }

    @Override
    public void showEmpty() {
        // Same delayed announcement as showExpanded, but with the collapsed text.
        if(accessibilityHelper.isAccessibilityEnabled()) {
            mPaymentsRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceTextNow(mPaymentsRecyclerView, getString(R.string.accessibility_collapsed));
                }
            }, 500);
        }
    }

    @Override
    public void showRetry() {
        // runOnUiThread lets the presenter call this from any thread, while the dialog is built
        // and shown on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This dialog can be cancelled, and its button only dismisses it, leaving the user
                // on the summary.
                final AlertDialog alertDialog = new CustomAlertDialogBuilder(PaymentsAuthorisationSummaryActivity.this).setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY007_title)
                        .setContent(R.string.PAY007)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY007_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        }).create();
                showAlert(alertDialog);
            }
        });
    }

    @Override
    public void showContent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not cancellable, so the button is the only way out, and it finishes this
                // activity.
                final AlertDialog alertDialog = new CustomAlertDialogBuilder(PaymentsAuthorisationSummaryActivity.this).setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                finish();
                            }
                        }, true)
                        .create();
                showAlert(alertDialog);
            }
        });
    }

    @Override
    public void showNoNetwork() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same dialog and behaviour as showContent.
                final AlertDialog alertDialog = new CustomAlertDialogBuilder(PaymentsAuthorisationSummaryActivity.this).setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                finish();
                            }
                        }, true)
                        .create();
                showAlert(alertDialog);
            }
        });
    }

    @Override
    public void showTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not cancellable, but unlike the PAY008 dialogs its button only dismisses, so the
                // activity stays open.
                final AlertDialog alertDialog = new CustomAlertDialogBuilder(PaymentsAuthorisationSummaryActivity.this).setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG003_title)
                        .setContent(R.string.LOG003)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG003_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        }, true)
                        .create();
                showAlert(alertDialog);
            }
        });
    }

    @Override
    public void clearList() {
        final Intent tntent = new Intent(this, PaymentsRegisterActivity.class);
        // CLEAR_TOP removes the activities above an existing register screen, this one included,
        // and SINGLE_TOP delivers the intent to that instance through onNewIntent instead of
        // recreating it; the extra asks it to reload.
        tntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        tntent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        startActivity(tntent);
    }

    @Override
    public void showFullDetails(final PaymentDetails paymentDetails, final PaymentInformation paymentInformation,
            final PaymentTransactions paymentTransactions) {
        // The extra keys must match what PaymentInformationActivity reads.
        startActivity(new Intent(this, PaymentInformationActivity.class).putExtra("payment_information", paymentInformation)
                .putExtra("payment_details", paymentDetails)
                .putExtra("payment_transactions", paymentTransactions));
    }

    @Override
    public void showDetails(final PaymentDetails paymentDetails, final PaymentHistoryModel details) {
        // The history model travels under the key "payment_id"; the receiving activity must read
        // it with that key and type.
        startActivity(new Intent(this, PaymentHistoryActivity.class).putExtra("payment_id", details)
                .putExtra("payment_details", paymentDetails));
    }

    /**
     * Same presenter refresh as the back button.
     */
    @OnClick(R.id.btn_return_to_payment)
    public void onReturnToPaymentsClicked() {
        ((PaymentsAuthSummaryContract.SummaryPresenter) getPresenter()).refresh();
    }

    @Override
    public void onItemClicked(final PaymentItem payment) {
        ((PaymentsAuthSummaryContract.SummaryPresenter) getPresenter()).onItemClicked(payment);
    }

    @Override
    public void onPaymentExpanded(final PaymentItem payment, final View view) {
        // The tapped view is stored before the presenter call so that onResume can restore focus
        // to it.
        this.focusedView = view;
        ((PaymentsAuthSummaryContract.SummaryPresenter) getPresenter()).onItemRemoved(payment);
    }

    @Override
    public void onPaymentCollapsed(final PaymentItem payment, final View view) {
        this.focusedView = view;
        ((PaymentsAuthSummaryContract.SummaryPresenter) getPresenter()).onItemShown(payment);
    }

    private PaymentAuthorisationSummaryAdapter ensureAdapter(final RecyclerView recyclerView) {
        // The cast throws if a different adapter type was set on the list.
        PaymentAuthorisationSummaryAdapter adapter = (PaymentAuthorisationSummaryAdapter) recyclerView.getAdapter();
        // Setup runs only once: the first call installs the decoration, a vertical
        // LinearLayoutManager and the adapter, and later calls return that same adapter.
        if (adapter == null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                        final RecyclerView.State state) {
                    final int position = parent.getChildAdapterPosition(view);
                    // getChildAdapterPosition gives NO_POSITION (-1) for views being removed, and
                    // position > 1 excludes that along with the first two positions; the upper
                    // bound rejects positions past the end. If the item at 3 is the totals row, 4
                    // gets no gap and 5 gets the shift. The nested ensureAdapter call returns the
                    // adapter that is already set.
                    if (position > 1 && position < parent.getAdapter().getItemCount() && ensureAdapter(mPaymentsRecyclerView).getItemViewType(position
                            - 1) != PaymentAuthorisationSummaryAdapter.PAYMENT_TOTALS) {
                        // Rows after the first data row get a top gap, except the row right after the totals
                        outRect.top += mRecyclerViewItemTopShift;
                    }
                }
            }, 0);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Accessibility state is read once here, so the holder type stays as chosen even if
            // accessibility is toggled while this adapter lives.
            adapter = new PaymentAuthorisationSummaryAdapter(accessibilityHelper.isAccessibilityEnabled());
            recyclerView.setAdapter(adapter);
        }

        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_authorisation_summary;
    }
}
