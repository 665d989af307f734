/*
 * Builds the screen where a domestic payee is entered by BSB, account number, account name and
 * optional nickname, and acts as both the view and the router of an MVP presenter. User input
 * reaches the presenter through text watchers, focus listeners, an accessibility delegate, the
 * save switch and the continue actions. The presenter replies through the view methods, which
 * update fields, errors, panels and dialogs, and which wrap their work in runWhenAdded, apart from
 * showBusinessForm and the BSB focus-listener pair. The from account and an optional beneficiary
 * travel as object-registry keys in the fragment arguments and are loaded into the model in
 * createModel. The BSB field is kept as raw digits while focused and reformatted when focus
 * leaves.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.SimpleTextWatcher;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.domestic.navigation.DomesticPaymentNavigator;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di.BsbAccountPayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di.BsbAccountPayeeModule;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.di.DaggerBsbAccountPayeeComponent;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.util.KeyboardUtils;
import au.com.norrafen.nabcommonui.util.Visibility;
import au.com.norrafen.nabcommonui.util.VisibilityListener;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.i;

/**
 * Implements the presenter's view and router contracts, and is also registered with the hosting
 * BaseActivity as a VisibilityListener in onViewCreated.
 */
public class DomesticPaymentCreatePayeeFragment
        extends BaseMvpFragment<BsbAccountPayeeContract.BsbAccountPresenter, BsbAccountPayeeContract.BsbAccountModel, BsbAccountPayeeComponent>
        implements BsbAccountPayeeContract.BsbAccountRouter, BsbAccountPayeeContract.BsbAccountView, VisibilityListener {

    // View bindings
    @BindView(R.id.progressbar_searching)
    View mProgressBar;
    @BindView(R.id.create_payee_account_name_input)
    FormInputEditText mFormInputAccountName;
    @BindView(R.id.create_payee_account_number_input)
    FormInputEditText mFormInputAccountNumber;
    @BindView(R.id.create_payee_account_bsb_input)
    FormInputEditText mFormInputAccountBsb;
    @BindView(R.id.create_payee_account_nick_name_input)
    FormInputEditText mFormInputNickname;
    @BindView(R.id.create_payee_nickname_layout)
    CardView mNicknameLayout;
    @BindView(R.id.create_payee_save_switch_layout)
    View mSavePayeeSwitchLayout;
    @BindView(R.id.create_domestic_payee_content_scroll_view)
    View mContentView;
    @BindView(R.id.create_payee_business_errors_layout)
    LinearLayout mBusinessErrorsLayout;
    @BindView(R.id.create_payee_save_switch)
    SwitchCompat mSavePayeeSwitch;
    /**
     * Applied as the top margin of every business-error panel that showErrors inflates, so stacked
     * panels are spaced apart.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int mErrorLayoutMargin;
    @BindView(R.id.txt_bank_name)
    TextView mBankName;
    @BindView(R.id.create_payee_btn_continue)
    Button mContinueButton;


    /**
     * Gates and performs spoken announcements and accessibility focus moves throughout; several
     * paths check isAccessibilityEnabled before using it.
     */
    AccessibilityAnnouncer accessibilityHelper;
    /**
     * Used to hide the soft keyboard for the currently focused view when the save switch changes
     * and in showBusinessForm.
     */
    KeyboardHelper keyboardHelper;

    // Listeners

    private final TextWatcher accountNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The null check lets text changes arriving while no presenter is available be dropped
            // instead of throwing.
            BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onAccountNameChanged(editable.toString());
            }
        }
    };

    /**
     * Removes every "-" before forwarding, so the presenter receives the same digits whether the
     * field shows "123-456" or "123456".
     */
    private final TextWatcher bsbWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onBsbChanged(editable.toString().replaceAll("-", ""));
            }
        }
    };

    /**
     * Forwards the account number text exactly as typed, with no stripping.
     */
    private final TextWatcher accountNumberWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onAccountNumberChanged(editable.toString());
            }
        }
    };

    /**
     * Forwards each nickname change to the presenter's onError with the full current text.
     */
    private final TextWatcher nicknameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onError(editable.toString());
            }
        }
    };

    /**
     * Switches the BSB field between its formatted form when focus leaves and its raw six-digit
     * form when focus arrives. Unlike the text watchers, it calls getPresenter() without a null
     * check.
     */
    private final View.OnFocusChangeListener bsbFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On losing focus the field is formatted first, then its text with dashes removed is
            // reported to onBsbComplete, so the presenter never sees the separator.
            if (!hasFocus) {
                formatBsbField();
                getPresenter().onBsbComplete(mFormInputAccountBsb.getText().toString().replaceAll("-", ""));
            } else {
                // Any visible BSB error is captured before showCancelPrompt rewrites the text, and
                // is shown again afterwards so the message stays with the field.
                CharSequence error = null;
                if (TextUtils.isNotBlank(mFormInputAccountBsb.getErrorLayout().getError())) {
                    error = mFormInputAccountBsb.getErrorLayout().getError();
                }
                showCancelPrompt();
                // Puts the cursor after the last character so typing continues at the end of the
                // now unformatted digits.
                mFormInputAccountBsb.getEditTextView().setSelection(
                        mFormInputAccountBsb.getEditTextView().getText().length());
                if (error != null) {
                    mFormInputAccountBsb.showError(error.toString());
                }
                // On gaining focus, the presenter's onBsbFocusLost is called, after the text has
                // been unformatted and the error restored.
                getPresenter().onBsbFocusLost();
            }
        }
    };

    /**
     * When the account name field loses focus, the presenter is asked to auto-fill the account
     * name.
     */
    private final View.OnFocusChangeListener accountNameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                getPresenter().autoFillAccountName();
            }
        }
    };

    /**
     * Screen-reader users may move accessibility focus without moving input focus, so this
     * delegate repeats the auto-fill trigger when accessibility focus is cleared within the
     * account name input.
     */
    private final androidx.core.view.AccessibilityDelegateCompat accessibilityDelegate = new androidx.core.view.AccessibilityDelegateCompat() {

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                getPresenter().autoFillAccountName();
            }
            // Returns the default result, so the event is still dispatched normally after the
            // presenter call.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_domestic_payment_payee_entry;
    }

    /**
     * Delegates to attachView, which subclasses can override because it is protected and not
     * final.
     */
    @Override
    protected void injectComponent(@NonNull BsbAccountPayeeComponent component) {
        attachView(component);
    }

    @NonNull
    @Override
    protected BsbAccountPayeeContract.BsbAccountPresenter createPresenter(@NonNull BsbAccountPayeeComponent component) {
        return providePresenter(component);
    }

    @NonNull
    @Override
    protected BsbAccountPayeeComponent createComponent() {
        return buildComponent();
    }

    /**
     * Puts only a registry key in the arguments, not the account itself; createModel uses the key
     * later to look the account up in the presenter store.
     */
    @NonNull
    public static DomesticPaymentCreatePayeeFragment newInstance(@NonNull ObjectRegistryContract objectRegistry,
                                                                 @NonNull DomesticPaymentAccount fromAccount) {
        Bundle parameters = new Bundle();
        // The key returned by register is what createModel later passes to retrieve, so both sides
        // must use the literal "key_from_account".
        parameters.putString("key_from_account", objectRegistry.register(fromAccount));
        DomesticPaymentCreatePayeeFragment instance = new DomesticPaymentCreatePayeeFragment();
        instance.setArguments(parameters);
        return instance;
    }

    @NonNull
    public static DomesticPaymentCreatePayeeFragment newInstanceWithBeneficiary(@NonNull ObjectRegistryContract objectRegistry,
                                                                                @NonNull DomesticPaymentAccount fromAccount,
                                                                                @NonNull DomesticPaymentBeneficiary beneficiary) {
        Bundle parameters = new Bundle();
        parameters.putString("key_from_account", objectRegistry.register(fromAccount));
        // Only beneficiaries whose alias type is BSB_ACCOUNT are registered. Any other alias type
        // leaves "key_to_account" out, so the model gets no beneficiary and the form starts empty.
        if (beneficiary.aliasType == AliasType.BSB_ACCOUNT) {
            parameters.putString("key_to_account", objectRegistry.register(beneficiary));
        }
        DomesticPaymentCreatePayeeFragment instance = new DomesticPaymentCreatePayeeFragment();
        instance.setArguments(parameters);
        return instance;
    }

    /**
     * Creates the Dagger component from the application-wide component plus a new
     * BsbAccountPayeeModule. It is protected so a subclass can return a different component.
     */
    @NonNull
    protected BsbAccountPayeeComponent buildComponent() {
        return DaggerBsbAccountPayeeComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .bsbAccountPayeeModule(new BsbAccountPayeeModule())
                .build();
    }

    @NonNull
    protected BsbAccountPayeeContract.BsbAccountPresenter providePresenter(@NonNull BsbAccountPayeeComponent component) {
        return component.getPresenter();
    }

    /**
     * Injects this fragment's members through the component.
     */
    protected void attachView(@NonNull BsbAccountPayeeComponent component) {
        component.injectMembers(this);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The framework calls onCreateOptionsMenu only after this flag is set, so the toolbar
        // continue action depends on it.
        setHasOptionsMenu(true);

        // Save payee switch
        mSavePayeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The keyboard is hidden for whichever view currently has focus in the activity,
                // before the presenter is told about the switch change.
                keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                // Checking the switch calls the presenter's onResume. Unchecking calls onPause,
                // after first clearing field focus when the nickname input holds it.
                if (isChecked) {
                    getPresenter().onResume();
                } else {
                    if (mFormInputNickname.getFocusedChild() != null) {
                        showBusinessForm();
                    }
                    getPresenter().onPause();
                }
                // Runs after the presenter call on every switch change, whichever way it went.
                updateSavePayeeSwitch();
            }
        });

        // Account name input
        mFormInputAccountName.setOnTextChangeListener(accountNameWatcher);
        i.a(mFormInputAccountName, accountNameFocusListener);
        // The account name input uses the NUMERIC accessibility transformation, the same one used
        // by the account number and nickname inputs.
        mFormInputAccountName.getEditTextView().setAccessibilityTransformation(
                NabAccessibleEditText.AccessibilityTransformation.NUMERIC);
        ViewCompat.setAccessibilityDelegate(mFormInputAccountName, accessibilityDelegate);

        // Account number input
        mFormInputAccountNumber.setOnTextChangeListener(accountNumberWatcher);
        mFormInputAccountNumber.getEditTextView().setAccessibilityTransformation(
                NabAccessibleEditText.AccessibilityTransformation.NUMERIC);

        // BSB number input
        mFormInputAccountBsb.setOnTextChangeListener(bsbWatcher);
        // The BSB input uses FILTER_NON_NUMERIC rather than NUMERIC, which matches its text
        // possibly containing a "-" separator.
        mFormInputAccountBsb.getEditTextView().setAccessibilityTransformation(
                NabAccessibleEditText.AccessibilityTransformation.FILTER_NON_NUMERIC);

        // Nickname input
        mFormInputNickname.setOnTextChangeListener(nicknameWatcher);
        mFormInputNickname.getEditTextView().setAccessibilityTransformation(
                NabAccessibleEditText.AccessibilityTransformation.NUMERIC);

        // Done action on the keyboard
        mFormInputAccountNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Observers
        ((BaseActivity) getActivity()).addVisibilityListener(this);

        // The activity title is announced through the content view with no delay, and only when
        // accessibility is enabled.
        if (accessibilityHelper.isAccessibilityEnabled()) {
            accessibilityHelper.announceTextAfter(mContentView, getActivity().getTitle().toString(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while the views and listeners are still attached. The
        // watcher and focus-listener detaches that follow all happen before super tears the view
        // down.
        BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
        i.a(mFormInputAccountBsb, (View.OnFocusChangeListener) null);
        // Removing the text watchers keeps later text changes from reaching the presenter after
        // onDestroy.
        mFormInputAccountName.setOnTextChangeListener(null);
        mFormInputAccountNumber.setOnTextChangeListener(null);
        mFormInputAccountBsb.setOnTextChangeListener(null);
        mFormInputNickname.setOnTextChangeListener(null);
        i.a(mFormInputAccountName, (View.OnFocusChangeListener) null);
        super.onDestroyView();
    }

    /**
     * Adds the continue action to the toolbar. It works only because onViewCreated enabled the
     * options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(
                R.menu.menu_continue, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar action runs the same path as the continue button. The method still returns
        // the super result rather than reporting the item as consumed.
        if (item.getItemId() == R.id.toolbar_continue_action) {
            onContinueClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    @Nullable
    protected MvpContracts.ModelUpdater<BsbAccountPayeeContract.BsbAccountModel> createModel() {
        // The returned updater fills the presenter's model from the fragment arguments, resolving
        // the registry keys written by newInstance or newInstanceWithBeneficiary.
        return new MvpContracts.ModelUpdater<BsbAccountPayeeContract.BsbAccountModel>() {
            @Override
            public void updateModel(BsbAccountPayeeContract.BsbAccountModel bsbAccountModel) {
                BsbAccountPayeeContract.BsbAccountModel model = bsbAccountModel;
                Bundle parameters = getArguments();
                ObjectRegistryContract objectRegistry = getPresenterStore();
                DomesticPaymentAccount fromAccount =
                        (DomesticPaymentAccount) objectRegistry.retrieve(parameters.getString("key_from_account"));
                // The from account is always set from "key_from_account".
                model.setAccount(fromAccount);
                // A beneficiary is set only when newInstanceWithBeneficiary stored one, which
                // happens only for a BSB_ACCOUNT alias.
                if (parameters != null && parameters.containsKey("key_to_account")){
                    DomesticPaymentBeneficiary beneficiary =
                            (DomesticPaymentBeneficiary) objectRegistry.retrieve(parameters.getString("key_to_account"));
                    model.setBeneficiary(beneficiary);
                }
            }
        };
    }

    @Override
    public void setAccountName(final String accountName) {
        // Each of the following view methods wraps its UI work in runWhenAdded, apart from
        // showBusinessForm and the BSB focus-listener pair.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountName.setText(accountName);
            }
        });
    }

    @Override
    public void setBsb(final String bsb) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // A BSB error that was showing is saved and re-shown after setText and
                // formatBsbField, so the presenter's value replaces the text without dropping the
                // message.
                CharSequence error = null;
                if (TextUtils.isNotBlank(mFormInputAccountBsb.getErrorLayout().getError())) {
                    error = mFormInputAccountBsb.getErrorLayout().getError();
                }
                mFormInputAccountBsb.setText(bsb);
                // The presenter's value is reformatted straight away, so a six-character BSB set
                // here appears formatted, as it would after focus leaves.
                formatBsbField();
                if (error != null) {
                    mFormInputAccountBsb.showError(error.toString());
                }
            }
        });
    }

    @Override
    public void setAccountNumber(final String accountNumber) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountNumber.setText(accountNumber);
            }
        });
    }

    @Override
    public void showToast(final String nickname) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Despite the method name, this writes the given string into the nickname input.
                mFormInputNickname.setText(nickname);
            }
        });
    }

    /**
     * Shows a two-part error on the nickname input and announces the description resource after
     * 300 ms with the input as the target.
     */
    @Override
    public void showDialog(@StringRes final int errorRes, @StringRes final int descriptionRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputNickname.showError(getString(errorRes),
                        getString(descriptionRes));
                accessibilityHelper.announceResDelayed(mFormInputNickname.getEditTextView(),
                        descriptionRes, mFormInputNickname.getEditTextView(), 300);
            }
        });
    }

    @Override
    public void showBsbError(@StringRes final int errorRes, final boolean silent) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the error, and announces it after 300 ms only when silent is false, so the
                // presenter can update the message without speech.
                mFormInputAccountBsb.showErrorRes(errorRes);
                if (!silent) {
                    accessibilityHelper.announceResDelayed(mFormInputAccountBsb.getEditTextView(), errorRes,
                            mFormInputAccountBsb.getEditTextView(), 300);
                }
            }
        });
    }

    @Override
    public void showAccountNameError(@StringRes final int errorRes, @StringRes final int descriptionRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountName.showError(getString(errorRes),
                        getString(descriptionRes));
                accessibilityHelper.announceResDelayed(mFormInputAccountName.getEditTextView(), descriptionRes,
                        mFormInputAccountName.getEditTextView(), 300);
            }
        });
    }

    /**
     * Unlike the BSB error methods, this always announces the error, with no silent option.
     */
    @Override
    public void showAccountNumberError(@StringRes final int errorRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountNumber.showErrorRes(errorRes);
                accessibilityHelper.announceResDelayed(mFormInputAccountNumber.getEditTextView(), errorRes,
                        mFormInputAccountNumber.getEditTextView(), 300);
            }
        });
    }

    @Override
    public void clearAccountNameError() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountName.clearError();
            }
        });
    }

    @Override
    public void clearBsbError() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountBsb.clearError();
            }
        });
    }

    @Override
    public void clearBsbInput() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Replaces any BSB error with an empty message. The field text itself is not
                // changed.
                mFormInputAccountBsb.showError("");
            }
        });
    }

    @Override
    public void clearAccountNumberError() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountNumber.clearError();
            }
        });
    }

    @Override
    public void showLoadingIndicator() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Clears the nickname input's error.
                mFormInputNickname.clearError();
            }
        });
    }

    @Override
    public void showNotFound() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the save-payee switch layout.
                mSavePayeeSwitchLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoadingIndicator() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hides both the save switch layout and the nickname card together.
                mSavePayeeSwitchLayout.setVisibility(View.GONE);
                mNicknameLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setSubmitEnabled(final boolean isEnabled) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Sets the save switch state programmatically, which can trigger the switch
                // listener set in onViewCreated and so the presenter's onResume or onPause.
                mSavePayeeSwitch.setChecked(isEnabled);
            }
        });
    }

    @Override
    public void showAccountSelector() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the nickname card and clears focus from the nickname input.
                mNicknameLayout.setVisibility(View.VISIBLE);
                mFormInputNickname.clearFocus();
            }
        });
    }

    @Override
    public void showSaved() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Hides the nickname card but leaves the save switch layout as it is.
                mNicknameLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showMessageRes(@StringRes final int messageRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).showLoadingRes(messageRes);
            }
        });
    }

    @Override
    public void showEmpty() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void showErrors(final String[] errors) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Earlier panels are removed first, so each call shows exactly the given errors.
                // An empty array leaves the layout visible but empty, and no focus moves.
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.VISIBLE);
                // add first error for accessibility
                View firstError = null;
                for (String error : errors) {
                    MessagePanelView panelView = ViewUtils.inflateErrorPanel(getContext(), mBusinessErrorsLayout);
                    // Only the first inflated panel is remembered; it is the target for
                    // accessibility focus.
                    if (firstError == null) {
                        firstError = panelView;
                    }
                    ViewUtils.setMargins(panelView, 0, mErrorLayoutMargin, 0, 0);
                    panelView.setText(error);
                    // The content description wraps each error in a formatted accessibility
                    // string, so screen readers read more than the bare panel text.
                    panelView.setContentDescription(getString(R.string.accessibility_payment_error, error));
                    mBusinessErrorsLayout.addView(panelView);
                }
                // move accessibility focus to the first error after a delay
                if (firstError != null && accessibilityHelper.isAccessibilityEnabled()) {
                    // A final copy is needed so the delayed Runnable can capture the panel.
                    final View firstErrorView = firstError;
                    // Focus moves to the first error 1000 ms later, and only when accessibility is
                    // enabled.
                    mBusinessErrorsLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            accessibilityHelper.focusViewNow(firstErrorView);
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void showForm() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Removes every error panel and hides the layout, which undoes showErrors.
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideForm() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The positive button calls the presenter's onRetry, then moves accessibility
                // focus to the continue button when accessibility is enabled.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().onRetry();
                        if (accessibilityHelper.isAccessibilityEnabled()) {
                            accessibilityHelper.focusViewSoon(mContinueButton);
                        }
                    }
                };

                // The dialog is not cancelable, so the positive button is the only way to leave
                // it, and the retry always reaches the presenter.
                final AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIconRes(R.drawable.img_alert)
                        .setTitleRes(R.string.PAY028_title)
                        .setMessageRes(R.string.PAY028)
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.PAY028_pos_button)
                        .setPositiveListener(listener, true)
                        .build();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    @Override
    public void removeBsbFocusListener() {
        i.a(mFormInputAccountBsb, (View.OnFocusChangeListener) null);
    }

    @Override
    public void addBsbFocusListener() {
        i.a(mFormInputAccountBsb, bsbFocusListener);
    }

    /**
     * Clears focus from all four inputs and hides the keyboard. It runs immediately, with no
     * runWhenAdded wrapper, and the switch listener also calls it directly.
     */
    @Override
    public void showBusinessForm() {
        // lose focus of all fields
        mFormInputAccountName.clearFocus();
        mFormInputAccountBsb.clearFocus();
        mFormInputNickname.clearFocus();
        mFormInputAccountNumber.clearFocus();
        // close keyboard
        keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
    }

    @Override
    public void hideBusinessForm() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Built with the builder's setTitle and setContent rather than the resource-id
                // setters used in hideForm.
                CustomAlertDialogBuilder customAlertBuilder = new CustomAlertDialogBuilder(getContext());
                // The flow's failure alert; its OK button reports the acknowledgement to the
                // presenter.
                customAlertBuilder.setTitle((CharSequence) getString(R.string.PAY059_title))
                        .setIconRes(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY059))
                        .setPositiveButtonRes(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button calls the presenter's onAccountNumberFocusLost.
                                getPresenter().onAccountNumberFocusLost();
                            }
                        }, true);
                ((BaseActivity) getActivity()).showAlert(customAlertBuilder.build());
            }
        });
    }

    @Override
    public void showProgress() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Toggles the searching progress view only; the activity-level loading is handled
                // by showMessageRes and showEmpty.
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgress() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showBsbRequiredError(final boolean silent) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAccountBsb.showError(getString(R.string.CT0108));
                // consumeSuppressFlag() is evaluated first and so is called on every invocation,
                // even when silent is false. The announcement runs if the flag was set or silent
                // is false.
                if (getPresenter().consumeSuppressFlag() || !silent ) {
                    accessibilityHelper.announceResDelayed(mFormInputAccountBsb.getEditTextView(), R.string.CT0108, mFormInputAccountBsb.getEditTextView(), 300);
                }
            }
        });
    }

    @Override
    public void showBsbInvalidError(final boolean silent) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Like showBsbRequiredError but with a different message, and it announces only
                // when silent is false, with no suppress flag consulted.
                mFormInputAccountBsb.showError(getString(R.string.PAY065));
                if (!silent) {
                    accessibilityHelper.announceResDelayed(mFormInputAccountBsb.getEditTextView(), R.string.PAY065, mFormInputAccountBsb.getEditTextView(), 300);
                }
            }
        });
    }

    @Override
    public void showBankName(final String bankName) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mBankName.setVisibility(View.VISIBLE);
                mBankName.setText(bankName);
                // The content description passes the bank name through spellDigits, so digits in
                // it are read out individually instead of as one number.
                mBankName.setContentDescription(getString(R.string.create_payee_selected_bank_accessibility,
                        AccessibilityUtils.spellDigits(bankName)));
            }
        });
    }

    @Override
    public void hideBankName() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mBankName.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a later showBankName starts from an
                // empty label.
                mBankName.setText("");
            }
        });
    }

    @OnClick(R.id.create_payee_btn_continue)
    public void onContinueClicked() {
        // Close keyboard
        KeyboardUtils.hideKeyboard(getActivity());
        // The keyboard is hidden before the presenter's onCreate is called, so any alert or error
        // it triggers is not covered by the keyboard.
        getPresenter().onCreate();
    }

    @Override
    public boolean onVisibilityChanged(Visibility visibility) {
        // The null check covers a visibility callback arriving when the account name view is not
        // bound. Auto-fill runs only for GONE and only while that field has focus.
        if (visibility == Visibility.GONE && (mFormInputAccountName != null)) {
            if (mFormInputAccountName.hasFocus()) {
                BsbAccountPayeeContract.BsbAccountPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.autoFillAccountName();
                }
            }
        }
        // Always returns false, whatever the visibility.
        return false;
    }

    @Override
    public void navigateToSelection(final DomesticBeneficiarySelection beneficiarySelection, final PriorityOptions priorityOptions) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // When no DomesticPaymentNavigator parent is found, the call does nothing.
                DomesticPaymentNavigator navigator = findParent(DomesticPaymentNavigator.class);
                if (navigator != null) {
                    navigator.navigateToSelection(beneficiarySelection, priorityOptions);
                }
            }
        });
    }

    @Override
    public void navigateBack() {
        // Unlike navigateToSelection, this uses runOnUiThread rather than runWhenAdded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DomesticPaymentNavigator navigator = findParent(DomesticPaymentNavigator.class);
                if (navigator != null) {
                    navigator.navigateBack();
                }
            }
        });
    }

    private void updateSavePayeeSwitch() {
        // Sets the switch INVISIBLE and then VISIBLE in the same call, so it always ends up
        // visible.
        mSavePayeeSwitch.setVisibility(View.INVISIBLE);
        mSavePayeeSwitch.setVisibility(View.VISIBLE);
        // After 300 ms this passes the whole switch layout, not just the switch, to
        // focusIfNoTouchExplorationAfter.
        accessibilityHelper.focusIfNoTouchExplorationAfter(mSavePayeeSwitchLayout, 300);
    }

    private void formatBsbField() {
        // The limit is raised from the 6 set by showCancelPrompt to 7 before any formatted text is
        // written into the field.
        mFormInputAccountBsb.setMaxLength(7);
        try {
            // Only exactly six characters are formatted. For example, "123456" is replaced by the
            // trimmed formatter output, while "12345" or an already longer value is left as it is,
            // so repeated calls do not reformat.
            if (mFormInputAccountBsb.getText().length() == 6) {
                mFormInputAccountBsb.setText(AccountFormatterUtil.getFormattedBsb(
                        mFormInputAccountBsb.getText().toString()).trim());
            }
        } catch (NumberFormatException e) {
            // Do nothing , wrong input format
        }

    }

    private void showCancelPrompt() {
        // Strips dashes, then limits the field to 6. Only a result of exactly six characters is
        // written back, so "123-456" becomes "123456" while partial input keeps its current text.
        String removeBsbFormat = mFormInputAccountBsb.getText().toString().replaceAll("-", "");
        mFormInputAccountBsb.setMaxLength(6);
        if (removeBsbFormat.length() == 6) {
            mFormInputAccountBsb.setText(removeBsbFormat);
        }
    }
}
