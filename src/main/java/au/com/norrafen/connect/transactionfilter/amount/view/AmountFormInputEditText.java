/*
 * Text field for entering a filter amount that rewrites what the user types as a whole-dollar
 * currency string and reports the parsed value. It listens to its own text changes. On each
 * change, onTextChanged detaches itself, strips a leading '$' and the grouping separators, parses
 * the rest, writes back the formatted text, notifies the AmountChangedListener, moves the cursor
 * to the end and then re-attaches itself. setValue writes a plain formatted amount while holding
 * back the amount listener.
 */
package au.com.norrafen.connect.transactionfilter.amount.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import java.math.BigDecimal;

/**
 * An extension of the {@link FormInputEditText} view which is tailored
 * for the filter transactions by amount. Includes a listener which 
 * notifies when the amount changes.
 *
 */
public class AmountFormInputEditText extends FormInputEditText implements TextWatcher {
    /**
     * Read once in init from CurrencyFormatter; onTextChanged deletes every occurrence of it, but
     * only from text that began with '$'.
     */
    private char groupingSeparator;

    @TargetApi(21)
    public AmountFormInputEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public AmountFormInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AmountFormInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountFormInputEditText(Context context) {
        super(context);
        init();
    }

    protected AmountChangedListener amountChangedListener;

    /**
     * Every constructor ends here, so each instance starts with itself registered as text listener
     * and the separator loaded.
     */
    private void init() {
        updateClearButtonVisibility();

        groupingSeparator = CurrencyFormatter.getGroupingSeparator2();
    }

    /**
     * Registers this view as its own text change listener.
     */
    public void updateClearButtonVisibility() {
        setOnTextChangeListener(this);
    }

    /**
     * Removes the text change listener.
     */
    public void clearErrorIfNotEmpty() {
        setOnTextChangeListener(null);
    }

    public String getValue() {
        return getText().toString();
    }

    /**
     * The listener is parked in a local and nulled around setText, so text set by code does not
     * reach it; a null value clears the field.
     */
    public void setValue(@Nullable BigDecimal value) {
        AmountChangedListener listener = amountChangedListener;
        amountChangedListener = null;
        setText(value == null ? "" : CurrencyFormatter.formatPlainAmount(value));
        amountChangedListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = getText();
        if (editable != null) {
            // Detaching first keeps the deletes and setText calls below from re-entering this
            // method.
            clearErrorIfNotEmpty();

            try {
                // strip the currency symbol and grouping separators of formatted text
                if (editable.length() > 0 && editable.charAt(0) == '$') {
                    editable.delete(0, 1);

                    // Walks from the end so a delete never shifts a character not yet checked;
                    // with ',' as separator, "1,234,567" becomes "1234567".
                    for (int ii = editable.length() - 1; ii >= 0; ii--) {
                        if (editable.charAt(ii) == groupingSeparator) {
                            editable.delete(ii, ii + 1);
                        }
                    }
                }

                // Stays null when the field is empty, so the listener is told the amount was
                // cleared.
                BigDecimal enteredValue = null;
                if (editable.length() > 0) {
                    enteredValue = DecimalParser.parseAmountDefaultLocale(editable.toString());
                    setText(CurrencyFormatter.formatWholeDollarAmount(enteredValue));
                } else {
                    setText("");
                }

                if (amountChangedListener != null) {
                    amountChangedListener.onAmountChanged(enteredValue);
                }

                // Reformatting replaces the text, so the cursor is put back at its end.
                getEditTextView().setSelection(getText().length());
            } catch (Exception e) {
                // invalid input is only logged
                timber.log.Timber.e(e.getMessage(), e);
            }

            // Outside the try so the view listens again even after a parse or format failure.
            updateClearButtonVisibility();
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    public void setAmountChangedListener(AmountChangedListener amountChangedListener) {
        this.amountChangedListener = amountChangedListener;
    }

    public interface AmountChangedListener {
        void onAmountChanged(@Nullable BigDecimal amount);
    }
}
