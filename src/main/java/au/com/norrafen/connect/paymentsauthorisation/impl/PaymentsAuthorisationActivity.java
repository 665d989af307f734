/*
 * Shows the payments awaiting authorisation in a scrollable list and passes each user action on
 * that list to a presenter, which calls the view methods here to redraw rows, show dialogs or open
 * other screens. Launch data goes through an object registry: createIntent registers the payment
 * list and the section and puts only their keys in the intent, and the model updater later looks
 * them up and gives them to the presenter. The component is built, injected and turned into the
 * presenter through the base-class hooks. The adapter is created on first use, so every caller
 * gets the same adapter wired to the five listeners. focusedView remembers the control last used
 * to expand or collapse a row, so accessibility focus can go back to it after a dialog closes or
 * the screen resumes.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivity;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.di.DaggerPaymentsAuthorisationComponent;
import au.com.norrafen.connect.paymentsauthorisation.di.PaymentsAuthorisationComponent;
import au.com.norrafen.connect.paymentsauthorisation.di.PaymentsAuthorisationModule;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.PaymentAuthorisationAdapter;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.PaymentButtonViewHolder;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.PaymentDetailsViewHolder;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class PaymentsAuthorisationActivity extends IdleTimeoutActivity implements PaymentsAuthorisationContract.PaymentsView {

    /**
     * Bound from the layout by the view binding, so it must not be used before binding has run.
     */
    @BindView(R.id.payments_recycler_view) NabAccessibilityRecyclerView mRecyclerView;
    /**
     * Pixel gap that the item decoration adds above every row and once more below the last row.
     */
    @BindDimen(R.dimen.standard_vertical_inset) int mRecyclerViewItemVerticalShift;
    /**
     * Passed to AccessibilityUtils in restoreFocus to decide whether moving focus is worthwhile.
     */
    AccessibilityManager accessibilityManager;

    /**
     * Set only by the review and cancel listeners, and kept until the next one replaces it, so
     * restoreFocus always targets the control most recently used.
     */
    private View focusedView;

    /**
     * Each listener reads the presenter when the event fires and does nothing if none is attached,
     * so a tap that arrives while no presenter is attached is dropped.
     */
    private PaymentDetailsViewHolder.CheckedChangeListener detailsToggleListener = (item, isEnabled) -> {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            presenter.updatePayment(item, isEnabled);
        }
    };

    private PaymentDetailsViewHolder.HeaderClickListener detailsOpenListener = item -> {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            presenter.openPayment(item);
        }
    };

    /**
     * The anchor is remembered before expanding, so focus can return to it once the row changes
     * and any dialog closes.
     */
    private PaymentDetailsViewHolder.HistoryClickListener reviewListener = (item, anchor) -> {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            focusedView = anchor;
            presenter.expandPayment(item);
        }
    };

    /**
     * The button is remembered so that focus can return to it after the row collapses.
     */
    private PaymentDetailsViewHolder.DetailsClickListener cancelListener = (item, button) -> {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            focusedView = button;
            presenter.collapsePayment(item);
        }
    };

    /**
     * The submit button does not submit anything itself; it only asks the presenter to refresh the
     * screen.
     */
    private PaymentButtonViewHolder.SubmitListener submitListener = () -> {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            presenter.refreshScreen();
        }
    };

    /**
     * Only the registry keys are stored as extras, so the list and section never have to be
     * parcelled. applyExtras reads the keys back under the same two names, so the names here and
     * there must match.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull ObjectRegistryContract registry, @NonNull List<PaymentDetails> details, @NonNull PaymentsAuthorisationContract.PaymentSection section) {
        Intent intent = new Intent(context, PaymentsAuthorisationActivity.class);
        intent.putExtra("PAYMENT_DETAILS", registry.register(details));
        intent.putExtra("NAVIGATED_FROM_KEY", registry.register(section));

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments_authorisation;
    }

    /**
     * Builds a new component from the application-wide component, which must already be set on
     * ConnectApplication when this runs.
     */
    @NonNull
    protected PaymentsAuthorisationComponent buildComponent() {
        return DaggerPaymentsAuthorisationComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new PaymentsAuthorisationModule())
                .build();
    }

    @NonNull
    protected PaymentsAuthorisationContract.PaymentsAuthorisationScreen getPresenter(@NonNull PaymentsAuthorisationComponent component) {
        return component.getScreen();
    }

    protected void injectComponent(@NonNull PaymentsAuthorisationComponent component) {
        component.inject(this);
    }

    /**
     * The base class passes the component around as Object. createComponent supplies it, and the
     * two overrides below cast it back, so all three must agree on PaymentsAuthorisationComponent.
     */
    @Override
    @NonNull
    protected Object createComponent() {
        return buildComponent();
    }

    @Override
    protected void injectComponent(@NonNull Object components) {
        injectComponent((PaymentsAuthorisationComponent) components);
    }

    @Override
    @NonNull
    protected MvpContracts.Presenter createPresenter(@NonNull Object components) {
        return getPresenter((PaymentsAuthorisationComponent) components);
    }

    /**
     * Runs after the layout is set. The adapter is created here so the list is ready before any
     * summary arrives.
     */
    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        getOrCreateAdapter();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);

            // A busy presenter gets a close icon and label instead of a back arrow. Both icons
            // lead to onBackPressed through onOptionsItemSelected.
            PaymentsAuthorisationContract.PaymentsAuthorisationScreen view = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
            if (view.isBusy()) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home_close_white);
                actionBar.setHomeActionContentDescription(R.string.home_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home_back_white);
                actionBar.setHomeActionContentDescription(R.string.home_back);
            }
        }
    }

    /**
     * The updater pushes launch data into the presenter. It retrieves objects from the presenter
     * factory using the registry keys set by createIntent.
     */
    @Override
    @Nullable
    protected MvpContracts.ModelUpdater<PaymentsAuthorisationContract.PaymentsAuthorisationPresenter> createModelUpdater() {
        return new MvpContracts.ModelUpdater() {
            @Override
            public void updateModel(Object model) {
                applyExtras((PaymentsAuthorisationContract.PaymentsAuthorisationPresenter) model);
            }

            public void applyExtras(PaymentsAuthorisationContract.PaymentsAuthorisationPresenter model) {

                List<PaymentDetails> details = null;
                PaymentsAuthorisationContract.PaymentSection section = null;

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String detailsKey = extras.getString("PAYMENT_DETAILS");
                    if (detailsKey != null) {
                        //noinspection unchecked
                        details = (List<PaymentDetails>) getPresenterFactory().retrieve(detailsKey);
                    }
                    String sectionKey = extras.getString("NAVIGATED_FROM_KEY");
                    if (sectionKey != null) {
                        section = (PaymentsAuthorisationContract.PaymentSection) getPresenterFactory().retrieve(sectionKey);
                    }
                }
                // If an extra or its key is missing, that call is skipped, so the presenter never
                // receives null for either value.
                if (details != null) {
                    model.showPayments(details);
                }
                if (section != null) {
                    model.selectSection(section);
                }
            }
        };
    }



    @Override
    public void showSummary(AuthorisationSummary2 summary) {
        // The summary is set, and the list refreshed, on the UI thread, since the model reports
        // READY from its executor thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOrCreateAdapter().setSummary(summary);
                getOrCreateAdapter().notifyDataChanged();
                // The scroll listener is attached only after the new summary's rows have been
                // rebound.
                mRecyclerView.attachScrollListener();
            }
        });
    }

    /**
     * With accessibility on, only the summary rows are refreshed and the change is announced,
     * through onAuthorisationAction. Otherwise the summary is stored at once and a full list
     * refresh is posted to the UI thread.
     */
    @Override
    public void showSummaryWithAction(@NonNull AuthorisationSummary2 summary, @NonNull PaymentsAuthorisationContract.CardAction action) {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            onAuthorisationAction(summary, action);
        } else {
            getOrCreateAdapter().setSummary(summary);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getOrCreateAdapter().notifyDataChanged();
                }
            });
        }
    }

    /**
     * Shows a cancellable alert; its button dismisses the alert and returns accessibility focus to
     * the last used control.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(PaymentsAuthorisationActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY007_title)
                        .setContent(R.string.PAY007)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY007_pos_button)
                        .setPositiveListener((dialog1, which) -> {
                            dialog1.dismiss();
                            restoreFocus();
                        })
                        .create();

                showAlert(dialog);

            }
        });
    }

    /**
     * Shows a non-cancellable alert. Its only button leads to showTimeout, which takes the user
     * back to the payments register.
     */
    @Override
    public void closeScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(PaymentsAuthorisationActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener((dialog1, which) -> {
                            dialog1.dismiss();
                            showTimeout();
                        }, true)
                        .create();

                showAlert(dialog);
            }
        });
    }

    /**
     * Gives the same dialog and outcome as closeScreen.
     */
    @Override
    public void showCancelled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(PaymentsAuthorisationActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener((dialog1, which) -> {
                            dialog1.dismiss();
                            showTimeout();
                        }, true)
                        .create();

                showAlert(dialog);
            }
        });
    }

    /**
     * Shows a non-cancellable alert that only dismisses and restores focus, so the user stays on
     * this screen.
     */
    @Override
    public void showSubmitted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(PaymentsAuthorisationActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG003_title)
                        .setContent(R.string.LOG003)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG003_pos_button)
                        .setPositiveListener((dialog1, which) -> {
                            dialog1.dismiss();
                            restoreFocus();
                        }, true)
                        .create();

                showAlert(dialog);
            }
        });
    }


    /**
     * Both extras go into the intent as Parcelable or Serializable values, as putExtra needs.
     */
    @Override
    public void showPaymentHistory(PaymentDetails details, PaymentHistoryModel history) {
        Intent intent = new Intent(this, PaymentHistoryActivity.class)
                .putExtra("payment_id", history)
                .putExtra("payment_details", details);
        startActivity(intent);
    }

    @Override
    public void showPaymentDetails(PaymentDetails details, PaymentInformation information, PaymentTransactions transactions) {
        Intent intent = new Intent(this, PaymentInformationActivity.class)
                .putExtra("payment_information", information)
                .putExtra("payment_details", details)
                .putExtra("payment_transactions", transactions);
        startActivity(intent);
    }


    /**
     * Uses the same extra name as createIntent, but here the list is sent as parcelables rather
     * than as a registry key.
     */
    @Override
    public void showPayments(ArrayList<PaymentDetails> paymentDetailsList) {
        Intent intent = new Intent(this, AuthorisePaymentsActivity.class)
                .putParcelableArrayListExtra("PAYMENT_DETAILS", paymentDetailsList);
        startActivity(intent);
    }

    /**
     * If a register screen is already in the task, CLEAR_TOP with SINGLE_TOP reuses it and
     * finishes everything above it, this screen included. The reload extra asks it to refresh.
     */
    @Override
    public void showTimeout() {
        Intent intent = new Intent(this, PaymentsRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button is sent to onBackPressed, so both exits go through the
            // presenter.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * super is never called, so back does not finish this screen by itself; what happens next
     * depends on the presenter's showProgress.
     */
    @Override
    public void onBackPressed() {
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen presenter = (PaymentsAuthorisationContract.PaymentsAuthorisationScreen) getPresenter();
        if (presenter != null) {
            presenter.showProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns accessibility focus after the user comes back from a screen opened from here.
        restoreFocus();
    }

    /**
     * Everything runs on the UI thread. ACCEPT and REJECT refresh the summary rows in place, and
     * ACCEPT also announces that the payment is ready to submit. EXPAND and COLLAPSE only make an
     * announcement. Each announcement is posted 500 ms later on the recycler view's queue, so it
     * runs after work already queued there.
     */
    void onAuthorisationAction(@NonNull AuthorisationSummary2 summary, @NonNull PaymentsAuthorisationContract.CardAction action) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (action) {
                    case ACCEPT:
                    case REJECT:
                        getOrCreateAdapter().refreshSummaryItems(summary);
                        if (action == PaymentsAuthorisationContract.CardAction.ACCEPT) {
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    accessibilityHelper.announceTextNow(mRecyclerView, getString(R.string.accessibility_payment_ready_to_submit));
                                }
                            }, 500);
                        }
                        break;
                    case EXPAND:
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                accessibilityHelper.announceTextNow(mRecyclerView, getString(R.string.accessibility_expanded));
                            }
                        }, 500);
                        break;
                    case COLLAPSE:
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                accessibilityHelper.announceTextNow(mRecyclerView, getString(R.string.accessibility_collapsed));
                            }
                        }, 500);
                    default:
                }
            }
        });
    }

    /**
     * An adapter already on the recycler view means setup has been done. Only the first call adds
     * the decoration, the layout manager and the wired adapter.
     */
    @NonNull
    private PaymentAuthorisationAdapter getOrCreateAdapter() {
        PaymentAuthorisationAdapter adapter = (PaymentAuthorisationAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {

            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // Worked example: with three rows and a 16 px inset, each row gets 16 px above
                    // it and the third row also gets 16 px below.
                    outRect.top += mRecyclerViewItemVerticalShift;

                    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom += mRecyclerViewItemVerticalShift;
                    }

                }

            }, 0);


            LinearLayoutManager layout = new LinearLayoutManager(PaymentsAuthorisationActivity.this);
            layout.setOrientation(RecyclerView.VERTICAL);

            mRecyclerView.setLayoutManager(layout);

            // The accessibility mode is read once, when the adapter is created, and stays fixed
            // for that adapter.
            adapter = new PaymentAuthorisationAdapter(accessibilityHelper.isAccessibilityEnabled());
            // Slot mapping: first opens a payment, second toggles it, third expands it for review
            // and fourth collapses it.
            adapter.setSecondDetailsListener(detailsToggleListener);
            adapter.setFirstDetailsListener(detailsOpenListener);
            adapter.setThirdDetailsListener(reviewListener);
            adapter.setFourthDetailsListener(cancelListener);
            adapter.setButtonListener(submitListener);

            mRecyclerView.setAdapter(adapter);
        }

        return adapter;
    }


    /**
     * Does nothing until a review or cancel action has set focusedView, or when accessibility is
     * not active.
     */
    private void restoreFocus() {
        if (AccessibilityUtils.isAccessibilityActive(accessibilityManager) && focusedView != null) {
            AccessibilityUtils.focusView(focusedView);
        }
    }

}
