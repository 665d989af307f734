/*
 * Row layout with title, value and details text views that accessibility services read as a single
 * node. setup binds the three children with ButterKnife and must run before any setter, because
 * the fields are null until then. updateContentDescription then joins the visible children into
 * the row's description.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionFilterItemLayout extends RelativeLayout {

    /**
     * Package-visible so the binding class can assign these fields directly.
     */
    @BindView(R.id.item_title) TextView title;
    @BindView(R.id.item_value) TextView value;
    @BindView(R.id.item_details) TextView details;

    public TransactionFilterItemLayout(Context context) {
        super(context);
    }

    public TransactionFilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactionFilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionFilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setup() {
        ButterKnife.bind(this, this);
        // The row is read out as a whole; its children are only read through the combined description.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        value.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        details.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        updateContentDescription();
    }

    public void updateContentDescription() {
        // The setters do not refresh this, so call it after changing texts or visibility. Example:
        // with title "Date" and value "Any" visible and details gone, the description is
        // "Date.\nAny.\n".
        final CharSequence desc = new StringBuilder().append(describeView(title)).append(describeView(value)).append(describeView(details));
        setContentDescription(desc);
    }


    private String describeView(final TextView view) {
        // Hidden or gone children add nothing. A child's own content description wins over its
        // text, and each part ends with a full stop and a newline.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        } else {
            final String contentDescription = (String) view.getContentDescription();
            final String text = (String) view.getText();
            if (contentDescription != null && contentDescription.length() > 0) return contentDescription + ".\n";
            if (text != null && text.length() > 0) return text + ".\n";
            return "";
        }
    }

    /**
     * The int overloads take a string resource id; the String overloads set the text directly.
     */
    public void setTitle(@StringRes int title) {
        this.title.setText(title);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setValue(@StringRes int value) {
        this.value.setText(value);
    }

    public void setValue(String value) {
        this.value.setText(value);
    }

    public void setDetails(@StringRes int details) {
        this.details.setText(details);
    }

    public void setDetails(String details) {
        this.details.setText(details);
    }

    /**
     * The visibility set here is what describeView checks when the description is rebuilt.
     */
    public void setTitleVisibility(int visibility) {
        this.title.setVisibility(visibility);
    }

    public void setValueVisibility(int visibility) {
        this.value.setVisibility(visibility);
    }

    public void setDetailsVisibility(int visibility) {
        this.details.setVisibility(visibility);
    }
}
