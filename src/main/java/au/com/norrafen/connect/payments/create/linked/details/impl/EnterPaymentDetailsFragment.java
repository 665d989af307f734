/*
 * Drives the screen where a linked-account transfer is set up: the from and to accounts, an
 * amount, a description and a pay-when choice. The arguments bundle holds only registry keys, and
 * createModel resolves them to seed the presenter's view model. The presenter calls back into the
 * view methods, and each of them posts its widget updates through runOnUiThread. User input goes
 * back to the presenter through text watchers, focus listeners, click handlers and the options
 * menu. Payment outcomes are forwarded to a parent PaymentDetailsNavigator. The toAccountSelected
 * flag ties setSubmitButtonEnabled to the submit menu item, and the text watchers are attached
 * only between onResume and onPause.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.CreditCardUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsNavigator;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsPresenter;
import au.com.norrafen.connect.payments.create.linked.details.di.DaggerPaymentDetailsComponent;
import au.com.norrafen.connect.payments.create.linked.details.di.PaymentDetailsComponent;
import au.com.norrafen.connect.payments.create.linked.details.di.PaymentDetailsModule;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.util.DecimalInputFilter;
import au.com.norrafen.nabcommonui.util.KeyboardUtils;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.i;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;

/**
 * Fragment for entering the details of a linked account transfer
 */
