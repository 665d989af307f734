/*
 * Rewrites text so screen readers speak it more clearly. An instance keeps the original text and a
 * working copy, and each chainable step replaces the copy with a rewritten string. The static
 * helpers run the steps in a fixed order and return the result. Null input passes through every
 * step and comes back as null.
 */
package au.com.norrafen.nabcommonui.accessibility;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class AccessibleTextNormalizer {
    /**
     * Characters that replaceSymbols swaps for spoken words; each word is padded with spaces so it
     * does not run into the text around it.
     */
    private static final Map<Character, String> REPLACEMENTS = new HashMap<>();
    @Nullable
    @VisibleForTesting
    CharSequence current;
    @Nullable
    @VisibleForTesting
    final CharSequence original;

    static {
        REPLACEMENTS.put(Character.valueOf('£'), " pound sterling ");
        REPLACEMENTS.put(Character.valueOf('¥'), " yen ");
        REPLACEMENTS.put(Character.valueOf('฿'), " Thai baht ");
        REPLACEMENTS.put(Character.valueOf('\''), " apostrophe ");
        REPLACEMENTS.put(Character.valueOf('\"'), " quote ");
        REPLACEMENTS.put(Character.valueOf('?'), " question mark ");
        REPLACEMENTS.put(Character.valueOf(','), " comma ");
        REPLACEMENTS.put(Character.valueOf('¢'), " cent ");
    }

    @Nullable
    public static CharSequence normalizeText(@Nullable CharSequence source) {
        return new AccessibleTextNormalizer(source).replaceHyphens().spellOutDigits().getText();
    }

    @Nullable
    public static CharSequence normalizeTextSimple(@Nullable CharSequence source) {
        return new AccessibleTextNormalizer(source).replaceHyphens().spellOutDigits().getText();
    }

    @Nullable
    public static CharSequence normalizeTextWithContext(@NonNull Context context, @Nullable CharSequence source) {
        if (source != null) {
            String str = source.toString();
            // Masked numbers such as "XX1234" are read out by their last three characters only.
            if (str.matches("[Xx]+\\d+")) {
                // For example "XX1234" becomes "234" and then " 2, 3, 4,"; a two-character match
                // such as "X1" is kept whole.
                if (str.length() >= 3) {
                    str = str.substring(str.length() - 3);
                }
                return new AccessibleTextNormalizer(str).spellOutDigits().getText();
            }
            // Text that is not masked keeps its hyphens; only its digits are spelled out.
            return new AccessibleTextNormalizer(str).spellOutDigits().getText();
        }
        return source;
    }

    public AccessibleTextNormalizer(@Nullable CharSequence source) {
        this.original = source;
        this.current = this.original;
    }

    public AccessibleTextNormalizer spellOutDigits() {
        if (this.current != null) {
            // Puts a space before and a comma after each digit so they are read one by one: "A12"
            // becomes "A 1, 2,".
            this.current = this.current.toString().replaceAll("([0-9])", " $1,");
        }
        return this;
    }

    public AccessibleTextNormalizer replaceHyphens() {
        if (this.current != null) {
            // Every hyphen becomes a space; normalizeText runs this first, so "1-2" ends up as "
            // 1,  2,".
            this.current = this.current.toString().replaceAll("-", " ");
        }
        return this;
    }

    public AccessibleTextNormalizer replaceSymbols() {
        if (this.current != null) {
            StringBuilder result = new StringBuilder();
            // Walks the text one char at a time, so "£5" becomes " pound sterling 5"; characters
            // not in the map are copied as they are.
            for (int i = 0; i < this.current.length(); i++) {
                char ch = this.current.charAt(i);
                if (!REPLACEMENTS.containsKey(Character.valueOf(ch))) {
                    result.append(ch);
                } else {
                    result.append(REPLACEMENTS.get(Character.valueOf(ch)));
                }
            }
            this.current = result.toString();
        }
        return this;
    }

    @Nullable
    public CharSequence getText() {
        return this.current;
    }
}
