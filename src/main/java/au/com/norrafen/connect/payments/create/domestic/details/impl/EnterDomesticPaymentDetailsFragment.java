/*
 * Runs the screen for entering a domestic payment. The user enters the from account, the payee,
 * the amount, the descriptions, the payment date and the payment method here. The fragment is the
 * view side of a DetailsNavigator presenter, which is taken from a
 * DomesticPaymentDetailsComponent. The factory methods store registry keys and an instantiation
 * event in the fragment arguments, and a model updater later resolves those keys through the
 * presenter store and pushes the objects into the view. Edits reach the presenter through text
 * watchers that are attached in onResume and removed in onPause. The presenter calls back into the
 * show, hide, focus and alert methods, most of which wrap their work in runOnUiThread or
 * runWhenAdded. Navigation goes to the nearest parent PaymentRouter, and each submit records which
 * control was used so accessibility focus can return to it after an alert.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.SimpleTextWatcher;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.domestic.details.di.DomesticPaymentDetailsComponent;
import au.com.norrafen.connect.payments.create.domestic.details.di.DomesticPaymentDetailsComponentImpl;
import au.com.norrafen.connect.payments.create.domestic.details.di.DomesticPaymentDetailsModule;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.util.DecimalInputFilter;
import au.com.norrafen.nabcommonui.util.KeyboardUtils;
import au.com.norrafen.nabcommonui.util.Visibility;
import au.com.norrafen.nabcommonui.util.VisibilityListener;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for presenter callbacks and as a VisibilityListener of its host. It passes each
 * PaymentRouter route and each ready-details event up to a matching parent, so those roles only
 * relay.
 */
public class EnterDomesticPaymentDetailsFragment extends BaseMvpFragment implements DomesticPaymentDetailsContract.PaymentRouter, DomesticPaymentDetailsContract.DetailsListener, DomesticPaymentDetailsContract.DetailsUi, VisibilityListener {

    /**
     * Records which control started the last submit. onCreatePaymentClicked sets it, and
     * restoreSubmitFocus reads it to put accessibility focus back on that control once an alert
     * closes.
     */
    enum SubmitSource {
        MENU_BUTTON, FORM_BUTTON
    }

    /**
     * Filled by injectComponent through the component's inject call, and handed to every snackbar
     * builder.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    AndroidResources resources;
    /**
     * Drives announcements, accessibility focus and cursor placement. Several focus methods below
     * return early when it reports accessibility disabled.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    AccessibilityAnnouncer announcer;

    /**
     * Used as the bottom margin under each business error panel in showBusinessErrors.
     */
    @BindDimen(R.dimen.extra_small_layout_padding)
    int mSmallPadding;