public class EnterPaymentDetailsFragment extends BaseMvpFragment
        implements PaymentDetailsContract.PaymentDetailsNavigator,
        PaymentDetailsContract.PaymentDetailsView {

    //region bind widget
    @BindView(R.id.content_scroll_view)
    ScrollView mContentScrollView;

    /**
     * Holds the alert panels built by showErrors; showRetryPrompt empties it and hides it again.
     */
    @BindView(R.id.create_linked_account_transfer_payment_details_container_alerts)
    LinearLayout mContainerAlerts;

    /**
     * Holds the panels built by showWarnings; showRetryPrompt empties it and hides it.
     */
    @BindView(R.id.create_linked_account_transfer_payment_details_container_errors)
    LinearLayout mContainerErrors;

    @BindView(R.id.create_linked_account_transfer_payment_details_container_from_account)
    ViewGroup mFromAccountContainer;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_account_name)
    NabTextView mFromAccountNameTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_bsb_label)
    NabTextView mFromAccountBsbLabelTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_bsb)
    NabTextView mFromAccountBsbTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_account_id_label)
    NabTextView mFromAccountIdLabelTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_account_id)
    NabTextView mFromAccountIdTextView;

    /**
     * Shown by showPaymentSubmitted, showPaymentPending and showFee, and hidden by
     * showInputErrorState; the balance text inside keeps whatever the last of those calls wrote.
     */
    @BindView(R.id.layout_from_available_balance)
    View mFromAvailableBalanceLayout;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_from_available_balance)
    NabTextView mFromAvailableBalanceTextView;

    /**
     * setSubmitButtonEnabled always gives this container and the not-selected one opposite
     * visibilities, so exactly one of them is on screen.
     */
    @BindView(R.id.create_linked_account_transfer_payment_details_container_to_account_selected)
    ViewGroup mContainerToAccountSelected;

    @BindView(R.id.create_linked_account_transfer_payment_details_container_to_account_not_selected)
    ViewGroup mContainerToAccountNotSelected;

    @BindView(R.id.create_linked_account_transfer_payment_details_container_to_account)
    ViewGroup mToAccountContainer;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_to_account_name)
    NabTextView mToAccountNameTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_to_bsb_label)
    NabTextView mToAccountBsbLabelTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_to_bsb)
    NabTextView mToAccountBsbTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_to_account_id_label)
    NabTextView mToAccountAccountIdLabelTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_to_account_id)
    NabTextView mToAccountAccountIdTextView;

    @BindView(R.id.create_linked_account_transfer_payment_details_form_input_amount)
    FormInputEditText mAmountInputField;

    @BindView(R.id.create_linked_account_transfer_payment_details_form_input_description)
    FormInputEditText mDescriptionInputField;

    @BindView(R.id.create_linked_account_transfer_payment_details_btn_pay_when)
    ViewGroup mContainerPayWhen;

    @BindView(R.id.create_linked_account_transfer_payment_details_txt_pay_when)
    TextView mTxtPayWhen;

    /**
     * Applied as the bottom margin of every panel that showErrors and showWarnings inflate, which
     * spaces stacked messages apart.
     */
    @BindDimen(R.dimen.extra_small_layout_padding)
    int mErrorAndAlertBottomMargin;

    /**
     * showDuplicateError makes this panel visible and showDuplicateWarningMessage hides it;
     * onViewCreated sets its content description once.
     */
    @BindView(R.id.create_linked_account_transfer_payment_details_cash_advance_warning)
    MessagePanelView mCashAdvanceWarning;
    //endregion

    private final DecimalFormat amountFormat = new DecimalFormat("##0.00##",
            DecimalFormatSymbols.getInstance(ConnectApplication.defaultLocale));

    /**
     * Reformats the amount only when the field loses focus, so a typed "5" stays as typed while
     * editing and becomes "5.00" once the user moves on.
     */
    private final View.OnFocusChangeListener amountFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                formatAmountField();
            }
        }
    };

    /**
     * On focus loss the cursor is moved to the end of the description, the same placement
     * showReference uses after setting the text.
     */
    private final View.OnFocusChangeListener descriptionFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                ViewUtils.placeCursorAtEnd(accessibilityHelper, mDescriptionInputField);
            }
        }
    };

    /**
     * Used by most view callbacks for announcements and focus moves; no code in this class assigns
     * it, so it must be set before those callbacks run.
     */
    AccessibilityAnnouncer accessibilityHelper;

    /**
     * Built from the contract's MIN_AMOUNT and MAX_AMOUNT bounds and the app locale; onViewCreated
     * installs it as the amount field's only input filter.
     */
    private final DecimalInputFilter amountInputFilter = new DecimalInputFilter(
            PaymentDetailsContract.MIN_AMOUNT.doubleValue(),
            PaymentDetailsContract.MAX_AMOUNT.doubleValue(),
            ConnectApplication.defaultLocale);

    /**
     * Only afterTextChanged acts. It hands the whole amount text to presenter.setReference. This
     * happens for user typing and also for programmatic setText from showAmountValue and
     * formatAmountField, as long as the watcher is attached.
     */
    private final TextWatcher amountTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing, handled by Presenter
        }

        @Override
        public void afterTextChanged(Editable s) {
            PaymentDetailsContract.PaymentDetailsPresenter presenter =
                    (PaymentDetailsContract.PaymentDetailsPresenter) getPresenter();
            if (presenter != null) {
                presenter.setReference(s.toString());
            }
        }

    };

    /**
     * Forwards the full description text to presenter.setDescription after each change, including
     * text written by showReference while the watcher is attached.
     */
    private final TextWatcher descriptionTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing, handled by Presenter
        }

        @Override
        public void afterTextChanged(Editable s) {
            PaymentDetailsContract.PaymentDetailsPresenter presenter =
                    (PaymentDetailsContract.PaymentDetailsPresenter) getPresenter();
            if (presenter != null) {
                presenter.setDescription(s.toString());
            }
        }

    };

    /**
     * Written only by setSubmitButtonEnabled and read by onPrepareOptionsMenu; its default false
     * keeps the submit menu item hidden until the presenter first calls
     * setSubmitButtonEnabled(false).
     */
    private boolean toAccountSelected;

    /**
     * The component must be the PaymentDetailsComponent that createComponent builds; any other
     * type fails the cast with a ClassCastException.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {
        PaymentDetailsComponent paymentDetailsComponent = (PaymentDetailsComponent) component;
        inject(paymentDetailsComponent);
    }

    /**
     * The presenter comes from the same component used for injection, through the overridable
     * providePresenter.
     */
    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        PaymentDetailsComponent paymentDetailsComponent = (PaymentDetailsComponent) component;

        return providePresenter(paymentDetailsComponent);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    /**
     * Creates new instance of {@link EnterPaymentDetailsFragment} using {@link ObjectRegistryContract} object to pass data
     */
    public static EnterPaymentDetailsFragment newInstance(
            @NonNull ObjectRegistryContract registry,
            @NonNull LinkedFromAccountPresenter linkedPaymentAccountPresenter,
            boolean loadingRequired) {
        // The bundle carries only string keys returned by register; the objects themselves stay in
        // the registry until createModel resolves them. This overload writes no to-account,
        // amount, description or recurrence key, so createModel skips those blocks.
        Bundle bundle = new Bundle();
        bundle.putString("key_from_account", registry.register(linkedPaymentAccountPresenter));
        bundle.putString("key_show_balance", registry.register(loadingRequired));

        EnterPaymentDetailsFragment fragment = new EnterPaymentDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates new instance of {@link EnterPaymentDetailsFragment} using {@link ObjectRegistryContract} object to pass data
     */
    public static EnterPaymentDetailsFragment newInstance(
            @NonNull ObjectRegistryContract registry, @NonNull LinkedFromAccountPresenter linkedPaymentAccountPresenter,
            @NonNull LinkedPaymentAccountItem linkedPaymentAccount, @Nullable BigDecimal amount,
            @Nullable String description, @Nullable Clock recurrence, boolean loadingRequired) {

        // A null amount, description or recurrence writes no key, so createModel leaves that part
        // of the view model untouched. The to-account key is always written here.
        Bundle bundle = new Bundle();
        bundle.putString("key_from_account",
                registry.register(linkedPaymentAccountPresenter));
        bundle.putString("key_to_account", registry.register(linkedPaymentAccount));
        if (amount != null) {
            bundle.putString("key_amount", registry.register(amount));
        }
        if (description != null) {
            bundle.putString("key_description", registry.register(description));
        }
        if (recurrence != null) {
            bundle.putString("key_payment_recurrence", registry.register(recurrence));
        }
        bundle.putString("key_show_balance", registry.register(loadingRequired));

        EnterPaymentDetailsFragment fragment = new EnterPaymentDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Wires the screen's Dagger component to the application component with a fresh
     * PaymentDetailsModule; it is protected, so a subclass can return a different component.
     */
    @NonNull
    protected PaymentDetailsComponent buildComponent() {
        return DaggerPaymentDetailsComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setPaymentDetailsModule(new PaymentDetailsModule())
                .build();
    }

    /**
     * Takes the presenter from the given component; createPresenter calls this, so an override
     * changes which presenter the fragment uses.
     */
    @NonNull
    protected PaymentDetailsContract.PaymentDetailsPresenter providePresenter(
            @NonNull PaymentDetailsComponent component) {
        return component.getPresenter();
    }

    /**
     * Lets the component fill this fragment's injectable members; injectComponent calls it with
     * the component from createComponent.
     */
    protected void inject(@NonNull PaymentDetailsComponent loginComponent) {
        loginComponent.injectMembers(this);
    }

    /**
     * Seeds the presenter's view model from the fragment arguments. Each optional argument is
     * copied only when its key is present.
     */
    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<PaymentDetailsContract.PaymentDetailsViewModel> createModel() {
        return new MvpContracts.ModelUpdater<PaymentDetailsContract.PaymentDetailsViewModel>() {
            @Override
            public void updateModel(PaymentDetailsContract.PaymentDetailsViewModel viewModel) {
                // The arguments must come from one of the newInstance factories; a fragment
                // without arguments would fail on the first getString call.
                Bundle bundle = getArguments();
                ObjectRegistryContract objectRegistry = getPresenterStore();

                //From Account
                String linkedAccountKey = bundle.getString("key_from_account");
                // Both factories always register a from-account, so this key is read without a
                // containsKey check.
                LinkedFromAccountPresenter fromPresenter =
                        (LinkedFromAccountPresenter) objectRegistry.retrieve(linkedAccountKey);
                viewModel.setFromAccount(fromPresenter);

                //To account
                if (bundle.containsKey("key_to_account")) {
                    linkedAccountKey = bundle.getString("key_to_account");
                    LinkedPaymentAccountItem linkedPaymentAccount =
                            (LinkedPaymentAccountItem) objectRegistry.retrieve(linkedAccountKey);
                    viewModel.setToAccount(linkedPaymentAccount);
                }

                //Transfer Amount
                if (bundle.containsKey("key_amount")) {
                    String amountKey = bundle.getString("key_amount");
                    BigDecimal amount = (BigDecimal) objectRegistry.retrieve(amountKey);
                    viewModel.setAmount(amount);
                }

                //Description
                if (bundle.containsKey("key_description")) {
                    String descKey = bundle.getString("key_description");
                    String description = (String) objectRegistry.retrieve(descKey);
                    viewModel.setReference(description);
                }

                //Recurrence
                if (bundle.containsKey("key_payment_recurrence")) {
                    String recurDetailKey = bundle.getString("key_payment_recurrence");
                    Clock recurDetail = (Clock) objectRegistry.retrieve(recurDetailKey);
                    viewModel.setPaymentType(recurDetail);
                }

                // Missing key means false. The value stored under key_show_balance is a Boolean
                // and is unboxed here, then passed to setSubmitEnabled. For example,
                // newInstance(..., true) leads to setSubmitEnabled(true).
                boolean loadingFlag = bundle.containsKey("key_show_balance")
                        ? (boolean) objectRegistry.retrieve(
                        bundle.getString("key_show_balance"))
                        : false;
                viewModel.setSubmitEnabled(loadingFlag);

            }
        };
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_view_linked_account_transfer_enter_payment_details;
    }

    /**
     * Configures the inflated widgets once per view: Done action and accessibility transformation
     * on the description field, the amount filter, the warning's spoken text and the options menu.
     */
    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        mDescriptionInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mDescriptionInputField.getEditTextView().setAccessibilityTransformation(
                NabAccessibleEditText.AccessibilityTransformation.NON_ASCII);

        // setFilters replaces any filters already on the amount EditText, so amountInputFilter
        // becomes the only one.
        mAmountInputField.getEditTextView().setFilters(new InputFilter[] {amountInputFilter});

        // Builds the warning's content description from the formatted
        // accessibility_payment_warning text followed by the CT0081 text.
        mCashAdvanceWarning.setContentDescription(new SpannableStringBuilder().append(
                getString(R.string.accessibility_payment_warning, ""))
                .append(getText(R.string.CT0081)));

        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_enter_payment_details_linked_account_transfer, menu);
    }

    /**
     * Shows the submit item only while toAccountSelected is true; the null check covers a menu
     * that lacks that item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.action_submit_payment);
        if (menuItem != null) {
            menuItem.setVisible(toAccountSelected);
        }
    }

    /**
     * The menu submit item runs the same path as the on-screen submit button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit_payment) {
            onSubmitPaymentClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listeners are attached here and removed in onPause, so text set while the fragment is paused
     * is not forwarded to the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();

        i.a(mAmountInputField.getEditTextView(), amountFocusListener);
        mAmountInputField.setOnTextChangeListener(amountTextWatcher);

        mDescriptionInputField.setOnTextChangeListener(descriptionTextWatcher);
        i.a(mDescriptionInputField, descriptionFocusListener);
    }

    /**
     * Removes the focus listeners and text watchers installed in onResume, in the same field
     * order.
     */
    @Override
    public void onPause() {
        super.onPause();

        i.a((View) mAmountInputField.getEditTextView(), (View.OnFocusChangeListener) null);
        mAmountInputField.setOnTextChangeListener(null);

        mDescriptionInputField.setOnTextChangeListener(null);
        i.a((View) mDescriptionInputField, (View.OnFocusChangeListener) null);
    }

    /**
     * 846 is the request code that onSelected(Clock) passes when it starts
     * SelectPaymentRecurrenceActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the payment recurrence selection
            case 846:
                // On RESULT_OK the new recurrence is looked up in the presenter store under the
                // key sent back in the intent extra. Any other result code leads to
                // presenter.onStop(), the same call made by onSelectToAccountClicked.
                if (resultCode == Activity.RESULT_OK) {
                    ObjectRegistryContract objectRegistry = getPresenterStore();
                    Clock recurrence = (Clock) objectRegistry.retrieve(
                            data.getStringExtra("key_updated_payment_recurrence"));
                    PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
                    presenter.setPaymentType(recurrence);
                } else {
                    PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
                    presenter.onStop();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Called with the from account. It fills the from-side widgets through bindAccountDetails.
     */
    @Override
    public void onSelected(@NonNull final LinkedFromAccountPresenter linkedPaymentAccountPresenter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinkedPaymentAccount linkedPaymentAccount =
                        linkedPaymentAccountPresenter
                                .getAccount();
                bindAccountDetails(linkedPaymentAccount, mFromAccountNameTextView,
                        mFromAccountBsbLabelTextView, mFromAccountBsbTextView,
                        mFromAccountIdLabelTextView, mFromAccountIdTextView);
            }
        });
    }

    /**
     * Inverts the flag: enabled=true sets toAccountSelected false, hides the submit menu item,
     * shows the not-selected container and hides the selected one. enabled=false does the reverse.
     */
    @Override
    public void setSubmitButtonEnabled(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toAccountSelected = !enabled;
                // Invalidating makes the activity run onPrepareOptionsMenu again, so the submit
                // item picks up the new toAccountSelected value.
                getActivity().invalidateOptionsMenu();
                mContainerToAccountNotSelected.setVisibility(
                        enabled ? View.VISIBLE : View.GONE);
                mContainerToAccountSelected.setVisibility(enabled ?
                        View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Called with the to account. It fills the to-side widgets through the same bindAccountDetails
     * used for the from account.
     */
    @Override
    public void onSelected(@NonNull final LinkedPaymentAccountItem linkedPaymentAccountPresenter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinkedPaymentAccount linkedPaymentAccount = linkedPaymentAccountPresenter
                        .getAccount();
                bindAccountDetails(linkedPaymentAccount, mToAccountNameTextView,
                        mToAccountBsbLabelTextView, mToAccountBsbTextView,
                        mToAccountAccountIdLabelTextView, mToAccountAccountIdTextView);
            }
        });
    }

    /**
     * A non-null amount is written as formatted text, with 2 to 4 decimals, and the cursor is
     * moved to the end; null clears the field. While the watcher is attached, the written text
     * goes straight back to presenter.setReference.
     */
    @Override
    public void showAmountValue(@Nullable final BigDecimal amount) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (amount != null) {
                    String amountString = amountFormat.format(amount);
                    mAmountInputField.setText(amountString);
                    ViewUtils.placeCursorAtEnd(accessibilityHelper, mAmountInputField);
                } else {
                    mAmountInputField.setText("");
                }
            }
        });

    }

    /**
     * Writes the description, which goes back to the presenter through descriptionTextWatcher if
     * attached, then moves the cursor to the end.
     */
    @Override
    public void showReference(final String reference) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDescriptionInputField.setText(reference);
                ViewUtils.placeCursorAtEnd(accessibilityHelper, mDescriptionInputField);
            }
        });
    }

    /**
     * Sets the pay-when label to the create_payment_select_payment_recurrence_today string.
     */
    @Override
    public void showLoadingIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTxtPayWhen.setText(R.string.create_payment_select_payment_recurrence_today);
            }
        });
    }

    /**
     * Replaces the pay-when label with the date formatted by DateUtils.formatShortDate.
     */
    @Override
    public void showPaymentDate(@NonNull final Date paymentDate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTxtPayWhen.setText(DateUtils.formatShortDate(paymentDate));
            }
        });
    }

    /**
     * Shows the error on the amount field and announces the same message for accessibility;
     * clearAmount removes the error again.
     */
    @Override
    public void showMessage(@StringRes final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAmountInputField.showErrorRes(message);
                accessibilityHelper.announceRes(mAmountInputField.getEditTextView(), message,
                        mAmountInputField.getEditTextView());
            }
        });

    }

    @Override
    public void clearAmount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAmountInputField.clearError();
            }
        });

    }

    /**
     * Shows a titled error on the description field and announces only the message; clearReference
     * removes it.
     */
    @Override
    public void showMessageWithTitle(@StringRes final int title,
            @StringRes final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDescriptionInputField.showError(getString(title), getString(message));
                accessibilityHelper.announceRes(mDescriptionInputField.getEditTextView(), message,
                        mDescriptionInputField.getEditTextView());
            }
        });

    }

    @Override
    public void clearReference() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDescriptionInputField.clearError();
            }
        });

    }

    /**
     * Shows the activity's loading display with CT0080; hideKeyboard dismisses it. Both cast the
     * host to BaseActivity, so the host activity must be one.
     */
    @Override
    public void showDatePicker() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).showLoadingRes(R.string.CT0080);
            }
        });

    }

    @Override
    public void hideKeyboard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

    }

    /**
     * Shows a non-cancelable PAY018 dialog whose positive button calls presenter.onSubmitClicked.
     * showCancelPrompt builds the same dialog but calls onCancelClicked.
     */
    @Override
    public void showSummary() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
                        if (presenter != null) {
                            presenter.onSubmitClicked();
                        }
                    }
                };
                AlertDialog alertDialog =
                        new CustomAlertDialogBuilder(getContext())
                                .setIcon(R.drawable.img_alert)
                                .setTitle(R.string.PAY018_title)
                                .setContent(R.string.PAY018)
                                .setCancelable(false)
                                .setPositiveButton(R.string.PAY018_pos_button)
                                .setPositiveListener(dialogClickListener, true)
                                .create();
                getBaseActivity().showAlert(alertDialog);
            }
        });
    }

    /**
     * Does nothing unless accessibility is enabled. Otherwise it announces the
     * selected-from-account string on the from container and then focuses it.
     */
    @Override
    public void showConfirmation() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceResWithArgs(mFromAccountContainer,
                            R.string.create_payment_enter_payment_details_selected_from_account);
                    accessibilityHelper.focusIfNoTouchExplorationAfter(mFromAccountContainer, 1000);
                }
            });

        }
    }

    /**
     * Accessibility-only: moves focus to the from-account container and changes nothing else.
     */
    @Override
    public void navigateBack() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.focusIfNoTouchExplorationSoon(mFromAccountContainer);
                }
            });
        }
    }

    /**
     * Accessibility-only counterpart of showConfirmation for the to-account container, using the
     * selected-to-account string.
     */
    @Override
    public void showLimitExceeded() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceResWithArgs(mToAccountContainer,
                            R.string.create_payment_enter_payment_details_selected_to_account);
                    accessibilityHelper.focusIfNoTouchExplorationAfter(mToAccountContainer, 1000);
                }
            });

        }
    }

    /**
     * Accessibility-only: moves focus to the to-account not-selected container.
     */
    @Override
    public void showTimeoutError() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper
                            .focusIfNoTouchExplorationSoon(mContainerToAccountNotSelected);
                }
            });
        }
    }

    /**
     * Accessibility-only: moves focus to the to-account container.
     */
    @Override
    public void showGenericError() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.focusIfNoTouchExplorationSoon(mToAccountContainer);
                }
            });
        }
    }

    /**
     * Unlike the accessibility-only callbacks above, this runs with no isAccessibilityEnabled
     * check. It briefly hides the pay-when row and then moves focus to it.
     */
    @Override
    public void hideError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accessibilityHelper.hideBriefly(mContainerPayWhen);
                accessibilityHelper.focusIfNoTouchExplorationSoon(mContainerPayWhen);
            }
        });
    }

    /**
     * Ignores the given value. It runs the same hide-then-focus steps as hideError on the pay-when
     * row and adds a create_payment_date_selected announcement between them.
     */
    @Override
    public void showPaymentPurpose(@NonNull final Clock paymentTypeDetail) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accessibilityHelper.hideBriefly(mContainerPayWhen);
                accessibilityHelper.announceResWithArgs(mContainerPayWhen,
                        R.string.create_payment_date_selected);
                accessibilityHelper.focusIfNoTouchExplorationSoon(mContainerPayWhen);
            }
        });
    }

    /**
     * Empties and hides both message containers, undoing showErrors and showWarnings.
     */
    @Override
    public void showRetryPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainerErrors.removeAllViews();
                mContainerErrors.setVisibility(View.GONE);

                mContainerAlerts.removeAllViews();
                mContainerAlerts.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Replaces the alert panels with one panel per string, shows the container and scrolls to the
     * top. An empty array leaves the container visible but empty and moves no focus.
     */
    @Override
    public void showErrors(@NonNull final String[] errors) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainerAlerts.removeAllViews();

                MessagePanelView focus = null;

                // Each error is used twice: as the visible text and inside the
                // accessibility_payment_warning content description.
                for (String error : errors) {
                    MessagePanelView messageView =
                            ViewUtils.inflateAlertPanel(getContext(), mContainerAlerts);
                    ViewUtils.setMargins(messageView, 0, 0, 0, mErrorAndAlertBottomMargin);
                    messageView.setText(error);
                    messageView.setContentDescription(
                            getString(R.string.accessibility_payment_warning, error));

                    mContainerAlerts.addView(messageView);

                    // Only the first panel is remembered, so accessibility focus lands on the top
                    // message.
                    if (focus == null) {
                        focus = messageView;
                    }
                }

                mContainerAlerts.setVisibility(View.VISIBLE);

                ViewUtils.scrollToTop(mContentScrollView);

                // Focus is moved only when at least one panel was built and accessibility is
                // enabled.
                if (focus != null && accessibilityHelper.isAccessibilityEnabled()) {
                    accessibilityHelper.focusViewSoon(focus);
                }
            }
        });

    }

    /**
     * Same flow as showErrors but for mContainerErrors. It uses error-style panels and the
     * accessibility_payment_error description, and each panel is added to mContainerErrors.
     */
    @Override
    public void showWarnings(@NonNull final String[] warnings) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainerErrors.removeAllViews();

                MessagePanelView focus = null;

                for (String warning : warnings) {
                    MessagePanelView messageView =
                            ViewUtils.inflateErrorPanel(getContext(), mContainerAlerts);
                    ViewUtils.setMargins(messageView, 0, 0, 0, mErrorAndAlertBottomMargin);
                    messageView.setText(warning);
                    messageView.setContentDescription(
                            getString(R.string.accessibility_payment_error, warning));

                    mContainerErrors.addView(messageView);

                    if (focus == null) {
                        focus = messageView;
                    }
                }

                mContainerErrors.setVisibility(View.VISIBLE);
                ViewUtils.scrollToTop(mContentScrollView);

                if (focus != null && accessibilityHelper.isAccessibilityEnabled()) {
                    accessibilityHelper.focusViewSoon(focus);
                }
            }
        });

    }

    /**
     * The positive button is the only way the dialog calls the presenter; without a presenter, a
     * tap just dismisses it.
     */
    @Override
    public void showCancelPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener dialogClickListener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
                                if (presenter != null) {
                                    presenter.onCancelClicked();
                                }
                            }
                        };
                final AlertDialog alertDialog =
                        new CustomAlertDialogBuilder(getContext())
                                .setIcon(R.drawable.img_alert)
                                .setTitle(R.string.PAY018_title)
                                .setContent(R.string.PAY018)
                                .setPositiveButton(R.string.PAY018_pos_button)
                                .setPositiveListener(dialogClickListener, true)
                                .setCancelable(false)
                                .create();
                getBaseActivity().showAlert(alertDialog);
            }
        });
    }

    /**
     * Makes the cash advance warning visible; showDuplicateWarningMessage is its counterpart that
     * hides it.
     */
    @Override
    public void showDuplicateError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCashAdvanceWarning.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void showDuplicateWarningMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCashAdvanceWarning.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Accessibility-only: announces the selected-from-account string on the cash advance warning
     * and focuses that panel.
     */
    @Override
    public void showSubmitting() {
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceResWithArgs(mCashAdvanceWarning,
                            R.string.create_payment_enter_payment_details_selected_from_account);
                    accessibilityHelper.focusViewSoon(mCashAdvanceWarning);
                }
            });

        }
    }

    /**
     * Shows the balance row with the loading text as both the visible text and the spoken text.
     */
    @Override
    public void showPaymentSubmitted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                mFromAvailableBalanceTextView.setText(R.string.loading);
                mFromAvailableBalanceTextView.setContentDescription(getText(R.string.loading));
            }
        });
    }

    /**
     * Shows the balance row with the unavailable text as both the visible text and the spoken
     * text.
     */
    @Override
    public void showPaymentPending() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                mFromAvailableBalanceTextView.setText(R.string.unavailable);
                mFromAvailableBalanceTextView.setContentDescription(getText(R.string.unavailable));
            }
        });
    }

    /**
     * Shows the amount as plain formatted text and sets the spoken text to the same amount in
     * words, always in AUD.
     */
    @Override
    public void showFee(@NonNull final BigDecimal feeAmount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                mFromAvailableBalanceTextView.setText(
                        CurrencyFormatter.formatPlainAmount(feeAmount));
                mFromAvailableBalanceTextView.setContentDescription(
                        CurrencyFormatter.formatAmountInWords("AUD", feeAmount));
            }
        });
    }

    /**
     * Hides the whole balance row; the other three balance callbacks make it visible again.
     */
    @Override
    public void showInputErrorState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFromAvailableBalanceLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills one account block, from or to, so both sides render the same way. A credit card hides
     * the BSB and account labels; any other type shows them and splits the formatted id.
     */
    private void bindAccountDetails(LinkedPaymentAccount account, NabTextView accountNameTextView,
            NabTextView bsbLabelTextView, NabTextView bsbTextView,
            NabTextView accountIdLabelTextView, NabTextView accountIdTextView) {
        // The nickname is shown as is for every account type.
        accountNameTextView.setText(account.accountNickname);

        // The BSB text is also cleared, so a block that earlier held a bank account keeps no stale
        // BSB.
        if (account.paymentAccountType == PaymentAccountType.CREDIT_CARD) {
            bsbLabelTextView.setVisibility(View.GONE);
            bsbTextView.setVisibility(View.GONE);
            bsbTextView.setText(null);

            accountIdLabelTextView.setVisibility(View.GONE);
            accountIdTextView.setStringType(6);
            // Keeps only digits: for example "1234 56** **** 7890" becomes "1234567890", which
            // cardEndingText turns into the shown text.
            String creditCardNumber = account.formattedAccountId.replaceAll("[^0-9]", "");
            accountIdTextView.setText(CreditCardUtils.cardEndingText(getContext(), creditCardNumber));
        } else {
            bsbLabelTextView.setVisibility(View.VISIBLE);
            bsbTextView.setVisibility(View.VISIBLE);
            accountIdLabelTextView.setVisibility(View.VISIBLE);

            // formatted id holds the BSB and the account number separated by a space
            String[] bsbAndId = account.formattedAccountId.split(" ");

            // The formatted id must contain at least one space, or reading [1] throws. Only the
            // first two tokens are used: "123-456 98765432" gives BSB "123-456" and id "98765432".
            String bsb = bsbAndId[0];
            String id = bsbAndId[1];

            bsbTextView.setText(bsb);
            accountIdTextView.setStringType(5);
            accountIdTextView.setText(id);
        }
    }

    /**
     * Normalises the typed amount with the "##0.00##" pattern, which gives at least two and at
     * most four decimals with no grouping. For example, "5" becomes "5.00", "0.5" becomes "0.50"
     * and "7.125" stays "7.125".
     */
    private void formatAmountField() {

        // Reads the EditText directly rather than the presenter's value, so it formats exactly
        // what is on screen.
        String phs = mAmountInputField
                .getEditTextView().getText().toString();

        // An empty field, or one holding only the decimal separator, is left alone, because
        // neither is a number BigDecimal can parse.
        if (TextUtils.isNotEmpty(phs)
                && (!phs.equals(amountFormat.getDecimalFormatSymbols()
                .getDecimalSeparator() + ""))) {

            // Rewriting the text goes through amountTextWatcher while it is attached, so the
            // presenter receives the formatted string.
            BigDecimal amount = new BigDecimal(phs);
            String formattedAmount = amountFormat.format(amount);
            mAmountInputField.setText(formattedAmount);
            ViewUtils.placeCursorAtEnd(accessibilityHelper, mAmountInputField);
        }

    }

    /**
     * All five outcome callbacks look up a parent implementing PaymentDetailsNavigator and forward
     * the call; with no such parent they do nothing.
     */
    @Override
    public void onPaymentTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentDetailsNavigator paymentDetailsNavigator =
                        (PaymentDetailsNavigator) findParent(
                                PaymentDetailsNavigator.class);
                if (paymentDetailsNavigator != null) {
                    paymentDetailsNavigator.onPaymentTimeout();
                }
            }
        });

    }

    @Override
    public void onPaymentFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentDetailsNavigator paymentDetailsNavigator =
                        (PaymentDetailsNavigator) findParent(
                                PaymentDetailsNavigator.class);
                if (paymentDetailsNavigator != null) {
                    paymentDetailsNavigator.onPaymentFailure();
                }
            }
        });

    }

    /**
     * Forwards the amount, reference and recurrence unchanged to the parent navigator.
     */
    @Override
    public void onPaymentCreated(final BigDecimal amount, final String reference,
            final Clock recurrence) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentDetailsNavigator paymentCreationNavigator =
                        (PaymentDetailsNavigator) findParent(
                                PaymentDetailsNavigator.class);
                if (paymentCreationNavigator != null) {
                    paymentCreationNavigator.onPaymentCreated(amount, reference, recurrence);
                }
            }
        });


    }

    /**
     * Opens the recurrence picker with the upper-cased linked-transfer title and the current
     * recurrence. Its result returns to onActivityResult under request code 846.
     */
    @Override
    public void onSelected(@NonNull final Clock paymentRecurrence) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(SelectPaymentRecurrenceActivity
                        .createIntent(getContext(),
                                getString(
                                        R.string.create_payment_payment_type_linked_account_transfer)
                                        .toUpperCase(),
                                paymentRecurrence), 846);
            }
        });
    }

    @Override
    public void onPaymentDetails(final PaymentDetails details) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentDetailsNavigator paymentDetailsNavigator =
                        (PaymentDetailsNavigator) findParent(
                                PaymentDetailsNavigator.class);
                if (paymentDetailsNavigator != null) {
                    paymentDetailsNavigator.onPaymentDetails(details);
                }
            }
        });

    }

    @Override
    public void onPaymentSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentDetailsNavigator paymentDetailsNavigator =
                        (PaymentDetailsNavigator) findParent(
                                PaymentDetailsNavigator.class);
                if (paymentDetailsNavigator != null) {
                    paymentDetailsNavigator.onPaymentSuccess();
                }
            }
        });

    }

    /**
     * Tapping the to-account row calls presenter.onStop(), the same call made when the recurrence
     * picker returns without RESULT_OK.
     */
    @OnClick({R.id.create_linked_account_transfer_payment_details_txt_to_account})
    public void onSelectToAccountClicked() {
        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
        presenter.onStop();
    }

    /**
     * The reselect-from button calls presenter.onStart.
     */
    @OnClick(R.id.create_linked_account_transfer_payment_details_btn_reselect_from_account)
    public void onReselectFromAccountClicked() {
        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
        presenter.onStart();
    }

    /**
     * The reselect-to button calls presenter.onResume.
     */
    @OnClick(R.id.create_linked_account_transfer_payment_details_btn_reselect_to_account)
    public void onReselectToAccountClicked() {
        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
        presenter.onResume();
    }

    /**
     * Reached from both the on-screen submit button and the submit menu item.
     */
    @OnClick(R.id.create_linked_account_transfer_payment_details_btn_submit_payment)
    public void onSubmitPaymentClicked() {
        // Formatting comes first, so the presenter has already received the normalised amount text
        // through the watcher when onDestroy is called below.
        formatAmountField();
        KeyboardUtils.hideKeyboard(getActivity());
        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
        presenter.onDestroy();
    }

    /**
     * The pay-when row calls presenter.onPause.
     */
    @OnClick(R.id.create_linked_account_transfer_payment_details_btn_pay_when)
    public void onSelectPayWhenClicked() {
        PaymentDetailsPresenter presenter = (PaymentDetailsPresenter) getPresenter();
        presenter.onPause();
    }

    /**
     * The host activity must be a BaseActivity; showSummary and showCancelPrompt call showAlert on
     * it.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
