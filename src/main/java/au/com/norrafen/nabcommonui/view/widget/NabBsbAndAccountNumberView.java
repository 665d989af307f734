/*
 * A compound view that shows an optional BSB row and an account number, inflated from a layout and
 * bound with ButterKnife. XML attributes choose the container's flex wrap mode and the text
 * appearance of the four text views. setAccountDetails fills in the values, shows or hides the BSB
 * row and sets a content description built from normalized values, while getText joins the label
 * and value texts of the rows shown. initView must have bound the views before any setter runs,
 * since every setter uses them.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.accessibility.AccessibleTextNormalizer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class NabBsbAndAccountNumberView extends LinearLayout {
    @BindView(R.id.linear_layout_bsb)
    LinearLayout mBsbLayout;
    @BindView(R.id.value_acc)
    NabTextView mAccountNumberValueTextView;
    @BindView(R.id.value_bsb)
    NabTextView mBsbValueTextView;
    @BindView(R.id.label_bsb)
    NabTextView mBsbLabel;
    @BindView(R.id.label_acc)
    NabTextView mAccountNumberLabel;
    @BindView(R.id.layout_acc_bsb_widget)
    FlexboxLayout mBsbAccountContainer;

    /**
     * 0 maps to NOWRAP, 1 to WRAP and 2 to WRAP_REVERSE; the default of 1 matches the attribute's
     * default.
     */
    private int flexWrapType = 1;

    public NabBsbAndAccountNumberView(Context context) {
        super(context);
        initView(context, null);
    }

    public NabBsbAndAccountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NabBsbAndAccountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflating and binding come before attributes are read, because the setters called below
        // use the bound views.
        inflate(getContext(), R.layout.view_nab_bsb_acc_widget, this);
        ButterKnife.bind(this);

        if (attrs == null) {
            // Without attributes setFlexWrapType is never called, so the container keeps the wrap
            // mode from the layout while the field stays 1.
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NabBsbAndAccountNumberView);

        setFlexWrapType(typedArray.getInt(R.styleable.NabBsbAndAccountNumberView_flexWrapType, 1));
        // -1 marks an absent attribute; each appearance setter ignores it and keeps the layout's
        // style.
        setBsbLabelTextAppearance(typedArray.getResourceId(R.styleable.NabBsbAndAccountNumberView_bsbLabelTextAppearance, -1));
        setBsbValueTextAppearance(typedArray.getResourceId(R.styleable.NabBsbAndAccountNumberView_bsbValueTextAppearance, -1));
        setAccLabelTextAppearance(typedArray.getResourceId(R.styleable.NabBsbAndAccountNumberView_accLabelTextAppearance, -1));
        setAccValueTextAppearance(typedArray.getResourceId(R.styleable.NabBsbAndAccountNumberView_accValueTextAppearance, -1));

        typedArray.recycle();
    }

    public String getText() {
        // Label and value are joined with no separator, and a space follows only the BSB pair:
        // label "A", value "1", label "B", value "2" gives "A1 B2", or "B2" when the BSB row is
        // hidden.
        StringBuilder rowStringBuilder = new StringBuilder();
        if (mBsbLayout.getVisibility() == View.VISIBLE) {
            rowStringBuilder.append(mBsbLabel.getText());
            rowStringBuilder.append(mBsbValueTextView.getText());
            rowStringBuilder.append(" ");
        }
        rowStringBuilder.append(mAccountNumberLabel.getText());
        rowStringBuilder.append(mAccountNumberValueTextView.getText());
        return rowStringBuilder.toString();
    }

    public void setAccountDetails(@Nullable String bsb, String accountNumber) {
        // A null BSB hides the row. A later non-null BSB sets the text and makes the row visible
        // again.
        if (bsb == null) {
            mBsbLayout.setVisibility(GONE);
        } else {
            mBsbLayout.setVisibility(VISIBLE);
            mBsbValueTextView.setText(bsb);
        }
        // The account number is always updated, whether or not a BSB was given.
        mAccountNumberValueTextView.setText(accountNumber);
        updateContentDescription(bsb, accountNumber);
    }

    protected void updateContentDescription(@Nullable String bsb, String accountNumber) {
        CharSequence description = buildContentDescription(bsb, accountNumber);
        setContentDescription(description);
    }

    protected CharSequence buildContentDescription(@Nullable String bsb, String accountNumber) {

        // Both values are normalized before the choice below; the BSB uses normalizeText and the
        // account number normalizeTextSimple.
        CharSequence normalizedBsb = AccessibleTextNormalizer.normalizeText(bsb);
        CharSequence normalizedAccountNumber = AccessibleTextNormalizer.normalizeTextSimple(accountNumber);

        // The choice goes by the raw bsb: null picks the account-only format with one argument,
        // and any other value picks the format with BSB and account number.
        return bsb == null
                ? getFormattedString(R.string.nab_text_view_content_desc_account_number, normalizedAccountNumber)
                : getFormattedString(R.string.nab_text_view_content_desc_bsb_account_number, normalizedBsb, normalizedAccountNumber);
    }

    /**
     * The varargs array is passed on as the format arguments of getString.
     */
    private String getFormattedString(@StringRes int stringRes, Object... arguments) {
        return getContext().getString(stringRes, arguments);
    }

    public int getFlexWrapType() {
        return flexWrapType;
    }

    public void setFlexWrapType(int flexWrapType) {
        this.flexWrapType = flexWrapType;
        // A value outside 0 to 2 is still stored and returned by the getter, but leaves the
        // container's wrap mode unchanged.
        switch (this.flexWrapType) {
            case 0:
                mBsbAccountContainer.setFlexWrap(FlexWrap.NOWRAP);
                break;
            case 1:
                mBsbAccountContainer.setFlexWrap(FlexWrap.WRAP);
                break;
            case 2:
                mBsbAccountContainer.setFlexWrap(FlexWrap.WRAP_REVERSE);
                break;
        }
    }

    public void setBsbLabelTextAppearance(@StyleRes int resId) {
        // -1 is the missing-attribute value from initView and leaves the current appearance.
        if (resId != -1) {
            mBsbLabel.setTextAppearance(getContext(), resId);
        }
    }

    public void setBsbValueTextAppearance(@StyleRes int resId) {
        if (resId != -1) {
            mBsbValueTextView.setTextAppearance(getContext(), resId);
        }
    }

    public void setAccLabelTextAppearance(@StyleRes int resId) {
        if (resId != -1) {
            mAccountNumberLabel.setTextAppearance(getContext(), resId);
        }
    }

    public void setAccValueTextAppearance(@StyleRes int resId) {
        if (resId != -1) {
            mAccountNumberValueTextView.setTextAppearance(getContext(), resId);
        }
    }
}
