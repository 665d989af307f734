/*
 * A text view whose clickable and URL spans respond to taps, because every constructor installs
 * the shared LinkMovementMethod instance; the context-only constructor delegates with null
 * attributes.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context) {
        this(context, null);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
