/*
 * An abstract fragment that drives a form for entering a payee alias, with an optional nickname
 * and a switch for saving the payee, and that draws whatever its presenter asks for. User input
 * goes one way: the alias and nickname text watchers, the keyboard Done action, the save switch
 * and the continue button each call into the presenter. The presenter answers through the view
 * methods below, which mostly run inside runWhenAdded. They toggle layouts, set field text, show
 * field or business errors and raise non-cancellable alert dialogs whose buttons call back into
 * the presenter. Navigation requests go to the nearest DomesticPaymentNavigator parent, and
 * createModel fills the model's account from a registry key in the arguments. Listeners are
 * attached in onViewCreated and detached in onDestroyView, and subclasses fix the presenter, model
 * and component types.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.common.ui.SimpleTextWatcher;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.navigation.DomesticPaymentNavigator;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * Abstract implementation of the Fragment for creating a Payee with an Alias.
 */
public abstract class CreateAliasPayeeFragment<PresenterT extends PayeeContract.PayeeScreenPresenter, ModelT extends PayeeContract.PayeeModel, ComponentT>
        extends BaseMvpFragment<PresenterT, ModelT, ComponentT>
        implements PayeeContract.PayeeNavigation, PayeeContract.PayeeView {

    /**
     * Holds the looked-up alias's short name and id; showSelectedAccount makes it visible and
     * showEmptyState hides it.
     */
    @BindView(R.id.create_payee_alias_details_layout)
    View mAliasDetailsLayout;

    @BindView(R.id.create_payee_alias_short_name)
    NabTextView mAliasShortNameTextView;

    @BindView(R.id.create_payee_alias_id)
    NabTextView mAliasIdTextView;

    /**
     * Made visible by showSuccess (animated in when accessibility is on) and hidden by
     * hideNotFound.
     */
    @BindView(R.id.create_payee_alias_not_found_layout)
    View mAliasNotFoundLayout;

    /**
     * Its visibility is set by showLoading (visible) and hideEmptyState (gone), and a click runs
     * onContinueClicked.
     */
    @BindView(R.id.create_payee_btn_continue)
    Button mContinueButton;

    /**
     * Shown by showNotFound and hidden by showEmpty and showSaved.
     */
    @BindView(R.id.create_payee_nickname_layout)
    CardView mNicknameLayout;

    @BindView(R.id.create_payee_alias_input)
    protected FormInputEditText mFormInputAlias;

    @BindView(R.id.create_payee_account_nick_name_input)
    FormInputEditText mFormInputNickname;

    /**
     * Filled with one error panel per message by showErrors and emptied and hidden by showForm.
     */
    @BindView(R.id.create_payee_business_errors_layout)
    LinearLayout mBusinessErrorsLayout;

    /**
     * Checked state is driven by the user and by setSubmitEnabled; either way the change listener
     * set in onViewCreated runs.
     */
    @BindView(R.id.create_payee_save_switch)
    SwitchCompat mSavePayeeSwitch;

    /**
     * Shown by showAccountSelector and hidden together with the nickname card by showSaved.
     */
    @BindView(R.id.create_payee_save_switch_layout)
    View mSavePayeeSwitchLayout;

    /**
     * Top margin applied to every error panel that showErrors inflates, so stacked panels are
     * spaced apart.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int mErrorLayoutMargin;

    /**
     * Used by the save switch listener and showBusinessForm to hide the keyboard; it must be
     * non-null by the time either runs, because neither checks.
     */
    KeyboardHelper mKeyboardHelper;

    @BindView(R.id.txt_create_alias_payee_details_title)
    protected NabTextView mTitleTextView;

    /**
     * Sends the whole alias text to onNameEntered after every edit, and skips it when no presenter
     * is attached. It is kept in a field so that showField can detach this same instance and
     * attach it again.
     */
    private final TextWatcher mAliasTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            PayeeContract.PayeeScreenPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onNameEntered(s.toString());
            }
        }
    };
    /**
     * Sends the whole nickname text to the presenter's onError after every edit, with the same
     * null-presenter skip as the alias watcher.
     */
    private final TextWatcher mNicknameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            PayeeContract.PayeeScreenPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onError(s.toString());
            }
        }
    };
    /**
     * Only the Done action is handled. It asks the presenter to save and returns true so the
     * keyboard action counts as consumed, even when no presenter is attached. Any other action
     * returns false so the default handling still runs.
     */
    private final TextView.OnEditorActionListener mAliasEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PayeeContract.PayeeScreenPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onSaveClicked();
                }
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // The form adds no options menu items.
        setHasOptionsMenu(false);
        mFormInputAlias.setOnTextChangeListener(mAliasTextWatcher);
        // Both inputs use the NUMERIC accessibility transformation, so their text is passed to
        // accessibility in that form.
        mFormInputAlias.getEditTextView()
                .setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.NUMERIC);
        mFormInputAlias.getEditTextView().setOnEditorActionListener(mAliasEditorListener);
        // Every toggle hides the keyboard first. Checked calls onResume, and unchecked calls
        // onPause after showBusinessForm has cleared focus, but only when the nickname input holds
        // the focus. Both branches end with showCancelPrompt. These calls are not wrapped in
        // runWhenAdded, so they need a live view and activity.
        mSavePayeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getActivity() must be non-null here; the current focus is handed to the keyboard
                // helper to close the soft keyboard.
                mKeyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                if (isChecked) {
                    getPresenter().onResume();
                } else {
                    if (mFormInputNickname.getFocusedChild() != null) {
                        showBusinessForm();
                    }
                    getPresenter().onPause();
                }
                showCancelPrompt();
            }
        });
        mFormInputNickname.setOnTextChangeListener(mNicknameTextWatcher);
        mFormInputNickname.getEditTextView().
                setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.NUMERIC);
    }

    /**
     * Listeners are removed before super.onDestroyView, while the bound views can still be
     * reached. The null checks cover a destroy in which the views were never bound.
     */
    @Override
    public void onDestroyView() {
        if (mFormInputAlias != null) {
            mFormInputAlias.setOnTextChangeListener(null);
            mFormInputAlias.getEditTextView().setOnEditorActionListener(null);
        }
        if (mFormInputNickname != null) {
            mFormInputNickname.setOnTextChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    @Nullable
    protected ModelUpdater<ModelT> createModel() {
        // The updater is built lazily; updateModel only delegates to applyFromAccount.
        return new ModelUpdater<ModelT>() {
            @Override
            public void updateModel(ModelT model) {
                applyFromAccount(model);
            }

            public void applyFromAccount(ModelT model) {
                // getArguments() must be non-null, because getString is called on it without a
                // check.
                Bundle args = getArguments();
                ObjectRegistryContract registry = getPresenterStore();
                String accountKey = args.getString("key_from_account");
                // With no "key_from_account" argument the model's account is left as it is. With a
                // key, the registry entry is cast to DomesticPaymentAccount, so an entry of any
                // other type throws ClassCastException.
                if (accountKey != null) {
                    model.setAccount((DomesticPaymentAccount) registry.retrieve(accountKey));
                }
            }
        };
    }

    /**
     * Sets the alias text with the watcher left attached, so the presenter's onNameEntered hears
     * the change.
     */
    @Override
    public void showName(String name) {
        showField(name, false);
    }

    @Override
    public void showField(final String text, final boolean resetListener) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // When resetListener is true, the watcher is detached around setText so this
                // programmatic text is not sent back through mAliasTextWatcher to onNameEntered,
                // and is attached again afterwards.
                if (resetListener) {
                    mFormInputAlias.setOnTextChangeListener(null);
                }
                mFormInputAlias.setText(text);
                // Puts the cursor after the last character: for "12345" the selection index is 5.
                mFormInputAlias.getEditTextView().setSelection(mFormInputAlias.getText().length());
                if (resetListener) {
                    mFormInputAlias.setOnTextChangeListener(mAliasTextWatcher);
                }
            }
        });
    }

    @Override
    public void showMessage(@StringRes final int titleRes, @StringRes final int messageRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the title and message as the alias field's error. With accessibility on,
                // the message is also set as the field's accessibility error and focus moves to
                // the edit text so it is read out.
                mFormInputAlias.showError(getString(titleRes), getString(messageRes));
                if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                    mFormInputAlias.setAccessibilityError(messageRes);
                    getAccessibilityAnnouncer().focusForAccessibility(mFormInputAlias.getEditTextView());
                }
            }
        });
    }

    /**
     * Only clears the alias field's error; the business errors layout is left alone.
     */
    @Override
    public void showBusinessErrors() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputAlias.clearError();
            }
        });
    }

    /**
     * The host activity must be a BaseActivity, because the cast is not checked; it shows its
     * loading overlay with the given message.
     */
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
    public void hideLoading() {
        // Uses runOnUiThread instead of runWhenAdded like the other view methods, and makes the
        // same unchecked BaseActivity cast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void showLoading() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mContinueButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideEmptyState() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mContinueButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showSelectedAccount(final DomesticBeneficiarySelection selection) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // The visible text and the spoken content description come from different getters
                // of the selection, so the screen reader can read a wording other than what is
                // displayed.
                mAliasShortNameTextView.setText(selection.getTextThree());
                mAliasShortNameTextView.setContentDescription(selection.getTextFour());
                mAliasIdTextView.setText(selection.getTertiaryText());
                mAliasIdTextView.setContentDescription(selection.getQuaternaryText());
                mAliasDetailsLayout.setVisibility(View.VISIBLE);

                // When accessibility is on, the details layout is animated in through the
                // announcer once it has been made visible.
                if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                    getAccessibilityAnnouncer().animateIn(mAliasDetailsLayout);
                }
            }
        });
    }

    @Override
    public void showEmptyState() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mAliasDetailsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a non-cancellable alert built from the PAY045 strings. Its positive button dismisses
     * it, and with accessibility on the alias field is announced after a 1000 ms delay.
     */
    @Override
    public void clearErrors() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY045_title)
                        .setContent(R.string.PAY045)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY045_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Checks mFormInputAlias for null because the button can be
                                // pressed later, when the bound field may be gone.
                                if (getAccessibilityAnnouncer().isAccessibilityEnabled() && mFormInputAlias != null) {
                                    getAccessibilityAnnouncer().announceDelayed(mFormInputAlias.getEditTextView(), 1000);
                                }
                            }
                        }, true)
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    @Override
    public void showSuccess() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mAliasNotFoundLayout.setVisibility(View.VISIBLE);
                if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                    getAccessibilityAnnouncer().animateIn(mAliasNotFoundLayout);
                }
            }
        });
    }

    @Override
    public void hideNotFound() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mAliasNotFoundLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the error list each time. Old panels are removed, then one panel is inflated per
     * string, in array order, with the top margin, the text and a content description formatted
     * through accessibility_payment_error. An empty array leaves the layout visible but empty and
     * announces nothing. A null array throws when the loop starts.
     */
    @Override
    public void showErrors(final String[] errors) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mBusinessErrorsLayout.removeAllViews();
                mBusinessErrorsLayout.setVisibility(View.VISIBLE);
                View firstErrorView = null;
                for (final String errorText : errors) {
                    MessagePanelView errorMessagePanel = ViewUtils.inflateErrorPanel(getContext(), mBusinessErrorsLayout);
                    final View errorView = errorMessagePanel;
                    ViewUtils.setMargins(errorMessagePanel, 0, mErrorLayoutMargin, 0, 0);
                    errorMessagePanel.setText(errorText);
                    errorMessagePanel.setContentDescription(getString(R.string.accessibility_payment_error, errorText));
                    mBusinessErrorsLayout.addView(errorMessagePanel);
                    // Keeps only the first panel, so the announcement below reads the first error,
                    // not the last.
                    if (firstErrorView == null) {
                        firstErrorView = errorView;
                    }
                }
                if (firstErrorView != null && getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                    final View viewToAnnounce = firstErrorView;
                    // The announcement is posted 1000 ms later on the errors layout, after the new
                    // panels have been added.
                    mBusinessErrorsLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAccessibilityAnnouncer().announceView(viewToAnnounce);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Removes all error panels and hides the layout, the reverse of showErrors.
     */
    @Override
    public void showForm() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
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
                // Pressing the positive button tells the presenter to retry. With accessibility
                // on, focus then moves to the continue button.
                DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().onRetry();
                        if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                            getAccessibilityAnnouncer().focusForAccessibility(mContinueButton);
                        }
                    }
                };
                // A non-cancellable alert built from the PAY028 strings; the only way out is the
                // positive button and the listener above.
                AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY028_title)
                        .setContent(R.string.PAY028)
                        .setCancelable(false)
                        .setPositiveButton(R.string.PAY028_pos_button)
                        .setPositiveListener(confirmListener, true)
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }

    /**
     * Only clears the nickname field's error.
     */
    @Override
    public void hideLoadingIndicator() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputNickname.clearError();
            }
        });
    }

    @Override
    public void showAccountSelector() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mSavePayeeSwitchLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides both the save switch row and the nickname card.
     */
    @Override
    public void showSaved() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mSavePayeeSwitchLayout.setVisibility(View.GONE);
                mNicknameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only sets the save switch's checked state. Any change of state fires the switch listener, so
     * the presenter gets onResume or onPause and showCancelPrompt runs.
     */
    @Override
    public void setSubmitEnabled(final boolean enabled) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mSavePayeeSwitch.setChecked(enabled);
            }
        });
    }

    /**
     * Puts the text into the nickname field, where mNicknameTextWatcher passes it on to the
     * presenter's onError.
     */
    @Override
    public void showToast(final String text) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputNickname.setText(text);
            }
        });
    }

    @Override
    public void showNotFound() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shows the nickname card and takes focus away from the nickname input.
                mNicknameLayout.setVisibility(View.VISIBLE);
                mFormInputNickname.clearFocus();
            }
        });
    }

    @Override
    public void showEmpty() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mNicknameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the title and message as the nickname field's error. The announcer is then given the
     * nickname edit text twice, the message resource and 300.
     */
    @Override
    public void showDialog(@StringRes final int titleRes, @StringRes final int messageRes) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                mFormInputNickname.showError(getString(titleRes), getString(messageRes));
                getAccessibilityAnnouncer().announceFieldError(mFormInputNickname.getEditTextView(), messageRes,
                        mFormInputNickname.getEditTextView(), 300);
            }
        });
    }

    /**
     * Works on the views directly with no runWhenAdded wrapper, so the view, activity and keyboard
     * helper must all exist. It clears focus from both inputs and hides the keyboard using the
     * activity's current focus.
     */
    @Override
    public void showBusinessForm() {
        mFormInputAlias.clearFocus();
        mFormInputNickname.clearFocus();
        mKeyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
    }

    @Override
    public void hideBusinessForm() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // A non-cancellable PAY059 alert; OK calls the presenter's onDestroy.
                CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.PAY059_title))
                        .setIcon(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY059))
                        .setPositiveButton(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().onDestroy();
                            }
                        }, true)
                        .setCancelable(false);
                ((BaseActivity) getActivity()).showAlert(alertDialogBuilder.create());
            }
        });
    }

    @Override
    public void showSaved2() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // A non-cancellable PAY060 alert with two buttons: Cancel calls onCancelClicked
                // and OK calls onDeleteClicked.
                CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.PAY060_title))
                        .setIcon(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY060))
                        .setNegativeButton(R.string.button_cancel)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().onCancelClicked();
                            }
                        }, true)
                        .setPositiveButton(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().onDeleteClicked();
                            }
                        }, true)
                        .setCancelable(false);
                ((BaseActivity) getActivity()).showAlert(alertDialogBuilder.create());
            }
        });
    }

    @Override
    public void showLoadingIndicator() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // A non-cancellable PAY052 alert; OK calls the presenter's onStart.
                CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.PAY052_title))
                        .setIcon(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY052))
                        .setPositiveButton(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().onStart();
                            }
                        }, true)
                        .setCancelable(false);
                ((BaseActivity) getActivity()).showAlert(alertDialogBuilder.create());
            }
        });
    }

    /**
     * Shows a non-cancellable notice. Pressing OK calls the presenter's onStop.
     */
    @Override
    public void showPayeeNotSaved() {
        // Built and shown like the other single-button alerts, using the PAY054 strings and the
        // same unchecked BaseActivity cast.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.PAY054_title))
                        .setIcon(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY054))
                        .setPositiveButton(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().onStop();
                            }
                        }, true)
                        .setCancelable(false);
                ((BaseActivity) getActivity()).showAlert(alertDialogBuilder.create());
            }
        });
    }

    /**
     * Runs on the continue button click and calls the presenter's onCreate. Unlike the text
     * watchers, it has no null-presenter check.
     */
    @OnClick(R.id.create_payee_btn_continue)
    public void onContinueClicked() {
        getPresenter().onCreate();
    }

    @Override
    public void navigateToSelection(final DomesticBeneficiarySelection selection,
            final PriorityOptions priorityOptions) {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // findParent looks up a DomesticPaymentNavigator among the parents. When none is
                // found the request is dropped without an error; the three navigation methods
                // below behave the same way.
                DomesticPaymentNavigator hostActivity =
                        findParent(DomesticPaymentNavigator.class);
                if (hostActivity != null) {
                    hostActivity.navigateToSelection(selection, priorityOptions);
                }
            }
        });
    }

    @Override
    public void navigateBack() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                DomesticPaymentNavigator hostActivity =
                        findParent(DomesticPaymentNavigator.class);
                if (hostActivity != null) {
                    hostActivity.navigateBack();
                }
            }
        });
    }

    @Override
    public void navigateToAccounts() {
        // Calls openAccountSelection on the navigator.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                DomesticPaymentNavigator hostActivity =
                        findParent(DomesticPaymentNavigator.class);
                if (hostActivity != null) {
                    hostActivity.openAccountSelection();
                }
            }
        });
    }

    @Override
    public void goBack() {
        // Calls exitFlow on the navigator.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                DomesticPaymentNavigator hostActivity =
                        findParent(DomesticPaymentNavigator.class);
                if (hostActivity != null) {
                    hostActivity.exitFlow();
                }
            }
        });
    }

    /**
     * Called at the end of every save switch change. It sets the switch to INVISIBLE and then
     * straight back to VISIBLE, then asks the announcer to fade in the whole switch row over 300
     * ms.
     */
    private void showCancelPrompt() {
        mSavePayeeSwitch.setVisibility(View.INVISIBLE);
        mSavePayeeSwitch.setVisibility(View.VISIBLE);
        getAccessibilityAnnouncer().fadeIn(mSavePayeeSwitchLayout, 300);
    }

    @Override
    protected int getLayoutResource() {
        // The layout that supplies every view bound above; each @BindView id must exist in it.
        return R.layout.fragment_domestic_payment_alias_payee_entry;
    }
}
