/*
 * Shows one payment's summary and acts as the screen-side view and loader for a controller that
 * the Dagger component supplies. createIntent stores the PaymentDetails in an object registry and
 * puts only the key in the intent. The model updater reads that key back and fills the
 * controller's model. The controller then drives the screen through the show, hide and open
 * methods. Each of these posts its UI work with runOnUiThread, so it may be called off the main
 * thread. Click handlers record the clicked view in lastClickedView before forwarding to the
 * controller, so accessibility focus can return to that view on resume and after the LOG003 alert.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract;
import au.com.norrafen.connect.payments.paymentsummary.di.DaggerSummaryComponent;
import au.com.norrafen.connect.payments.paymentsummary.di.SummaryComponent;
import au.com.norrafen.connect.payments.paymentsummary.di.SummaryModule;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentTypeLabels;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Most user actions go to the controller returned by getPresenter(). Almost every call site checks
 * for null first, so a missing presenter usually turns a click into a no-op.
 */
public class PaymentSummaryActivity extends IdleTimeoutActivity
        implements PaymentSummaryContract.SummaryLoader, PaymentSummaryContract.SummaryScreenView {

    /**
     * Passed to startActivityForResult in openPaymentInformation, so a result from the payment
     * information screen can be told apart from other results.
     */
    private static final int PAYMENT_INFORMATION_ACTIVITY_REQUEST_CODE = 879;

    @BindDimen(R.dimen.extra_small_layout_padding)
    int mErrorLayoutPadding;

    @BindView(R.id.business_errors_layout)
    LinearLayout mBusinessErrorsLayout;

    @BindView(R.id.content_scroll_view)
    ScrollView mContentScrollView;

    @BindView(R.id.date)
    TextView mDateTextView;

    @BindView(R.id.payment_id)
    TextView mPaymentIdTextView;

    @BindView(R.id.amount)
    TextView mAmountTextView;

    @BindView(R.id.description)
    TextView mDescriptionTextView;

    @BindView(R.id.items)
    TextView mItemsTextView;

    @BindView(R.id.status)
    TextView mStatusTextView;

    @BindView(R.id.information_card)
    View mInformationCardView;

    @BindView(R.id.type)
    TextView mTypeTextView;

    @BindView(R.id.authorise_button)
    Button mAuthoriseButton;

    @BindView(R.id.delete_button)
    Button mDeleteButton;

    @BindView(R.id.payment_warning_layout)
    View mPaymentWarningLayout;

    @BindView(R.id.footer)
    MessagePanelView mFooterMessagePanelView;

    @BindView(R.id.payment_success)
    MessagePanelView mPaymentSuccessPanelView;

    @BindView(R.id.status_progress)
    ProgressBar mPaymentStatusProgressBar;

    /**
     * Read through isUpdating and written through setUpdating. onDestroy resets it to false, so a
     * destroyed screen never reports an update in progress.
     */
    private boolean updating;

    /**
     * Set by each click handler before it forwards to the controller. focusLastClickedView moves
     * accessibility focus back to this view. It stays null until the first click, and focus is not
     * moved while it is null.
     */
    View lastClickedView;

    /**
     * Consulted only by focusLastClickedView. When AccessibilityUtils reports accessibility as
     * inactive, no focus change happens.
     */
    AccessibilityManager accessibilityManager;

    /**
     * The base class hands over the component as a plain Object. It is cast to the
     * SummaryComponent that createComponent builds, and the call is routed to the typed overload,
     * which a subclass can override. A component of any other type fails here with a
     * ClassCastException.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {
        SummaryComponent summaryComponent = (SummaryComponent) component;
        injectComponent(summaryComponent);
    }

    /**
     * Uses the same cast as injectComponent. The typed createController decides which controller
     * instance becomes this screen's presenter.
     */
    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        SummaryComponent summaryComponent = (SummaryComponent) component;
        return createController(summaryComponent);
    }

    /**
     * Delegates to buildComponent so a subclass can supply a different component without touching
     * the base-class hook.
     */
    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    /**
     * The PaymentDetails object itself never goes into the intent. Only the value returned by
     * objectRegistry.register is stored, under PAYMENT_DETAILS_REGISTRY_KEY. applyPaymentDetails
     * reads it back with that same extra name, so the two literals must stay identical.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull ObjectRegistryContract objectRegistry,
            @NonNull PaymentDetails details) {
        Intent intent = new Intent(context, PaymentSummaryActivity.class);
        intent.putExtra("PAYMENT_DETAILS_REGISTRY_KEY", objectRegistry.register(details));
        return intent;
    }

    /**
     * Returning from a screen opened by a click, such as payment history, puts screen-reader focus
     * back on the control that opened it.
     */
    @Override
    public void onResume() {
        super.onResume();
        focusLastClickedView();
    }

    /**
     * super.onBackPressed() is not called, so the controller alone decides what back does. With no
     * presenter, back does nothing.
     */
    @Override
    public void onBackPressed() {
        PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
        if (controller != null) {
            controller.onBackPressed();
        }
    }

    /**
     * Built from the application-wide ConnectApplication.appComponent, so that static must be set
     * before this screen creates its component.
     */
    @NonNull
    protected SummaryComponent buildComponent() {
        return DaggerSummaryComponent.builder().applicationComponent(ConnectApplication.appComponent)
                .summaryModule(new SummaryModule()).build();
    }

    @NonNull
    protected PaymentSummaryContract.SummaryController createController(@NonNull SummaryComponent component) {
        return component.controller();
    }

    protected void injectComponent(@NonNull SummaryComponent component) {
        component.inject(this);
    }

    /**
     * The updater gives the controller's model its PaymentDetails. It looks them up in the
     * presenter factory using the registry key that createIntent placed in the launching intent.
     */
    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<PaymentSummaryContract.SummaryModel> createModelUpdater() {
        return new MvpContracts.ModelUpdater<PaymentSummaryContract.SummaryModel>() {
            @Override
            public void updateModel(PaymentSummaryContract.SummaryModel model) {
                applyPaymentDetails(model);
            }

            public void applyPaymentDetails(PaymentSummaryContract.SummaryModel model) {
                String key = getIntent().getStringExtra("PAYMENT_DETAILS_REGISTRY_KEY");
                model.setPaymentDetails((PaymentDetails) getPresenterFactory().retrieve(key));
            }
        };
    }

    /**
     * The up indicator is chosen per controller. shouldShowCloseIcon gives a close icon, and
     * otherwise, or with no presenter, a back arrow is used. Each icon's content description is
     * set alongside it so screen readers announce the matching action.
     */
    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
            if (controller != null && controller.shouldShowCloseIcon()) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home_close_white);
                actionBar.setHomeActionContentDescription(R.string.home_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home_back_white);
                actionBar.setHomeActionContentDescription(R.string.home_back);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updating = false;
    }

    @Override
    public boolean isUpdating() {
        return updating;
    }

    @Override
    public void setUpdating(boolean show) {
        this.updating = show;
    }

    /**
     * Like the other click handlers, this stores the clicked view for later focus restoration and
     * then forwards the click to the controller.
     */
    @OnClick(R.id.payment_history)
    protected void viewPaymentHistory(View clickedView) {
        lastClickedView = clickedView;
        PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
        if (controller != null) {
            controller.onHistoryClicked();
        }
    }

    @OnClick(R.id.payment_information)
    protected void viewPaymentInformation(View clickedView) {
        lastClickedView = clickedView;
        PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
        if (controller != null) {
            controller.onInformationClicked();
        }
    }

    @OnClick(R.id.authorise_button)
    protected void onAuthoriseClicked(View view) {
        lastClickedView = view;
        PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
        if (controller != null) {
            controller.onAuthoriseClicked();
        }
    }

    /**
     * The delete button is recorded here, and the negative button of showDeleteConfirmationAlert
     * also moves focus back to mDeleteButton.
     */
    @OnClick(R.id.delete_button)
    protected void onDeleteClicked(View view) {
        lastClickedView = view;
        ((PaymentSummaryContract.SummaryController) getPresenter()).onDeleteClicked();
    }

    /**
     * Fills every summary field from one PaymentDetails. The work runs inside runOnUiThread, so
     * the controller may call this from a background thread.
     */
    @Override
    public void showPaymentDetails(final PaymentDetails details) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPaymentIdTextView.setText(details.paymentId);
                // The spoken description is built by AccessibilityUtils.spellDigits from the id
                // rather than taken from the displayed text.
                mPaymentIdTextView.setContentDescription(AccessibilityUtils.spellDigits(details.paymentId));
                updateStatus(details);

                mTypeTextView.setText(PaymentTypeLabels.getTypeLabel(details.paymentType, androidResources));
                mTypeTextView.setContentDescription(
                        PaymentTypeLabels.getTypeAccessibilityLabel(details.paymentType, androidResources));

                // The amount string is first turned into a number by DecimalParser, then formatted
                // with the payment's own currency.
                String amount = CurrencyFormatter.formatAmount(details.currency, DecimalParser.parseAmount(details.amount));
                mAmountTextView.setText(amount);

                // The value date is parsed with parseFlexibleDate before short formatting.
                mDateTextView.setText(DateUtils.formatShortDate(DateUtils.parseFlexibleDate(details.valueDate)));
                // The screen and the spoken description both give the short date.
                mDateTextView.setContentDescription(DateUtils.formatShortDate(DateUtils.parseFlexibleDate(details.valueDate)));

                mDescriptionTextView.setText(details.description);
                // The count is passed twice. The first copy selects the plural form and the second
                // fills the format argument. In English, 1 picks the singular form and 3 the
                // plural form.
                mItemsTextView.setText(getResources().getQuantityString(R.plurals.payment_summary_payment_items,
                                details.numberOfItems, details.numberOfItems));

                // show or hide the payment history warning
                if (details.updated) {
                    // The warning text is passed through spellIfDuplicate and wrapped in the
                    // accessibility_payment_warning format, which gives the layout one spoken
                    // description.
                    mPaymentWarningLayout.setContentDescription(getString(R.string.accessibility_payment_warning,
                            AccessibilityUtils.spellIfDuplicate(getString(R.string.payment_summary_payment_history_warning))));
                    mPaymentWarningLayout.setVisibility(View.VISIBLE);
                } else {
                    mPaymentWarningLayout.setVisibility(View.GONE);
                }

                // show success message
                if (details.newlyCreated) {
                    // The panel type follows the controller: 0 when useDefaultSuccessPanelType is
                    // true, 3 otherwise. This call casts getPresenter() without a null check.
                    mPaymentSuccessPanelView.setVisibility(View.VISIBLE);
                    if (((PaymentSummaryContract.SummaryController) getPresenter())
                            .useDefaultSuccessPanelType()) {
                        mPaymentSuccessPanelView.setType(0);
                    } else {
                        mPaymentSuccessPanelView.setType(3);
                    }
                } else {
                    mPaymentSuccessPanelView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * For REQUIRES_AUTHORISATION the status gets a done/total suffix, where total is done plus
     * remaining. For example, 1 done and 2 remaining shows "status (1/3)". The spoken text
     * replaces "/" with the slashForAccessibility string. Any other status is shown as is. Callers
     * run this on the UI thread.
     */
    private void updateStatus(PaymentDetails details) {
        if (details.paymentStatusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION) {
            int currentAuthorisationCount = details.authorisationsDone;
            int totalAuthorisations = details.authorisationsDone + details.authorisationsRemaining;

            mStatusTextView.setText(details.paymentStatus + " (" + currentAuthorisationCount + "/" + totalAuthorisations + ")");
            mStatusTextView.setContentDescription(details.paymentStatus + " ("
                    + currentAuthorisationCount + getString(R.string.slashForAccessibility) + totalAuthorisations + ")");

        } else {
            mStatusTextView.setText(details.paymentStatus);
            mStatusTextView.setContentDescription(details.paymentStatus);
        }
    }

    /**
     * The options menu is invalidated so onPrepareOptionsMenu runs again and the toolbar authorise
     * action is re-evaluated along with the button.
     */
    @Override
    public void showAuthoriseButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAuthoriseButton.setVisibility(View.VISIBLE);
                supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    public void hideAuthoriseButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAuthoriseButton.setVisibility(View.GONE);
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * No menu invalidation is needed here, because onPrepareOptionsMenu has no delete item to
     * update.
     */
    @Override
    public void showDeleteButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideDeleteButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDeleteButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its positive button, which calls onStatusAlertConfirmed,
     * is the only way out. The button label comes from PAY018_pos_button, shared with
     * showPay018Alert.
     */
    @Override
    public void showPay038Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener posClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PaymentSummaryContract.SummaryController) getPresenter()).onStatusAlertConfirmed();
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY038_title)
                        .setContent(R.string.PAY038)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY018_pos_button)
                        .setPositiveListener(posClickListener, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Works like showPay038Alert with PAY018 title and content. Confirming also reports
     * onStatusAlertConfirmed to the controller.
     */
    @Override
    public void showPay018Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener posClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PaymentSummaryContract.SummaryController) getPresenter()).onStatusAlertConfirmed();
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY018_title)
                        .setContent(R.string.PAY018)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY018_pos_button)
                        .setPositiveListener(posClickListener, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Child views are removed before the container is hidden, so errors shown later do not pile up
     * behind old ones.
     */
    @Override
    public void clearBusinessErrors() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The confirmation dialog can be cancelled. Its positive button reports onDeleteConfirmed and
     * its negative button reports onDeleteCancelled.
     */
    @Override
    public void showDeleteConfirmationAlert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener posClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PaymentSummaryContract.SummaryController) getPresenter()).onDeleteConfirmed();
                    }
                };
                DialogInterface.OnClickListener negClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PaymentSummaryContract.SummaryController) getPresenter()).onDeleteCancelled();
                        // Since the dialog took focus, screen-reader focus goes straight back to
                        // the delete button that opened it. This uses the base class's
                        // accessibilityHelper instead of focusLastClickedView.
                        if (accessibilityHelper.isAccessibilityEnabled()) {
                            accessibilityHelper.focusViewNow(mDeleteButton);
                        }
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setTitle(R.string.PAY033_title)
                        .setContent(R.string.PAY033)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY033_pos_button)
                        .setPositiveListener(posClickListener, true)
                        .setNegativeButton(R.string.PAY033_neg_button)
                        .setNegativeListener(negClickListener, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Inside the anonymous Runnable, PaymentSummaryActivity.super is needed to reach the base
     * implementation. Calling showLoadingRes here would re-enter this override and post again
     * endlessly.
     */
    @Override
    public void showLoadingRes(@StringRes final int loadingResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentSummaryActivity.super.showLoadingRes(loadingResId);
            }
        });
    }

    /**
     * Uses the same qualified super call as showLoadingRes, so the base dismissal runs on the UI
     * thread.
     */
    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentSummaryActivity.super.dismissLoading();
            }
        });
    }

    /**
     * The dialog cannot be cancelled. Confirming only returns accessibility focus to the last
     * clicked control, and the controller is not told.
     */
    @Override
    public void showLog003Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.LOG003_title)
                        .setContent(R.string.LOG003)
                        .setCancelable(false)
                        .setPositiveButton(R.string.LOG003_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                focusLastClickedView();
                            }
                        }, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * The dialog can be cancelled, and its positive button only dismisses it. This is the only
     * alert here that uses the setPositiveListener overload without the boolean.
     */
    @Override
    public void showPay007Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY007_title)
                        .setContent(R.string.PAY007)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY007_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, and confirming finishes the activity, so the screen closes
     * once the user has seen the message.
     */
    @Override
    public void showPay008Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Builds the same PAY008 dialog as showPay008Alert and also finishes the activity on confirm,
     * so the two entry points currently look identical to the user.
     */
    @Override
    public void showAlternatePay008Alert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY008_title)
                        .setContent(R.string.PAY008)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY008_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Try again re-enters the controller's authorise path, the same path as the authorise button
     * and toolbar action. Cancel leaves for the payments register through openPaymentsRegister().
     */
    @Override
    public void showPay002RetryAlert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener posClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentSummaryContract.SummaryController controller =
                                (PaymentSummaryContract.SummaryController) getPresenter();
                        if (controller != null) {
                            controller.onAuthoriseClicked();
                        }
                    }
                };
                DialogInterface.OnClickListener negClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPaymentsRegister();
                    }
                };
                AlertDialog alert = new CustomAlertDialogBuilder(PaymentSummaryActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY002_title)
                        .setContent(R.string.PAY002)
                        .setCancelable(true)
                        .setPositiveButton(R.string.button_try_again)
                        .setPositiveListener(posClickListener, true)
                        .setNegativeButton(R.string.button_cancel)
                        .setNegativeListener(negClickListener, true)
                        .create();
                showAlert(alert);
            }
        });
    }

    /**
     * Replaces the information card with a footer message panel of type 0, the same type as the
     * default success panel.
     */
    @Override
    public void showPaymentUnavailableFooter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInformationCardView.setVisibility(View.GONE);
                mFooterMessagePanelView.setVisibility(View.VISIBLE);
                mFooterMessagePanelView.setText(R.string.payment_summary_payment_unavailable_footer);
                mFooterMessagePanelView.setType(0);
            }
        });
    }

    /**
     * Only makes the spinner visible. The controller pairs this with refreshPaymentStatus and
     * hideStatusProgress.
     */
    @Override
    public void showStatusProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPaymentStatusProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the status line is redrawn from the given details. Every other field keeps what
     * showPaymentDetails last set.
     */
    @Override
    public void refreshPaymentStatus(final PaymentDetails paymentDetails) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(paymentDetails);
            }
        });
    }

    @Override
    public void hideStatusProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPaymentStatusProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The toolbar authorise action forwards to the controller but still falls through to super.
     * Home is consumed with true only when a presenter exists, and otherwise the base class
     * handles it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.toolbar_authorise_action) {
            PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
            if (controller != null) {
                controller.onAuthoriseClicked();
            }
        } else if (item.getItemId() == android.R.id.home) {
            PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
            if (controller != null) {
                controller.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_summary, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item is hidden when there is no presenter or when isAuthoriseEnabled is false. findItem
     * relies on menu_payment_summary containing toolbar_authorise_action, or setVisible would be
     * called on null.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.toolbar_authorise_action);
        PaymentSummaryContract.SummaryController controller = (PaymentSummaryContract.SummaryController) getPresenter();
        item.setVisible(controller != null && controller.isAuthoriseEnabled());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_summary;
    }

    /**
     * Does nothing until a handler has recorded a view, or while accessibility is inactive.
     */
    private void focusLastClickedView() {
        if (AccessibilityUtils.isAccessibilityActive(accessibilityManager) && lastClickedView != null) {
            AccessibilityUtils.focusView(lastClickedView);
        }
    }

    /**
     * Unlike createIntent, both objects travel in the intent itself. The history model is stored
     * under the extra name "payment_id".
     */
    @Override
    public void openPaymentHistory(final PaymentDetails details, final PaymentHistoryModel paymentHistoryModel) {
        startActivity(new Intent(this, PaymentHistoryActivity.class).putExtra("payment_id", paymentHistoryModel)
                .putExtra("payment_details", details));
    }

    /**
     * The no-argument form is used by the PAY002 cancel button and never marks the call as coming
     * from the register tab.
     */
    @Override
    public void openPaymentsRegister() {
        openPaymentsRegister(false);
    }

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing register instance in the task is brought
     * forward. The activities above it, including this one, are finished, and the existing
     * instance gets the intent instead of a new instance being created. The reload extra is always
     * true.
     */
    @Override
    public void openPaymentsRegister(boolean isTriggeredFromRegisterTab) {
        Intent intent = new Intent(this, PaymentsRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        if (isTriggeredFromRegisterTab) {
            // NEW_TASK is not set on this intent. It is only passed along as an extra value for
            // the register screen to read.
            intent.putExtra("ACTION_FLAGS_EXTRA", Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * The single payment is wrapped in a one-element list because the authorisation screen takes a
     * list. The presenter factory is passed so that screen can register the list the way
     * createIntent registers details here.
     */
    @Override
    public void openPaymentAuthorisation(final PaymentDetails details) {
        ArrayList<PaymentDetails> list = new ArrayList<>();
        list.add(details);
        startActivity(PaymentsAuthorisationActivity
                .createIntent(this, getPresenterFactory(), list,
                        PaymentsAuthorisationContract.PaymentSection.PAYMENT_SUMMARY));
    }

    /**
     * Started for a result under PAYMENT_INFORMATION_ACTIVITY_REQUEST_CODE. The information,
     * details and transactions all go directly into the intent extras.
     */
    @Override
    public void openPaymentInformation(final PaymentDetails details, final PaymentInformation paymentInformation,
                  final PaymentTransactions paymentTransactions) {
        startActivityForResult(new Intent(this, PaymentInformationActivity.class)
                        .putExtra("payment_information", paymentInformation)
                        .putExtra("payment_details", details)
                        .putExtra("payment_transactions", paymentTransactions),
                PAYMENT_INFORMATION_ACTIVITY_REQUEST_CODE);
    }
}
