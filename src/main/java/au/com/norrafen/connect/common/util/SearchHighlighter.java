/*
 * Marks the first case-insensitive occurrence of a filter inside text with a red background and
 * white text. highlightText wraps a plain string in a new Spannable and hands it to
 * highlightSpannable, which adds spans to the Spannable it receives and returns that same object.
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

public class SearchHighlighter {

    @Nullable
    public static Spannable highlightText(@NonNull Context context, @NonNull String filter, @NonNull String text) {
        // Empty text gives null, not an empty Spannable.
        if (TextUtils.isNotEmpty(text)) {
            Spannable spannableText = Spannable.Factory.getInstance().newSpannable(text);
            return highlightSpannable(context, filter, spannableText);
        }
        return null;
    }

    public static Spannable highlightSpannable(@NonNull Context context, @NonNull String filter, @NonNull Spannable text) {
        // An empty filter returns the text without adding spans.
        if (TextUtils.isEmpty(filter)) {
            return text;
        }
        // Highlight the first case-insensitive occurrence of the filter
        if (text.toString().toLowerCase().contains(filter.toLowerCase())) {
            // E.g. filter "ab" in "xAbc" gives start 1 and end 3.
            int start = text.toString().toLowerCase().indexOf(filter.toLowerCase());
            int end = start + filter.length();
            text.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        }
        return text;
    }
}
