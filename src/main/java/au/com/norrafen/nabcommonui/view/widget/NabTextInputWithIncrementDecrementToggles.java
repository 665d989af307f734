/*
 * Holds a BigDecimal amount and shows it in a NabTextView beside increment and decrement image
 * buttons. Its four view fields are filled in by the companion binding class, so the methods that
 * touch views work only after binding. setInitialValue stores the value and shows it as the custom
 * prefix followed by the whole-number part. It then builds the container's content description
 * from the txt_amount string and that displayed text, and getAmountAnnounceText reads that
 * description back.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.R2;
import butterknife.BindView;

import java.math.BigDecimal;

public class NabTextInputWithIncrementDecrementToggles extends LinearLayout {

    /**
     * Filled in by the binding constructor from the inflated layout, and set back to null by
     * unbind, so any view access outside that window finds null.
     */
    @BindView(R2.id.btn_decrement) ImageView buttonDecrement;
    @BindView(R2.id.btn_increment) ImageView buttonIncrement;
    @BindView(R2.id.container_txt_amount) LinearLayout containerTextEntry;
    @BindView(R2.id.txt_amount) NabTextView textAmount;

    private BigDecimal minimumBound;
    private BigDecimal maximumBound;
    private String customPrefix;

    private DecrementButtonListener decrementListener;
    private IncrementButtonListener incrementListener;
    private Context context;
    private BigDecimal currentValue;
    private static final BigDecimal TEN = new BigDecimal("10");
    private BigDecimal stepSize;

    protected NabTextInputWithIncrementDecrementToggles() {
        super(null);
    }

    public void setDecrementButtonListener(DecrementButtonListener decrementButtonListener) {
        this.decrementListener = decrementButtonListener;
    }

    public void setIncrementButtonListener(IncrementButtonListener incrementButtonListener) {
        this.incrementListener = incrementButtonListener;
    }

    public void setMinimumBound(BigDecimal minimumBound) {
        this.minimumBound = minimumBound;
    }

    public void setMaximumBound(BigDecimal maximumBound) {
        this.maximumBound = maximumBound;
    }

    /**
     * customPrefix is read at call time, so setCustomPrefix must come before setInitialValue for
     * the prefix to appear; for example, prefix "$" with value 12.50 gives "$12".
     */
    private String formatValue(BigDecimal value) {
        String prefix = customPrefix;
        String numStr = stripDecimals(value.toString());
        return String.format("%s%s", prefix, numStr);
    }

    /**
     * The regex removes the first dot and everything after it, so the value is cut off rather than
     * rounded: "12.99" becomes "12", and a string with no dot comes back unchanged.
     */
    private String stripDecimals(String numStr) {
        return numStr.replaceAll("\\..+", "");
    }

    public void setIncrementButtonAccessibilityTitle(@StringRes int titleResource) {
        buttonIncrement.setContentDescription(context.getString(titleResource));
    }

    public void setDecrementButtonAccessibilityTitle(@StringRes int titleResource) {
        buttonDecrement.setContentDescription(context.getString(titleResource));
    }

    public void setInitialValue(BigDecimal initialValue) {
        currentValue = initialValue;
        textAmount.setText(formatValue(currentValue));
        // The description is the txt_amount string, a space, then the text just shown, so screen
        // readers announce the label before the amount.
        containerTextEntry.setContentDescription(String.format("%s %s",
                textAmount.getContext().getString(R.string.txt_amount), textAmount.getText()));
    }

    public BigDecimal getCurrentValue() {
        return currentValue;
    }

    public void setStepSize(BigDecimal stepSize) {
        this.stepSize = stepSize;
    }

    public void setCustomPrefix(String customPrefix) {
        this.customPrefix = customPrefix;
    }

    /**
     * Returns the description that setInitialValue last built, so it tracks the most recent value
     * passed there.
     */
    public String getAmountAnnounceText() {
        return containerTextEntry.getContentDescription().toString();
    }

    public interface IncrementButtonListener {
    }

    public interface DecrementButtonListener {
    }
}