    @BindDimen(R.dimen.medium_layout_padding)
    int mMediumPadding;
    /**
     * Tapping it reaches onSelectPayWhenClicked. focusPayWhen and showPayWhenSelected briefly hide
     * it and then move focus back to it.
     */
    @BindView(R.id.domestic_payment_details_btn_pay_when)
    ViewGroup mContainerPayWhen;
    /**
     * Shown while no payee is chosen, and its click goes to onSelectToAccountClicked. setEnabled
     * shows either this container or the selected one, never both.
     */
    @BindView(R.id.domestic_payment_details_container_to_account_not_selected)
    ViewGroup mContainerToAccountNotSelected;
    @BindView(R.id.domestic_payment_details_container_to_account_selected)
    ViewGroup mContainerToAccountSelected;
    /**
     * Gets a custom click action label in onViewCreated and a spoken description built in
     * showToAccount.
     */
    @BindView(R.id.domestic_payment_details_container_to_account)
    ViewGroup mToAccountContainer;
    @BindView(R.id.domestic_payment_details_container_from_account)
    ViewGroup mFromAccountContainer;
    /**
     * Shown by the three balance methods and hidden by clearAccounts.
     */
    @BindView(R.id.domestic_payment_details_layout_from_available_balance)
    View mFromAvailableBalanceLayout;
    /**
     * The form submit button. restoreSubmitFocus returns focus here when the last submit came from
     * FORM_BUTTON.
     */
    @BindView(R.id.domestic_payment_details_btn_next)
    Button mNextButton;
    @BindView(R.id.domestic_payment_details_txt_pay_when)
    TextView mTxtPayWhen;
    /**
     * Accepts only what amountInputFilter allows, and is rewritten into amountFormat's shape by
     * formatAmountField.
     */
    @BindView(R.id.domestic_payment_details_form_input_amount)
    FormInputEditText mAmountInputField;
    @BindView(R.id.domestic_payment_details_form_input_self_description)
    FormInputEditText mSelfDescriptionInputField;
    @BindView(R.id.domestic_payment_details_form_input_payee_description)
    FormInputEditText mPayeeDescriptionInputField;
    @BindView(R.id.domestic_payment_details_form_input_detailed_description)
    FormInputEditText mDetailedDescriptionInputField;
    @BindView(R.id.domestic_payment_details_detailed_description_disclaimer)
    TextView mDetailedDescriptionDisclaimerView;
    @BindView(R.id.domestic_payment_details_txt_from_account_name)
    TextView mFromAccountNameTextView;
    @BindView(R.id.domestic_payment_details_txt_from_account_id)
    TextView mFromAccountIdTextView;
    @BindView(R.id.domestic_payment_details_txt_from_available_balance)
    TextView mFromAvailableBalanceTextView;
    @BindView(R.id.domestic_payment_details_txt_to_account_details)
    TextView mToAccountDetailsTextView;
    @BindView(R.id.domestic_payment_details_txt_to_account_name)
    TextView mToAccountNameTextView;
    @BindView(R.id.domestic_payment_details_txt_to_account_id)
    TextView mToAccountIdTextView;
    /**
     * Rebuilt from scratch on every showBusinessErrors call and emptied by clearBusinessErrors.
     */
    @BindView(R.id.domestic_payment_details_business_errors_layout)
    LinearLayout mBusinessErrorsLayout;
    /**
     * Anchors the snackbars and is scrolled to the top when business errors appear.
     */
    @BindView(R.id.content_scroll_view)
    ScrollView mContentScrollView;
    /**
     * Shown by showLoading and hidden by hideKeyboard.
     */
    @BindView(R.id.domestic_payment_detailed_description_warning)
    ViewGroup mDetailedDescriptionWarning;
    /**
     * Visible only while payment method selection is enabled, as a cue that the row can be tapped.
     */
    @BindView(R.id.domestic_payment_details_payment_method_checvron)
    ImageView mPaymentMethodSelectorChevron;
    /**
     * Its clickability and click listener are switched by the enable and disable methods.
     * Accessibility focus returns here after the method dialog closes.
     */
    @BindView(R.id.domestic_payment_details_payment_method_selector)
    ViewGroup mPaymentMethodSelectorLayout;
    @BindView(R.id.domestic_payment_details_payment_method_value)
    TextView mPaymentMethodSelectorValue;
    /**
     * Made visible together with the payment method row, and its click goes to
     * onViewPaymentMethodFeesClicked.
     */
    @BindView(R.id.domestic_payment_details_payment_method_fees_info)
    NabTextView mPaymentMethodFeesInfo;
    /**
     * Formats with at least one integer digit and two to four fraction digits, using the default
     * locale's symbols. For example, 5 becomes "5.00", 12.5 becomes "12.50" and 12.34567 becomes
     * "12.3457".
     */
    private final DecimalFormat amountFormat = new DecimalFormat("##0.00##", DecimalFormatSymbols.getInstance(ConnectApplication.defaultLocale));
    /**
     * Normalises the amount text each time the field loses focus. The null check covers a callback
     * that arrives while the bound field is not set.
     */
    private final View.OnFocusChangeListener amountFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus && mAmountInputField != null) {
                formatAmountField();
            }
        }
    };
    /**
     * Sends the full payee description text to presenter.onReferenceEntered after every change. A
     * change is dropped when there is no presenter.
     */
    private final SimpleTextWatcher payeeTextListener = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            if (presenter != null) {
                presenter.onReferenceEntered(editable.toString());
            }
        }
    };
    /**
     * Sends the full detailed description text to presenter.onPayeeNameEntered after every change.
     */
    private final SimpleTextWatcher detailedDescriptionTextListener = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            if (presenter != null) {
                presenter.onPayeeNameEntered(editable.toString());
            }
        }
    };
    /**
     * Sends the full self description text to presenter.onPayeeDetailEntered after every change.
     * onCreatePaymentClicked makes the same call when it copies text into this field.
     */
    private final SimpleTextWatcher selfDescriptionTextListener = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            if (presenter != null) {
                presenter.onPayeeDetailEntered(editable.toString());
            }
        }
    };
    /**
     * Sends the raw amount text, as typed and before formatAmountField reshapes it, to
     * presenter.onDescriptionEntered.
     */
    private final TextWatcher amountTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            if (presenter != null) {
                presenter.onDescriptionEntered(editable.toString());
            }
        }
    };
    /**
     * Keeps the floating hint on while the field is focused. Once focus leaves, the hint stays on
     * only if the field has text. showDetailedDescription applies the same non-empty rule when it
     * fills the field.
     */
    private final View.OnFocusChangeListener detailedDescriptionFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                mDetailedDescriptionInputField.getTextInputLayout().setHintEnabled(true);
            } else {
                if (mDetailedDescriptionInputField.getText().length() > 0) {
                    mDetailedDescriptionInputField.getTextInputLayout().setHintEnabled(true);
                } else {
                    mDetailedDescriptionInputField.getTextInputLayout().setHintEnabled(false);
                }
            }
        }
    };
    /**
     * Limits what can be typed into the amount to the contract's MIN_AMOUNT and MAX_AMOUNT range,
     * converted to doubles, using the default locale's separator.
     */
    private final DecimalInputFilter amountInputFilter = new DecimalInputFilter(DomesticPaymentDetailsContract.MIN_AMOUNT.doubleValue(), DomesticPaymentDetailsContract.MAX_AMOUNT.doubleValue(), ConnectApplication.defaultLocale);
    /**
     * Opens the payment method dialog through onSelectPaymentPriority. It is attached to the
     * selector row only in enablePaymentMethodSelection.
     */
    private final View.OnClickListener paymentMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            onSelectPaymentPriority();
        }
    };
    /**
     * Given to each SelectDomesticPaymentMethodFragment that onSelectPaymentPriority opens. It
     * forwards the chosen method to the presenter.
     */
    private final SelectDomesticPaymentMethodFragment.SelectionListener paymentMethodSelectionListener = new SelectDomesticPaymentMethodFragment.SelectionListener() {

        @Override
        public void onPaymentMethodSelected(@NonNull SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod paymentMethod) {
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            presenter.onPaymentMethodSelected(paymentMethod);
            // Both a selection and a cancel put accessibility focus back on the selector row, so a
            // screen reader user resumes where the dialog was opened.
            if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                getAccessibilityAnnouncer().focusViewSoon(mPaymentMethodSelectorLayout);
            }
        }

        @Override
        public void onCancel() {
            if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                getAccessibilityAnnouncer().focusViewSoon(mPaymentMethodSelectorLayout);
            }
        }
    };
    /**
     * When the payee description loses focus, asks the presenter to copyReferenceIfBlank and then
     * moves the cursor to the end of the payee field. It does nothing if there is no presenter.
     */
    private final View.OnFocusChangeListener payeeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
                if (presenter != null) {
                    presenter.copyReferenceIfBlank();
                    ViewUtils.placeCursorAtEnd(announcer, mPayeeDescriptionInputField);
                }
            }
        }
    };
    /**
     * Moves the cursor to the end of the self description whenever that field loses focus.
     */
    private final View.OnFocusChangeListener selfDescriptionFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                ViewUtils.placeCursorAtEnd(announcer, mSelfDescriptionInputField);
            }
        }
    };
    /**
     * The snackbar now shown, or null. dismissSnackbar clears it, and so does every new snackbar.
     */
    private Snackbar snackbar;
    /**
     * The id of the submit menu item, saved in onPrepareOptionsMenu so restoreSubmitFocus can find
     * its view later.
     */
    private int submitMenuItemId;
    /**
     * Set only by setEnabled and read in onPrepareOptionsMenu to decide whether the submit menu
     * item is visible.
     */
    private boolean toAccountSelected;
    /**
     * Null until the first submit. restoreSubmitFocus does nothing while it is null.
     */
    private SubmitSource submitSource;

    /**
     * New instance with from account selected for a payment.
     *
     * @param registry    object registry to store the arguments in.
     * @param fromAccount selected from account for a payment.
     * @return a new instance of {@link au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragment}.
     */
    public static EnterDomesticPaymentDetailsFragment newInstanceFromAccount(@NonNull ObjectRegistryContract registry, @NonNull DomesticFromAccountSelection fromAccount) {
        final Bundle args = new Bundle();
        // Only the key returned by the registry goes into the bundle. The selection object stays
        // in the registry, and applyArguments resolves it again.
        args.putString("key_from_account", registry.register(fromAccount));
        // getSelectionType later returns this value for fragments made by this factory.
        args.putSerializable("key_instantiation_event", SelectionType.FROM_ACCOUNT_SELECTED);
        final EnterDomesticPaymentDetailsFragment fragment = new EnterDomesticPaymentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New instance for a payment.
     *
     * @param registry           object registry to store the arguments in.
     * @param fromAccount        selected from account for a payment.
     * @param toAccount          selected to account for a payment.
     * @param paymentDetails     details of this payment.
     * @param businessErrors     errors to show when display initial page.
     * @param payeeFocusedEvents the event that opened this card.
     * @return a new instance of {@link au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragment}.
     */
    public static EnterDomesticPaymentDetailsFragment newInstance(@NonNull ObjectRegistryContract registry, @NonNull DomesticFromAccountSelection fromAccount,
                                                                  @NonNull DomesticBeneficiarySelection toAccount,
                                                                  @Nullable DomesticPaymentDetails paymentDetails, @Nullable List<String> businessErrors,
                                                                  @NonNull SelectionType payeeFocusedEvents) {
        // Every key written here is read back in applyArguments. The from and to accounts are
        // always present, and the other two keys are optional.
        final Bundle args = new Bundle();
        args.putString("key_from_account", registry.register(fromAccount));
        args.putString("key_to_account", registry.register(toAccount));
        // The optional objects are registered only when they are non-null. When they are absent
        // their keys are missing, and the containsKey checks in applyArguments skip them.
        if (paymentDetails != null) {
            args.putString("key_payment_details", registry.register(paymentDetails));
        }
        if (businessErrors != null) {
            args.putString("key_business_errors", registry.register(businessErrors));
        }
        // Stored as a serializable value and returned as is by getSelectionType.
        args.putSerializable("key_instantiation_event", payeeFocusedEvents);
        final EnterDomesticPaymentDetailsFragment fragment = new EnterDomesticPaymentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    protected DomesticPaymentDetailsComponent createPresenter() {
        // Returns the component, not a presenter. It is built from the application component and a
        // new module each time, and createComponent delegates here.
        return DomesticPaymentDetailsComponentImpl.builder()
                .appComponent(ConnectApplication.appComponent)
                .domesticPaymentDetailsModule(new DomesticPaymentDetailsModule())
                .build();
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return createPresenter();
    }

    @Override
    @NonNull
    protected DomesticPaymentDetailsContract.DetailsNavigator createPresenter(@NonNull Object componentObject) {
        // The argument must be the component that createComponent made. The presenter is that
        // component's detailsNavigator.
        final DomesticPaymentDetailsComponent component = (DomesticPaymentDetailsComponent) componentObject;
        return component.detailsNavigator();
    }

    @Override
    protected void injectComponent(@NonNull Object componentObject) {
        final DomesticPaymentDetailsComponent component = (DomesticPaymentDetailsComponent) componentObject;
        // Fills the @Inject fields, resources and announcer, from the component.
        component.inject(this);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    protected MvpContracts.ModelUpdater createModel() {
        // Lets the base class push the fragment arguments into the view. updateModel is handed the
        // view object and resolves each stored key.
        return new MvpContracts.ModelUpdater() {

            @Override
            public void updateModel(Object o) {
                // The cast requires the object passed to updateModel to be a DetailsView.
                applyArguments((DomesticPaymentDetailsContract.DetailsView) o);
            }

            public void applyArguments(DomesticPaymentDetailsContract.DetailsView view) {
                final Bundle args = getArguments();
                // The keys are looked up in getPresenterStore(), so they resolve only if that is
                // the registry they were registered in.
                final ObjectRegistryContract registry = getPresenterStore();
                // Both factories always write the from account key, so this lookup needs no
                // containsKey check, unlike the three keys that follow.
                view.showFromAccount((DomesticFromAccountSelection) registry.retrieve(args.getString("key_from_account")));
                if (args.containsKey("key_to_account")) {
                    view.showToAccount((DomesticBeneficiarySelection) registry.retrieve(args.getString("key_to_account")));
                }
                if (args.containsKey("key_payment_details")) {
                    view.showPaymentDetails((DomesticPaymentDetails) registry.retrieve(args.getString("key_payment_details")));
                }
                if (args.containsKey("key_business_errors")) {
                    view.showBusinessErrors((List<String>) registry.retrieve(args.getString("key_business_errors")));
                }
            }
        };
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Only the payee and self description fields get the NON_ASCII accessibility
        // transformation.
        mPayeeDescriptionInputField.getEditTextView().setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.NON_ASCII);
        mSelfDescriptionInputField.getEditTextView().setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.NON_ASCII);
        // setFilters replaces any filters the edit text already had, so amountInputFilter becomes
        // the only one.
        mAmountInputField.getEditTextView().setFilters(new InputFilter[]{amountInputFilter});
        // Without this call the menu callbacks below never run, and the submit menu item never
        // appears.
        setHasOptionsMenu(true);
        // The cast requires the host to be a BaseActivity. Registering here is what lets
        // onVisibilityChanged receive visibility reports.
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.addVisibilityListener(EnterDomesticPaymentDetailsFragment.this);
        announcer.silenceViews(
                mAmountInputField.getEditTextView(),
                mSelfDescriptionInputField.getEditTextView(),
                mPayeeDescriptionInputField.getEditTextView(),
                mDetailedDescriptionInputField.getEditTextView());
        // Puts a custom label on the standard click action of the to-account container, so screen
        // readers say what tapping it does.
        ViewCompat.setAccessibilityDelegate(mToAccountContainer, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String actionLabelToAccount = getString(R.string.domestic_payment_details_to_account_accessibility);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), actionLabelToAccount));
            }
        });
        // Sets a fixed grey hint colour for the detailed description.
        mDetailedDescriptionInputField.getEditTextView().setHintTextColor(ContextCompat.getColor(getContext(), R.color.grey_68));
        ViewUtils.addCharacterFilter(mDetailedDescriptionInputField);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_enter_payment_details_domestic, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item may be missing from the menu, so the null check matters. Its id is kept for
        // restoreSubmitFocus, and the item is shown only once a payee is selected.
        final MenuItem submit = menu.findItem(R.id.action_submit_payment);
        if (submit != null) {
            submitMenuItemId = submit.getItemId();
            submit.setVisible(toAccountSelected);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the superclass. For the submit item, passing null makes
        // onCreatePaymentClicked record MENU_BUTTON as the source.
        if (item.getItemId() != R.id.action_submit_payment) {
            return super.onOptionsItemSelected(item);
        } else {
            onCreatePaymentClicked(null);
        }
        // Reached only for the submit item, and marks the event as handled.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this fragment as its DetailsListener only between onStart and
        // onStop, and onStop clears it again.
        final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
        if (presenter != null) {
            presenter.setDetailsListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
        if (presenter != null) {
            presenter.setDetailsListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tap-to-focus handlers, text watchers and focus listeners are attached here and
        // removed in onPause. Text set in code while the fragment is paused is therefore not
        // passed back to the presenter by a watcher.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Lets a tap anywhere on each input's layout focus its inner edit text.
                attachFocusOnTap(mAmountInputField);
                attachFocusOnTap(mPayeeDescriptionInputField);
                attachFocusOnTap(mSelfDescriptionInputField);
                attachFocusOnTap(mDetailedDescriptionInputField);
                i.a(mAmountInputField.getEditTextView(), amountFocusListener);
                // Each input gets the watcher that forwards its text to the presenter; the mapping
                // is given on each watcher field above.
                mAmountInputField.setOnTextChangeListener(amountTextWatcher);
                mPayeeDescriptionInputField.setOnTextChangeListener(payeeTextListener);
                i.a(mPayeeDescriptionInputField, payeeFocusListener);
                mSelfDescriptionInputField.setOnTextChangeListener(selfDescriptionTextListener);
                i.a(mSelfDescriptionInputField, selfDescriptionFocusListener);
                mDetailedDescriptionInputField.setOnTextChangeListener(detailedDescriptionTextListener);
                i.a(mDetailedDescriptionInputField, detailedDescriptionFocusListener);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each field is checked for null on its own before its watcher and listener are cleared.
        if (mAmountInputField != null) {
            mAmountInputField.setOnTextChangeListener(null);
            i.a(mAmountInputField.getEditTextView(), (View.OnFocusChangeListener) null);
        }
        if (mPayeeDescriptionInputField != null) {
            mPayeeDescriptionInputField.setOnTextChangeListener(null);
            i.a(mPayeeDescriptionInputField, (View.OnFocusChangeListener) null);
        }
        if (mSelfDescriptionInputField != null) {
            mSelfDescriptionInputField.setOnTextChangeListener(null);
            i.a(mSelfDescriptionInputField, (View.OnFocusChangeListener) null);
        }
        if (mDetailedDescriptionInputField != null) {
            mDetailedDescriptionInputField.setOnTextChangeListener(null);
            i.a(mDetailedDescriptionInputField, (View.OnFocusChangeListener) null);
        }
        // Removes any snackbar so it does not stay on screen after the fragment pauses.
        dismissSnackbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // This is the request code that openRecurrenceSelection passes to
            // startActivityForResult.
            case 847:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the intent extra holds a registry key for the updated Clock,
                    // which is resolved in the presenter store. Any other result, including a
                    // cancel, goes to onPayWhenUnchanged.
                    final Clock updatedPaymentRecurrence = (Clock) getPresenterStore().retrieve(data.getStringExtra("key_updated_payment_recurrence"));
                    ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onRecurrenceUpdated(updatedPaymentRecurrence);
                } else {
                    ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onPayWhenUnchanged();
                }
                break;
            default:
                // Any other request code goes to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onVisibilityChanged(Visibility visibility) {
        // When the host reports GONE while the payee field still has focus, this makes the same
        // copyReferenceIfBlank call that the payee focus listener makes on focus loss.
        if (visibility == Visibility.GONE && mPayeeDescriptionInputField != null) {
            if (mPayeeDescriptionInputField.hasFocus()) {
                final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
                if (presenter != null) {
                    presenter.copyReferenceIfBlank();
                }
            }
        }
        return false;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // The argument is inverted. Passing true means no payee is chosen, so the not-selected
        // prompt shows and the submit menu item is hidden. The field is set before
        // invalidateOptionsMenu because onPrepareOptionsMenu reads it when the menu is rebuilt.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toAccountSelected = !enabled;
                getActivity().invalidateOptionsMenu();
                mContainerToAccountNotSelected.setVisibility(enabled ? View.VISIBLE : View.GONE);
                mContainerToAccountSelected.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void showFromAccount(@NonNull final DomesticFromAccountSelection fromAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The primary and tertiary texts are shown on screen. The secondary and quaternary
                // texts become the matching spoken descriptions.
                mFromAccountNameTextView.setText(fromAccount.getPrimaryText());
                mFromAccountIdTextView.setText(fromAccount.getTertiaryText());
                mFromAccountNameTextView.setContentDescription(fromAccount.getSecondaryText());
                mFromAccountIdTextView.setContentDescription(fromAccount.getQuaternaryText());
            }
        });
    }

    @Override
    public void showToAccount(@NonNull final DomesticBeneficiarySelection toAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Two layouts are possible. If text three is present, the name line shows it and
                // the details line shows the tertiary text, or text one when the tertiary text is
                // empty. Otherwise the name line shows text one and the details line is hidden.
                // The spoken description is built in parallel from text four, the quaternary text
                // and text two.
                final StringBuilder contentDescription = new StringBuilder();
                if (TextUtils.isNotEmpty(toAccount.getTextThree())) {
                    mToAccountNameTextView.setText(toAccount.getTextThree());
                    contentDescription.append(toAccount.getTextFour());
                    if (TextUtils.isNotEmpty(toAccount.getTertiaryText())) {
                        mToAccountDetailsTextView.setText(toAccount.getTertiaryText());
                        contentDescription.append(" ").append(toAccount.getQuaternaryText());
                    } else {
                        mToAccountDetailsTextView.setText(toAccount.getTextOne());
                        contentDescription.append(" ").append(toAccount.getTextTwo());
                    }
                    mToAccountDetailsTextView.setVisibility(View.VISIBLE);
                } else {
                    // For example, with text three empty, the name line shows text one and the
                    // spoken description becomes text two, the quaternary text and the selected
                    // phrase, each separated by a space.
                    mToAccountNameTextView.setText(toAccount.getTextOne());
                    contentDescription.append(toAccount.getTextTwo());
                    mToAccountDetailsTextView.setVisibility(View.GONE);
                }
                // The id line always shows the tertiary text, and every spoken description ends
                // with the quaternary text and the selected phrase.
                mToAccountIdTextView.setText(toAccount.getTertiaryText());
                contentDescription.append(" ").append(toAccount.getQuaternaryText()).append(" ").append
                        (getString(R.string.domestic_payment_details_to_account_selected_accessibility));
                mToAccountContainer.setContentDescription(contentDescription.toString());
            }
        });
    }

    @Override
    public void showDetails(@Nullable final BigDecimal amount, final String payeeName, final String description) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null amount empties the field. Otherwise amountFormat shapes it, so 5 shows as
                // "5.00" with the cursor at the end.
                if (amount != null) {
                    String amountStr = amountFormat.format(amount);
                    mAmountInputField.setText(amountStr);
                    ViewUtils.placeCursorAtEnd(announcer, mAmountInputField);
                } else {
                    mAmountInputField.setText("");
                }
                // The cursor is moved to the end after each field is set.
                mPayeeDescriptionInputField.setText(payeeName);
                ViewUtils.placeCursorAtEnd(announcer, mPayeeDescriptionInputField);
                mSelfDescriptionInputField.setText(description);
                ViewUtils.placeCursorAtEnd(announcer, mSelfDescriptionInputField);
            }
        });
    }

    @Override
    public void setReference(final String reference) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSelfDescriptionInputField.setText(reference);
                // Cursor placement is skipped for a null or empty reference. Otherwise the
                // selection and the cursor both go to the end of the new text.
                if (reference != null && reference.length() > 0) {
                    mSelfDescriptionInputField.getEditTextView().setSelection(reference.length());
                    ViewUtils.placeCursorAtEnd(announcer, mSelfDescriptionInputField);
                }
            }
        });
    }

    @Override
    public void showBalanceLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The balance row shows the loading text, and its spoken description says the
                // same.
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                mFromAvailableBalanceTextView.setText(R.string.loading);
                mFromAvailableBalanceTextView.setContentDescription(getText(R.string.loading));
            }
        });
    }

    @Override
    public void showAccounts() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The balance row shows the unavailable text, and its spoken description says the
                // same.
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                mFromAvailableBalanceTextView.setText(R.string.unavailable);
                mFromAvailableBalanceTextView.setContentDescription(getText(R.string.unavailable));
            }
        });
    }

    @Override
    public void showBalance(@NonNull final BigDecimal balance) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFromAvailableBalanceLayout.setVisibility(View.VISIBLE);
                // The plain formatted amount is shown on screen, while the spoken description
                // gives the amount in words as AUD.
                mFromAvailableBalanceTextView.setText(CurrencyFormatter.formatPlainAmount(balance));
                mFromAvailableBalanceTextView.setContentDescription(CurrencyFormatter.formatAmountInWords("AUD", balance));
            }
        });
    }

    @Override
    public void clearAccounts() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the whole balance row, label included.
                mFromAvailableBalanceLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showPaymentMethod(@NonNull PaymentPriorityType priorityType) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // SCT and X2P share the CT0127 label. Every other priority type, including
                // OVERNIGHT, gets CT0128.
                switch (priorityType) {
                    case SCT:
                    case X2P:
                        mPaymentMethodSelectorValue.setText(R.string.CT0127);
                        break;
                    default:
                        mPaymentMethodSelectorValue.setText(R.string.CT0128);
                        break;
                }
                // Showing a method also shows the fees info link beside it.
                mPaymentMethodSelectorLayout.setVisibility(View.VISIBLE);
                mPaymentMethodFeesInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void enablePaymentMethodSelection() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the chevron, makes the row clickable and attaches
                // paymentMethodClickListener. disablePaymentMethodSelection reverses all three
                // steps.
                mPaymentMethodSelectorChevron.setVisibility(View.VISIBLE);
                mPaymentMethodSelectorLayout.setClickable(true);
                i.a(mPaymentMethodSelectorLayout, paymentMethodClickListener);
            }
        });
    }

    @Override
    public void disablePaymentMethodSelection() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mPaymentMethodSelectorChevron.setVisibility(View.GONE);
                i.a(mPaymentMethodSelectorLayout, (View.OnClickListener) null);
                mPaymentMethodSelectorLayout.setClickable(false);
            }
        });
    }

    @Override
    public void showPayWhenToday() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTxtPayWhen.setText(R.string.create_payment_select_payment_recurrence_today);
            }
        });
    }

    @Override
    public void showPayWhenDate(@NonNull final Date date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The date is shown in DateUtils' short date form.
                mTxtPayWhen.setText(DateUtils.formatShortDate(date));
            }
        });
    }

    @Override
    public void showMessage(@StringRes final int messageRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the message as an amount field error and announces it from the amount edit
                // text after a 500 ms delay.
                mAmountInputField.showErrorRes(messageRes);
                announcer.announceResDelayed(mAmountInputField.getEditTextView(), messageRes, mAmountInputField.getEditTextView(), 500);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the amount field error that showMessage sets.
                mAmountInputField.clearError();
            }
        });
    }

    @Override
    public void showMessageWithTitle(@StringRes final int titleRes, @StringRes final int messageRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a titled error on the payee description field and announces its message
                // after 500 ms. hideFees clears it.
                mPayeeDescriptionInputField.showError(getString(titleRes), getString(messageRes));
                announcer.announceResDelayed(mPayeeDescriptionInputField.getEditTextView(), messageRes, mPayeeDescriptionInputField.getEditTextView(), 500);
            }
        });
    }

    @Override
    public void hideFees() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the payee description error set by showMessageWithTitle.
                mPayeeDescriptionInputField.clearError();
            }
        });
    }

    @Override
    public void showSelfDescriptionMessage(@StringRes final int titleRes, @StringRes final int messageRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a titled error on the self description field and announces its message
                // after 500 ms.
                mSelfDescriptionInputField.showError(getString(titleRes), getString(messageRes));
                announcer.announceResDelayed(mSelfDescriptionInputField.getEditTextView(), messageRes, mSelfDescriptionInputField.getEditTextView(), 500);
            }
        });
    }

    @Override
    public void clearSelfDescriptionErrors() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the self description error set by showSelfDescriptionMessage.
                mSelfDescriptionInputField.clearError();
            }
        });
    }

    @Override
    public void hideDetailedDescription() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hides the field and its disclaimer together, then recomputes which field gets
                // the done action.
                mDetailedDescriptionInputField.setVisibility(View.GONE);
                mDetailedDescriptionDisclaimerView.setVisibility(View.GONE);
                updateImeOptions();
            }
        });
    }

    @Override
    public void showDetailedDescription(final String description) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The hint is enabled only when the description is non-empty, which matches the
                // unfocused rule in detailedDescriptionFocusListener.
                mDetailedDescriptionInputField.getTextInputLayout().setHintEnabled(!TextUtils.isEmpty(description));
                mDetailedDescriptionInputField.setText(description);
                ViewUtils.placeCursorAtEnd(announcer, mDetailedDescriptionInputField);
                mDetailedDescriptionInputField.setVisibility(View.VISIBLE);
                mDetailedDescriptionDisclaimerView.setVisibility(View.VISIBLE);
                updateImeOptions();
            }
        });
    }

    @Override
    public void showLoading() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the detailed description warning. hideKeyboard hides it again.
                mDetailedDescriptionWarning.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideKeyboard() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hides the detailed description warning shown by showLoading.
                mDetailedDescriptionWarning.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showBusinessErrors(final List<String> errors) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Old panels are removed first, so a repeat call replaces the errors instead of
                // adding to them. One panel is inflated for each string, with a bottom margin of
                // mSmallPadding.
                mBusinessErrorsLayout.removeAllViews();
                MessagePanelView firstError = null;
                for (String error : errors) {
                    MessagePanelView errorPanel = ViewUtils.inflateErrorPanel(getContext(), mBusinessErrorsLayout);
                    ViewUtils.setMargins(errorPanel, 0, 0, 0, mSmallPadding);
                    errorPanel.setText(error);
                    // The spoken text has the error's digits spelled out, and it sits inside the
                    // accessibility error phrase.
                    errorPanel.setContentDescription(getString(R.string.accessibility_payment_error, AccessibilityUtils.spellDigits(error)));
                    mBusinessErrorsLayout.addView(errorPanel);
                    // Only the first panel is kept, as the target for accessibility focus.
                    if (firstError == null) {
                        firstError = errorPanel;
                    }
                }
                mBusinessErrorsLayout.setVisibility(View.VISIBLE);
                ViewUtils.scrollToTop(mContentScrollView);
                // With an empty list the layout is still shown and scrolled to, but nothing gets
                // focus. The first panel is focused 1000 ms later, and only when accessibility is
                // on.
                if (firstError != null && announcer.isAccessibilityEnabled()) {
                    announcer.focusViewAfter(firstError, 1000);
                }
            }
        });
    }

    @Override
    public void clearBusinessErrors() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes every panel and hides the layout.
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showErrorRes(@StringRes final int messageRes) {
        // Asks the host activity to show its loading state with this message. The cast requires a
        // BaseActivity host.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).showLoadingRes(messageRes);
            }
        });
    }

    @Override
    public void showError() {
        // Asks the host activity to dismiss its loading state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void showInfoAlert() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // This alert can be cancelled. However it closes, the dismiss listener returns
                // focus to the submit control.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY050_title)
                        .setContent(R.string.PAY050)
                        .setCancelable(true)
                        .setPositiveButton(R.string.PAY050_pos_button)
                        .setPositiveListener(null, true)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });

    }

    @Override
    public void showConfirmAlert() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Whenever this alert is dismissed, however it closes, the presenter is told
                // onAcknowledgeChanged before focus returns to the submit control.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY055_title)
                        .setContent(R.string.PAY055)
                        .setContentDescription(getText(R.string.PAY055_accessibility))
                        .setPositiveButton(R.string.PAY055_pos_button)
                        .setPositiveListener(null, true)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onAcknowledgeChanged();
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    @Override
    public void announceFromAccount() {
        // When accessibility is off the method returns before posting anything. The other focus
        // and announce methods that check the same flag behave alike.
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Announces the from account container, using the selected-from-account string in
                // its announcement.
                announcer.announceFormatted(mFromAccountContainer,
                        R.string.create_payment_enter_payment_details_selected_from_account);
            }
        });
    }

    @Override
    public void focusFromAccount() {
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks the announcer to focus the from account container, an action named for the
                // case where touch exploration is off.
                announcer.focusIfNoTouchExplorationSoon(mFromAccountContainer);
            }
        });
    }

    @Override
    public void announceToAccount() {
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Announces the to-account container, using the selected-payee string in its
                // announcement.
                announcer.announceFormatted(mToAccountContainer, R.string.create_payment_enter_payment_details_selected_payee);
            }
        });
    }

    @Override
    public void focusToAccount() {
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                announcer.focusIfNoTouchExplorationSoon(mToAccountContainer);
            }
        });
    }

    @Override
    public void focusToAccountNotSelected() {
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Focus goes to the not-selected prompt, not to the selected payee container.
                announcer.focusIfNoTouchExplorationSoon(mContainerToAccountNotSelected);
            }
        });
    }

    @Override
    public void focusPayWhen() {
        // This method has no early accessibility check. It hides the pay-when row briefly and then
        // asks for focus on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                announcer.hideBriefly(mContainerPayWhen);
                announcer.focusIfNoTouchExplorationSoon(mContainerPayWhen);
            }
        });
    }

    @Override
    public void showPayWhenSelected(@NonNull Clock payWhen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the row briefly, announces the date-selected string after 100 ms, and then
                // asks for focus on the row.
                announcer.hideBriefly(mContainerPayWhen);
                announcer.announceResAfter(mContainerPayWhen, R.string.create_payment_date_selected, 100);
                announcer.focusIfNoTouchExplorationSoon(mContainerPayWhen);
            }
        });
    }

    @Override
    public void focusNextButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No accessibility check here either. The request goes straight to the announcer.
                announcer.focusIfNoTouchExplorationSoon(mNextButton);
            }
        });
    }

    @Override
    public void focusFeesInfo() {
        if (!announcer.isAccessibilityEnabled()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks the announcer to focus the payment method fees info link.
                announcer.focusIfNoTouchExplorationSoon(mPaymentMethodFeesInfo);
            }
        });
    }

    @Override
    public void showFirstSnackbar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Each snackbar method dismisses the one before it, so the field tracks at most
                // one.
                dismissSnackbar();
                // This first snackbar is anchored to the scroll view in FOCUS mode and is marked
                // as not clickable.
                snackbar = new SnackbarHelper.SnackbarBuilder(mContentScrollView, resources, announcer)
                        .withMode(SnackbarHelper.AccessibilityMode.FOCUS)
                        .withMessageRes(R.string.CT0055)
                        .withSuccess(true)
                        .withClickable(false)
                        .build();
            }
        });
    }

    @Override
    public void showSecondSnackbar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                dismissSnackbar();
                // Like the first snackbar but with a different message, and without the clickable
                // setting.
                snackbar = new SnackbarHelper.SnackbarBuilder(mContentScrollView, resources, announcer)
                        .withMode(SnackbarHelper.AccessibilityMode.FOCUS)
                        .withMessageRes(R.string.CT0119)
                        .withSuccess(true)
                        .build();
            }
        });
    }

    @Override
    public void showThirdSnackbar() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                dismissSnackbar();
                // This one has its own spoken description resource and is built with
                // withSuccess(false), unlike the other two.
                snackbar = new SnackbarHelper.SnackbarBuilder(mContentScrollView, resources, announcer)
                        .withMode(SnackbarHelper.AccessibilityMode.FOCUS)
                        .withMessageRes(R.string.PAY048)
                        .withContentDescriptionRes(R.string.PAY048_accessibility)
                        .withSuccess(false)
                        .build();
            }
        });
    }

    @Override
    public void clearAllFocus() {
        // A delay of zero still posts the work to the view, so focus clears on a later pass of the
        // message queue.
        clearAllFocusDelayed(0);
    }

    @Override
    public DomesticPaymentDetailsContract.DetailsUi.SelectionType getSelectionType() {
        // Returns the event stored by the factory method. This is FROM_ACCOUNT_SELECTED when the
        // fragment came from newInstanceFromAccount.
        Bundle bundle = getArguments();
        return (DomesticPaymentDetailsContract.DetailsUi.SelectionType) bundle.getSerializable("key_instantiation_event");
    }

    @Override
    public void showDismissAlert() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {

                // Unlike the confirm alerts, closing this one only restores focus and does not
                // notify the presenter.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY057_title)
                        .setContent(R.string.PAY057)
                        .setPositiveButton(R.string.button_ok)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });

    }

    @Override
    public void showConfirmAlertPay054() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Behaves like showConfirmAlert. Any dismissal calls onAcknowledgeChanged and then
                // restores focus to the submit control.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY054_title)
                        .setContent(R.string.PAY054)
                        .setPositiveButton(R.string.PAY054_pos_button)
                        .setPositiveListener(null, true)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onAcknowledgeChanged();
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });

    }

    @Override
    public void showOkAlert() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Closing this OK alert only restores focus to the submit control.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY059_title)
                        .setContent(R.string.PAY059)
                        .setPositiveButton(R.string.button_ok)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    @Override
    public void showSingleActionAlert() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Closing this alert only restores focus to the submit control.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY061_title)
                        .setContent(R.string.PAY061)
                        .setPositiveButton(R.string.PAY061_pos_button)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restoreSubmitFocus();
                            }
                        })
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    @Override
    public void onSelectPaymentPriority() {
        // Reads the current priority from the presenter so the dialog opens with it already
        // chosen.
        PaymentPriorityType priority = ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).getPaymentPriority();
        // OVERNIGHT maps to OVERNIGHT_PAYMENT. Every other priority, including null, maps to
        // FAST_PAYMENT.
        SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod choice = priority == PaymentPriorityType.OVERNIGHT ? SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod.OVERNIGHT_PAYMENT : SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod.FAST_PAYMENT;
        final SelectDomesticPaymentMethodFragment fragment = SelectDomesticPaymentMethodFragment.newInstance(choice);
        // The dialog reports back through paymentMethodSelectionListener and receives the
        // announcer before it is shown.
        fragment.setListener(paymentMethodSelectionListener);
        fragment.setFeatureConfig(announcer);
        fragment.show(getFragmentManager(), "SelectDomesticPaymentMethodFragment");
    }

    @Override
    public void openConfirm() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each route method looks up the nearest parent PaymentRouter and hands the call
                // on. When there is no such parent, the call does nothing.
                final DomesticPaymentDetailsContract.PaymentRouter router = (DomesticPaymentDetailsContract.PaymentRouter) findParent(DomesticPaymentDetailsContract.PaymentRouter.class);
                if (router != null) {
                    router.openConfirm();
                }
            }
        });
    }

    @Override
    public void openSelectAccount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DomesticPaymentDetailsContract.PaymentRouter router = (DomesticPaymentDetailsContract.PaymentRouter) findParent(DomesticPaymentDetailsContract.PaymentRouter.class);
                if (router != null) {
                    router.openSelectAccount();
                }
            }
        });
    }

    @Override
    public void openFees() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DomesticPaymentDetailsContract.PaymentRouter router = (DomesticPaymentDetailsContract.PaymentRouter) findParent(DomesticPaymentDetailsContract.PaymentRouter.class);
                if (router != null) {
                    router.openFees();
                }
            }
        });
    }

    @Override
    public void openLimits() {
        // Starts the fees and charges activity directly instead of going through a parent router.
        startActivity(new Intent(getContext(), PaymentMethodFeesAndChargesActivity.class));
    }

    @Override
    public void openRecurrenceSelection(@NonNull final Clock payWhen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request code matches the case in onActivityResult. The domestic payment type
                // label is passed in upper case.
                startActivityForResult(SelectPaymentRecurrenceActivity.createIntent(
                        getContext(),
                        getString(R.string.create_payment_payment_type_domestic).toUpperCase(),
                        payWhen), 847);
            }
        });
    }

    @Override
    public void openConfirmation(@NonNull final DomesticFromAccountSelection fromAccount,
                                 @NonNull final DomesticBeneficiarySelection toAccount,
                                 @NonNull final DomesticPaymentDetails paymentDetails) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the three objects unchanged to the parent router's openConfirmation.
                final DomesticPaymentDetailsContract.PaymentRouter router = (DomesticPaymentDetailsContract.PaymentRouter) findParent(DomesticPaymentDetailsContract.PaymentRouter.class);
                if (router != null) {
                    router.openConfirmation(fromAccount, toAccount, paymentDetails);
                }
            }
        });
    }

    private void formatAmountField() {
        // Reads the text straight from the edit text, which can include a partly typed amount.
        String amount = mAmountInputField.getEditTextView().getText().toString();
        // Empty text and a lone decimal separator are skipped, because new BigDecimal would throw
        // on a lone separator.
        if (TextUtils.isNotEmpty(amount) && !amount.equals("" + amountFormat.getDecimalFormatSymbols().getDecimalSeparator())) {
            // For example, "12.5" parses to 12.5 and formats back as "12.50", while "007" formats
            // as "7.00".
            BigDecimal value = new BigDecimal(amount);
            final String formatted = amountFormat.format(value);
            // The text is written back only when formatting changed it. This avoids an extra
            // watcher call and a cursor move when the text is already in shape.
            if (!amount.equals(formatted)) {
                mAmountInputField.setText(formatted);
                ViewUtils.placeCursorAtEnd(announcer, mAmountInputField);
            }
        }
    }

    @OnClick(R.id.domestic_payment_details_container_to_account_not_selected)
    public void onSelectToAccountClicked() {
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onToAccountSelect();
    }

    @OnClick(R.id.domestic_payment_details_container_from_account)
    public void onReselectFromAccountClicked() {
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onFromAccountReselect();
    }

    @OnClick(R.id.domestic_payment_details_container_to_account)
    public void onReselectToAccountClicked() {
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onToAccountReselect();
    }

    @OnClick(R.id.domestic_payment_details_btn_pay_when)
    public void onSelectPayWhenClicked() {
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onRecurrenceChanged();
    }

    @OnClick(R.id.domestic_payment_details_btn_next)
    public void onCreatePaymentClicked(View view) {
        // The form button passes its own view. The menu path passes null, which is recorded as
        // MENU_BUTTON.
        if (view != null && view.getId() == R.id.domestic_payment_details_btn_next) {
            submitSource = SubmitSource.FORM_BUTTON;
        } else {
            submitSource = SubmitSource.MENU_BUTTON;
        }
        // Formatting runs first, so the amount watcher, if attached, sends the normalised text to
        // the presenter before the rest of the submit.
        formatAmountField();
        // If the payee description has text and the self description is blank, the payee text is
        // copied across. The presenter is then told about it explicitly through
        // onPayeeDetailEntered.
        if (TextUtils.isNotBlank(mPayeeDescriptionInputField.getText()) && TextUtils.isBlank(mSelfDescriptionInputField.getText())) {
            mSelfDescriptionInputField.setText(mPayeeDescriptionInputField.getText().toString());
            final DomesticPaymentDetailsContract.DetailsNavigator presenter = (DomesticPaymentDetailsContract.DetailsNavigator) getPresenter();
            if (presenter != null) {
                presenter.onPayeeDetailEntered(mSelfDescriptionInputField.getText().toString());
            }
        }
        KeyboardUtils.hideKeyboard(getActivity());
        // Focus is cleared 500 ms later under touch exploration and with no delay otherwise. The
        // reference is then cleared through the presenter.
        clearAllFocusDelayed(announcer.isTouchExplorationActive() ? 500 : 0);
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onClearReference();
    }

    @OnClick(R.id.domestic_payment_details_payment_method_fees_info)
    public void onViewPaymentMethodFeesClicked() {
        ((DomesticPaymentDetailsContract.DetailsNavigator) getPresenter()).onFeesAndChargesSelected();
    }

    @Override
    public void onPaymentDetailsReady(@NonNull DomesticPaymentDetails paymentDetails) {
        // Ready details are sent to the nearest parent DetailsListener, or dropped when there is
        // none.
        DomesticPaymentDetailsContract.DetailsListener parent = (DomesticPaymentDetailsContract.DetailsListener) findParent(DomesticPaymentDetailsContract.DetailsListener.class);
        if (parent != null) {
            parent.onPaymentDetailsReady(paymentDetails);
        }
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            // The reference is set to null after dismissing, so a later call does nothing until a
            // new snackbar is built.
            snackbar.dismiss();
            snackbar = null;
        }
    }

    private void updateImeOptions() {
        // The last visible text field gets the done action. That is the detailed description when
        // it is shown, and the self description otherwise.
        if (mDetailedDescriptionInputField.getVisibility() == View.VISIBLE) {
            mDetailedDescriptionInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            mSelfDescriptionInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    private void clearAllFocusDelayed(int delayMillis) {
        // Nothing is posted when there is no view. The view is checked again when the task runs,
        // because it may be gone by then.
        final View view = getView();
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View v = getView();
                    if (v != null) {
                        // Focus is cleared from all four edit texts, so the focus listeners above
                        // run their on-blur steps.
                        mDetailedDescriptionInputField.getEditTextView().clearFocus();
                        mSelfDescriptionInputField.getEditTextView().clearFocus();
                        mPayeeDescriptionInputField.getEditTextView().clearFocus();
                        mAmountInputField.getEditTextView().clearFocus();
                    }
                }
            }, delayMillis);
        }
    }

    private void restoreSubmitFocus() {
        // This acts only while touch exploration is active and a submit source is recorded.
        if (announcer.isTouchExplorationActive() && submitSource != null) {
            if (submitSource == SubmitSource.FORM_BUTTON) {
                announcer.focusViewSoon(mNextButton);
            } else if (submitSource == SubmitSource.MENU_BUTTON) {
                // The menu item's view is found by the id saved in onPrepareOptionsMenu. It may be
                // absent from the activity's view tree, in which case nothing is focused.
                final View focused = getActivity().findViewById(submitMenuItemId);
                if (focused != null) {
                    announcer.focusViewSoon(focused);
                }
            }
        }
    }


    private void attachFocusOnTap(@NonNull final FormInputEditText input) {
        // The listener built here asks the inner edit text for focus when the input's
        // TextInputLayout is clicked.
        i.a(input.getTextInputLayout(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input.getEditTextView().requestFocus();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // This is the layout that all of the @BindView and @BindDimen fields are read from.
        return R.layout.fragment_domestic_payment_details;
    }

}
