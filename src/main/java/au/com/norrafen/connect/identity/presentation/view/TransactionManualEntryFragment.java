/*
 * Lets the user type three verification values by hand and passes them to TscValuesPresenter as
 * they change. While the fragment is resumed, one text watcher is attached to all three inputs.
 * Each change rebuilds the full list of values and moves focus on once a field holds eight
 * characters. The presenter decides whether submission is allowed and calls setSubmitEnabled,
 * which shows the continue button and hides the keyboard.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.ui.SimpleTextWatcher;
import au.com.norrafen.connect.identity.di.TransactionManualEntryComponent;
import au.com.norrafen.connect.identity.di.PromptDependencies;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class TransactionManualEntryFragment extends BaseFragment<TscValuesPresenter> implements TscValuesPresenter.TscValuesView {

    /**
     * The order of this list sets both the order of values sent to the presenter and the order in
     * which focus moves.
     */
    @BindViews({
            R.id.first_transaction_input, R.id.second_transaction_input, R.id.third_transaction_input
    })
    List<FormInputEditText> inputViews;

    @BindView(R.id.first_transaction_input) FormInputEditText firstTransactionInput;
    @BindView(R.id.continue_button) Button continueButton;

    /**
     * Used in onPause and setSubmitEnabled but not bound by the view binding, so it must be set by
     * injection before those run.
     */
    KeyboardHelper keyboardHelper;

    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            /**
             * On text changed, check if 8 character has been entered and jump to next field if this is the case
             */
            ArrayList<String> values = new ArrayList<>();

            // Reads every field on each change, so values always holds three strings, empty ones
            // included.
            for (int j = 0; j < inputViews.size(); j++) {

                values.add(inputViews.get(j).getText().toString());

                // Only the focused field advances, and the last field never does. Typing the 8th
                // character in the first field moves focus to the second field; doing so in the
                // third field moves nothing.
                if (inputViews.get(j).getText().length() == 8 && inputViews.get(j).hasFocus() && (j < inputViews.size() - 1)) {
                    inputViews.get(j + 1).requestFocus();
                    announceDelayed(inputViews.get(j + 1));
                }

            }

            // The whole list is sent every time, not just the field that changed.
            getPresenter().setValues(values);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_manual_entry;
    }

    @Override
    protected void initPresenter() {
        TransactionManualEntryComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .promptDependencies(new PromptDependencies((TscValuesPresenter.TscValuesNavigator) getActivity(), this))
                .build()
                .injectTransactionManualEntryFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The watcher is attached on resume and removed on pause, so no text changes reach the
        // presenter while the fragment is paused.
        for (int i = 0; i < inputViews.size(); i++) {
            inputViews.get(i).setOnTextChangeListener(textWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (int i = 0; i < inputViews.size(); i++) {
            inputViews.get(i).setOnTextChangeListener(null);
        }
        keyboardHelper.hideKeyboard(firstTransactionInput);
    }

    @OnClick(R.id.continue_button)
    void continueClicked() {
        getPresenter().onSubmitClicked();
    }

    public void announceDelayed(final View view) {
        // The focused event is sent 1000 ms after the call rather than at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 1000);
    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        // While submission is not allowed, the button is GONE, not just disabled.
        continueButton.setVisibility(submitEnabled ? View.VISIBLE : View.GONE);
        if (submitEnabled) {
            keyboardHelper.hideKeyboard(inputViews.get(0));
        }
    }
}
