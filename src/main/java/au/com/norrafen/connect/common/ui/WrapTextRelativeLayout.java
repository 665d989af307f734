/*
 * A relative layout that inflates a label-and-text pair into itself and shows the text beside the
 * label, moving it under the label when it wraps. Each setText call sets the text and then posts a
 * check that runs after layout, when the line count is known. The content-description setters
 * resolve string resources through the view's context.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WrapTextRelativeLayout extends RelativeLayout
{
    @BindView(R.id.left_label)
    TextView mLeftLabel;

    @BindView(R.id.right_text)
    TextView mRightText;

    public WrapTextRelativeLayout(Context context)
    {
        super(context);

        initView(context);
    }

    public WrapTextRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context)
    {
        // Inflating with this as root and attach set to true adds the views as children and
        // returns this layout, so binding then finds them by id.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_wrap_text_relative_view, this, true);

        ButterKnife.bind(this, view);
    }

    public void setLabel(int resId)
    {
        // resId must be a string resource; setText(int) throws for an id that does not resolve.
        mLeftLabel.setText(resId);
    }

    public void setLabelContentDescription(int resId)
    {
        // getString throws for an unknown id, so pass a valid string resource.
        mLeftLabel.setContentDescription(getContext().getString(resId));
    }

    public void setText(int textResId)
    {
        // set text
        mRightText.setText(textResId);

        // arrange into next line if line wrapped
        placeBelowLabelIfWrapped(mRightText);
    }

    public void setText(CharSequence text)
    {
        // set text
        mRightText.setText(text);

        // arrange into next line if line wrapped
        placeBelowLabelIfWrapped(mRightText);
    }

    public void setTextContentDescription(int resId)
    {
        mRightText.setContentDescription(getContext().getString(resId));
    }

    public void setTextContentDescription(CharSequence text)
    {
        mRightText.setContentDescription(text);
    }

    private void placeBelowLabelIfWrapped(final TextView textView)
    {
        // use post to ensure ui layout is calculated
        textView.post(new Runnable() {
            @Override
            public void run()
            {
                // The text moves only when it wraps to two or more lines, and only when its params
                // are RelativeLayout's, because addRule and removeRule need them.
                if (textView.getLineCount() > 1 && textView.getLayoutParams() instanceof LayoutParams)
                {
                    LayoutParams rlp = (LayoutParams) textView.getLayoutParams();
                    // BELOW is added and RIGHT_OF removed so the text takes the full width under
                    // the label; setLayoutParams then requests a new layout.
                    rlp.addRule(RelativeLayout.BELOW, R.id.left_label);
                    rlp.removeRule(RelativeLayout.RIGHT_OF);
                    textView.setLayoutParams(rlp);
                }
            }
        });
    }
}
