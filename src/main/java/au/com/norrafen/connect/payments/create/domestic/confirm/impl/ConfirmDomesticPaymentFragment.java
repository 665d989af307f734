/*
 * A screen for reviewing a domestic payment before it is submitted. newInstance stores the
 * from-account, beneficiary and payment details in an object registry and passes only their keys
 * as fragment arguments. The model updater later turns those keys back into objects for the
 * presenter, which then calls back into the display methods here. Each display callback posts its
 * work with runOnUiThread, and all warning and error output shares one message panel container.
 * Loading, confirmation and payment-details results are not drawn here but forwarded to an
 * enclosing ConfirmDisplayView.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.payments.create.domestic.confirm.component.DaggerConfirmDomesticPaymentComponent;
import au.com.norrafen.connect.payments.create.domestic.confirm.component.ConfirmDomesticPaymentComponent;
import au.com.norrafen.connect.payments.create.domestic.confirm.component.ConfirmDomesticPaymentModule;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;
import au.com.norrafen.nabcommonui.view.widget.NabTwoColumnLabelValueRow;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements both the display and presenter-facing view contracts, so the presenter can drive this
 * fragment through either interface.
 */
public class ConfirmDomesticPaymentFragment extends BaseMvpFragment
        implements ConfirmDomesticPayment.ConfirmDisplayView, ConfirmDomesticPayment.ConfirmPresenterView {

    @BindView(R.id.root_view) ScrollView mRootScrollView;
    @BindView(R.id.domestic_payment_confirm_from_account_name) NabTextView mFromAccountNameTextView;
    @BindView(R.id.domestic_payment_confirm_from_account_details) NabTextView mFromAccountDetailsTextView;
    @BindView(R.id.domestic_payment_confirm_to_account_name) NabTextView mToAccountNameTextView;
    @BindView(R.id.domestic_payment_confirm_to_account_details) NabTextView mToAccountDetailsTextView;
    /**
     * One container is shared by showWarnings, showErrors, showWarningMessage and showSuccess, and
     * each of them clears it first, so only the most recent batch of messages is ever shown.
     */
    @BindView(R.id.domestic_payment_confirm_business_errors_layout) LinearLayout mBusinessErrorsLayout;
    @BindView(R.id.domestic_payment_confirm_amount) NabTwoColumnLabelValueRow mAmountLayoutView;
    @BindView(R.id.domestic_payment_confirm_to_account_short_name) NabTextView mToAccountShortNameTextView;
    @BindView(R.id.domestic_payment_confirm_detailed_description) NabTwoColumnLabelValueRow mDetailedDescriptionLayoutView;
    @BindView(R.id.domestic_payment_confirm_payment_method_layout) ViewGroup mPaymentMethodLayout;
    @BindView(R.id.domestic_payment_confirm_payment_method_osko) ViewGroup mPaymentMethodOskoLayout;
    @BindView(R.id.domestic_payment_confirm_payment_method_type) TextView mPaymentMethodTypeTextView;
    @BindView(R.id.domestic_payment_confirm_payment_method_disclaimer) TextView mPaymentMethodDisclaimerTextView;
    @BindView(R.id.domestic_payment_confirm_when) NabTwoColumnLabelValueRow mWhenLayoutView;
    @BindView(R.id.domestic_payment_confirm_type) NabTwoColumnLabelValueRow mPaymentTypeLayoutView;
    @BindView(R.id.domestic_payment_confirm_payee_description) NabTwoColumnLabelValueRow mPayeeDescriptionLayoutView;
    @BindView(R.id.domestic_payment_confirm_self_description) NabTwoColumnLabelValueRow mSelfDescriptionLayoutView;

    /**
     * Bottom margin placed under every inflated message panel so that stacked panels do not touch.
     */
    @BindDimen(R.dimen.extra_small_layout_padding) int mSmallPadding;

    /**
     * Consulted before moving focus to a new message panel, so focus only moves when accessibility
     * is enabled.
     */
    @Inject
    AccessibilityAnnouncer accessibilityFocus;

    @Inject
    ResourceProvider navigator;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_domestic_payment_confirm;
    }

    /**
     * The component arrives as an Object from createComponent; the cast holds only while
     * buildComponent returns a ConfirmDomesticPaymentComponent.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {
        // Field injection fills accessibilityFocus and navigator from the component.
        attachView((ConfirmDomesticPaymentComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        // The presenter is taken from the same component used for injection, so both share that
        // component's scoped objects.
        return obtainPresenter((ConfirmDomesticPaymentComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        // Delegates to the protected buildComponent, which a subclass can override to supply a
        // different graph.
        return buildComponent();
    }

    /**
     * Only registry keys go into the Bundle, never the objects themselves; createModel later looks
     * these keys up in getPresenterStore(), so the objects must be registered in that same store.
     */
    public static ConfirmDomesticPaymentFragment newInstance(@NonNull ObjectRegistryContract registry,
            @NonNull DomesticFromAccountSelection fromAccount, @NonNull DomesticBeneficiarySelection toAccount,
            @NonNull DomesticPaymentDetails details) {
        Bundle bundle = new Bundle();
        // The three argument keys here must match the strings read back in applyModel exactly, or
        // retrieve is handed a null key.
        bundle.putString("key_from_account", registry.register(fromAccount));
        bundle.putString("key_to_account", registry.register(toAccount));
        bundle.putString("key_payment_details", registry.register(details));

        ConfirmDomesticPaymentFragment fragment = new ConfirmDomesticPaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    protected ConfirmDomesticPaymentComponent buildComponent() {
        // Reads the static ConnectApplication.appComponent, so the application component has to
        // exist before this fragment builds its graph.
        return DaggerConfirmDomesticPaymentComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .confirmDomesticPaymentModule(new ConfirmDomesticPaymentModule())
                .build();
    }

    @NonNull
    protected ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter obtainPresenter(@NonNull ConfirmDomesticPaymentComponent component) {
        return component.presenter();
    }

    protected void attachView(@NonNull ConfirmDomesticPaymentComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<ConfirmDomesticPayment.ConfirmDomesticPaymentView> createModel() {
        // The updater hands the restored selections to the view model that the presenter reads
        // from.
        return new MvpContracts.ModelUpdater<ConfirmDomesticPayment.ConfirmDomesticPaymentView>() {
            @Override
            public void updateModel(ConfirmDomesticPayment.ConfirmDomesticPaymentView view) {
                applyModel(view);
            }

            // Restores the selections that newInstance stored in the registry.
            public void applyModel(ConfirmDomesticPayment.ConfirmDomesticPaymentView view) {
                // getArguments() is non-null only when the fragment was created through
                // newInstance; any other construction fails here.
                Bundle arguments = getArguments();
                ObjectRegistryContract registry = getPresenterStore();

                // The casts rely on each key mapping to an object of the type registered for it in
                // newInstance.
                view.setFromAccount((DomesticFromAccountSelection) registry.retrieve(
                                arguments.getString("key_from_account")));
                view.setToAccount((DomesticBeneficiarySelection) registry.retrieve(
                                arguments.getString("key_to_account")));
                view.setPaymentDetails((DomesticPaymentDetails) registry.retrieve(
                                arguments.getString("key_payment_details")));
            }
        };
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Without this call Android never invokes onCreateOptionsMenu, and the submit action would
        // not appear in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_domestic_payment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar action and the on-screen submit button both end in the same submitPayment
        // call; other menu items fall through to the superclass.
        if (item.getItemId() == R.id.action_submit_payment) {
            ((ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter) getPresenter()).submitPayment();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showDetails(@NonNull final DomesticFromAccountSelection fromAccount, @NonNull final DomesticBeneficiarySelection toAccount,
            @NonNull final DomesticPaymentDetails details) {
        // Fills every field of the summary and then decides which payment-method block is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The amount is formatted with formatPlainAmount before it is placed in the amount
                // row.
                mAmountLayoutView.setValue(CurrencyFormatter.formatPlainAmount(details.getAmount()));

                // Each visible text gets a matching content description, so screen readers
                // announce the description variant rather than the raw text.
                mFromAccountNameTextView.setText(fromAccount.getPrimaryText());
                mFromAccountNameTextView.setContentDescription(fromAccount.getPrimaryDescription());
                mFromAccountDetailsTextView.setText(fromAccount.getTertiaryText());
                mFromAccountDetailsTextView.setContentDescription(fromAccount.getTertiaryDescription());

                // Chooses the beneficiary heading. With a non-empty primary text, the primary text
                // becomes the name and the short-name row shows text three with text four as its
                // description. With an empty primary text, the secondary text is used instead and
                // the short-name row is set to GONE.
                if (TextUtils.isNotEmpty(toAccount.getPrimaryText())) {
                    mToAccountNameTextView.setText(toAccount.getPrimaryText());
                    mToAccountNameTextView.setContentDescription(toAccount.getPrimaryDescription());
                    mToAccountShortNameTextView.setText(toAccount.getTextThree());
                    mToAccountShortNameTextView.setContentDescription(toAccount.getTextFour());
                    mToAccountShortNameTextView.setVisibility(View.VISIBLE);
                } else {
                    mToAccountNameTextView.setText(toAccount.getSecondaryText());
                    mToAccountNameTextView.setContentDescription(toAccount.getSecondaryDescription());
                    mToAccountShortNameTextView.setVisibility(View.GONE);
                }

                mToAccountDetailsTextView.setText(toAccount.getTertiaryText());
                mToAccountDetailsTextView.setContentDescription(toAccount.getTertiaryDescription());

                // The when row formats the current time from the details' clock, not a date stored
                // in the details.
                String when = DateUtils.formatRelativeDayOfWeek(details.getClock().now());
                mWhenLayoutView.setValue(when);
                mPaymentTypeLayoutView.setValue(R.string.CT0090);
                mPayeeDescriptionLayoutView.setValue(details.getPayeeName());
                // The row bound as the self description receives the payee BSB.
                mSelfDescriptionLayoutView.setValue(details.getPayeeBsb());
                mDetailedDescriptionLayoutView.setValue(details.getDescription());
                // A payment-method variant is picked only when both selections are eligible and
                // the details report EligibilityStatus.NONE; otherwise the else branch always
                // shows the overnight method.
                if(fromAccount.isEligible() && toAccount.isEligible() &&
                        details.getEligibilityStatus() == DomesticPaymentDetails.EligibilityStatus.NONE) {
                    // For example, X2P shows the dedicated method layout and hides the generic
                    // one. SCT and OVERNIGHT use the generic layout, and only SCT shows the
                    // disclaimer. A priority type other than these three changes no visibility and
                    // leaves the views as they were.
                    if (details.getPriorityType() == PaymentPriorityType.X2P) {
                        mPaymentMethodOskoLayout.setVisibility(View.VISIBLE);
                        mPaymentMethodLayout.setVisibility(View.GONE);
                        // For X2P and SCT the description row is visible only when
                        // hasDescription() is true; OVERNIGHT always hides it.
                        mDetailedDescriptionLayoutView.setVisibility(details.hasDescription() ? View.VISIBLE : View.GONE);
                    } else if (details.getPriorityType() == PaymentPriorityType.SCT) {
                        mPaymentMethodTypeTextView.setText(R.string.payment_method_fast_payment);
                        mPaymentMethodDisclaimerTextView.setVisibility(View.VISIBLE);
                        mPaymentMethodLayout.setVisibility(View.VISIBLE);
                        mPaymentMethodOskoLayout.setVisibility(View.GONE);
                        mDetailedDescriptionLayoutView.setVisibility(details.hasDescription() ? View.VISIBLE : View.GONE);
                    } else if (details.getPriorityType() == PaymentPriorityType.OVERNIGHT) {
                        mPaymentMethodTypeTextView.setText(R.string.payment_method_overnight);
                        mPaymentMethodDisclaimerTextView.setVisibility(View.GONE);
                        mPaymentMethodLayout.setVisibility(View.VISIBLE);
                        mPaymentMethodOskoLayout.setVisibility(View.GONE);
                        mDetailedDescriptionLayoutView.setVisibility(View.GONE);
                    }
                } else {
                    // On the ineligible path the dedicated layout, description row and disclaimer
                    // are hidden, and the generic layout is labelled overnight.
                    mPaymentMethodOskoLayout.setVisibility(View.GONE);
                    mDetailedDescriptionLayoutView.setVisibility(View.GONE);
                    mPaymentMethodDisclaimerTextView.setVisibility(View.GONE);
                    mPaymentMethodTypeTextView.setText(R.string.payment_method_overnight);
                    mPaymentMethodLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Despite its name, this shows a cancellable alert dialog, not a spinner; its
                // single positive button cancels the payment.
                AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY018_title)
                        .setContent(R.string.PAY018)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY018_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The presenter is null-checked before cancelPayment, so a missing
                                // presenter only results in the dialog being dismissed.
                                ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter presenter = (ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter) getPresenter();
                                if (presenter != null) {
                                    presenter.cancelPayment();
                                }
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    /**
     * Paired with hideBusy; both go through the host BaseActivity's loading indicator.
     */
    @Override
    public void showBusy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)getActivity()).showLoadingRes(R.string.CT0080);
            }
        });
    }

    @Override
    public void hideBusy() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void showWarnings(final List<String> warnings) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears earlier panels so that repeated calls replace the messages instead of
                // adding to them.
                mBusinessErrorsLayout.removeAllViews();
                MessagePanelView firstErrorView = null;
                for (String warningMessage : warnings) {
                    // Warnings use inflateErrorPanel, while showErrors and showWarningMessage use
                    // inflateAlertPanel, so the two message kinds are styled differently.
                    MessagePanelView warningView = ViewUtils.inflateErrorPanel(getContext(), mBusinessErrorsLayout);
                    ViewUtils.setMargins(warningView, 0, 0, 0, mSmallPadding);
                    warningView.setText(warningMessage);

                    // Digits in the message are spelled out by spellDigits inside the
                    // accessibility template, so a screen reader reads numbers digit by digit.
                    warningView.setContentDescription(
                            getString(R.string.accessibility_payment_warning, AccessibilityUtils.spellDigits(warningMessage)));

                    mBusinessErrorsLayout.addView(warningView);

                    // Remembers the first panel so accessibility focus goes to the top of the
                    // list.
                    if (firstErrorView == null) {
                        firstErrorView = warningView;
                    }
                }
                // With an empty list the container is still made visible but holds no panels, and
                // firstErrorView stays null, which is the value passed to focusViewSoon.
                mBusinessErrorsLayout.setVisibility(View.VISIBLE);

                if (accessibilityFocus.isAccessibilityEnabled()) {
                    accessibilityFocus.focusViewSoon(firstErrorView);
                }
                // Scrolls to the top because the message container sits above the payment summary.
                ViewUtils.scrollToTop(mRootScrollView);
            }
        });
    }

    @Override
    public void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful result removes all message panels and collapses the container.
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showErrors(final List<String> errors) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBusinessErrorsLayout.removeAllViews();
                MessagePanelView firstErrorView = null;
                // Follows the same steps as showWarnings; only the panel style differs.
                for (String errorMessage : errors) {
                    MessagePanelView errorView = ViewUtils.inflateAlertPanel(getContext(), mBusinessErrorsLayout);
                    ViewUtils.setMargins(errorView, 0, 0, 0, mSmallPadding);
                    errorView.setText(errorMessage);

                    errorView.setContentDescription(
                            getString(R.string.accessibility_payment_warning, AccessibilityUtils.spellDigits(errorMessage)));

                    mBusinessErrorsLayout.addView(errorView);

                    if(firstErrorView == null) {
                        firstErrorView = errorView;
                    }
                }

                mBusinessErrorsLayout.setVisibility(View.VISIBLE);
                // Focus is requested through focusViewSoon rather than directly, and only while
                // accessibility is enabled.
                if (accessibilityFocus.isAccessibilityEnabled()) {
                    accessibilityFocus.focusViewSoon(firstErrorView);
                }
                ViewUtils.scrollToTop(mRootScrollView);
            }
        });
    }

    @Override
    public void showTimeout() {
        // showTimeout, showGenericError, showValidationError and showDuplicateError each map a
        // failure kind to one fixed string resource, shown through showWarningMessage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarningMessage(R.string.PAY062);
            }
        });
    }

    @Override
    public void showGenericError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarningMessage(R.string.PAY063);
            }
        });
    }

    @Override
    public void showValidationError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarningMessage(R.string.PAY064);
            }
        });
    }

    @Override
    public void showDuplicateError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarningMessage(R.string.PAY056);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // findParent locates an enclosing ConfirmDisplayView; if none is found the loading
                // request is silently dropped.
                ConfirmDomesticPayment.ConfirmDisplayView parent = (ConfirmDomesticPayment.ConfirmDisplayView) findParent(ConfirmDomesticPayment.ConfirmDisplayView.class);
                if (parent != null) {
                    parent.showLoading();
                }
            }
        });
    }

    @Override
    public void showConfirmation(@NonNull final DomesticFromAccountSelection fromAccount, @NonNull final DomesticBeneficiarySelection toAccount,
            @NonNull final DomesticPaymentDetails details, @Nullable final List<String> warnings) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Confirmation is passed up with the same selections, details and possibly null
                // warnings, so the enclosing view decides what comes next.
                ConfirmDomesticPayment.ConfirmDisplayView parent = (ConfirmDomesticPayment.ConfirmDisplayView) findParent(ConfirmDomesticPayment.ConfirmDisplayView.class);
                if (parent != null) {
                    parent.showConfirmation(fromAccount, toAccount, details, warnings);
                }
            }
        });
    }

    @Override
    public void showPaymentDetails(final PaymentDetails details) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Payment details are forwarded unchanged; when no parent is found they are
                // discarded.
                ConfirmDomesticPayment.ConfirmDisplayView parent = (ConfirmDomesticPayment.ConfirmDisplayView) findParent(ConfirmDomesticPayment.ConfirmDisplayView.class);
                if (parent != null) {
                    parent.showPaymentDetails(details);
                }
            }
        });
    }

    /**
     * Does the same thing as the toolbar submit action; the presenter is cast without a null
     * check, unlike in the cancel listener.
     */
    @OnClick(R.id.domestic_payment_confirm_submit_button)
    public void onCreatePaymentClicked() {
        ((ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter) getPresenter()).submitPayment();
    }

    /**
     * Must run on the UI thread, which is why each caller wraps it in runOnUiThread. It replaces
     * any existing panels with a single alert panel.
     */
    private void showWarningMessage(@StringRes int resId) {

        mBusinessErrorsLayout.removeAllViews();
        MessagePanelView warningView = ViewUtils.inflateAlertPanel(getContext(), mBusinessErrorsLayout);
        ViewUtils.setMargins(warningView, 0, 0, 0, mSmallPadding);
        warningView.setText(resId);
        warningView.setContentDescription(
                this.getString(R.string.accessibility_payment_warning, AccessibilityUtils.spellDigits(this.getString(resId))));
        mBusinessErrorsLayout.addView(warningView);
        mBusinessErrorsLayout.setVisibility(View.VISIBLE);

        if (accessibilityFocus.isAccessibilityEnabled()) {
            // Focus moves straight to the only panel, since this path never builds a list.
            accessibilityFocus.focusViewSoon(warningView);
        }
        ViewUtils.scrollToTop(mRootScrollView);
    }
}
