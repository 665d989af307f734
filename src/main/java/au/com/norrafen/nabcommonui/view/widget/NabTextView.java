package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import au.com.norrafen.nabcommonui.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * TextView that sets content descriptions automatically for common sensitive
 * string types (BSB, account number, card number etc).
 */
@Deprecated
public class NabTextView extends AppCompatTextView {
    public static final String KEY_SUPER_STATE = NabTextView.class.getSimpleName() + ".key_super_state";
    public static final String KEY_INITIALISED = NabTextView.class.getSimpleName() + ".key_initialised";
    public static final String KEY_STRING_TYPE = NabTextView.class.getSimpleName() + ".key_string_type";
    public static final String KEY_LARGE_TEXT_WRAP = NabTextView.class.getSimpleName() + ".key_large_text_wrap";
    public static final String KEY_COLOR_WORDS_FROM = NabTextView.class.getSimpleName() + ".key_color_words_from";
    public static final String KEY_COLOR_WORDS_TO = NabTextView.class.getSimpleName() + ".key_color_words_to";
    public static final String KEY_UNDERLINE_NAB_BRANDED_TEXT = NabTextView.class.getSimpleName() + ".key_underline_nab_branded_text";

    // String types for which setText does not set the content description automatically.
    private static final Set<Integer> SKIP_DESCRIPTION_TYPES = new HashSet<Integer>() {{
        add(0);
        add(9);
    }};

    /**
     * Selects a transformation. Types 1 and 2 change the displayed text in setText. Types 3 to 8,
     * 10 and 11 change only the content description in setContentDescription. Any other value
     * leaves both unchanged.
     */
    protected int stringType;
    protected boolean largeTextWrap;
    protected int colorWordsFrom;
    protected int colorWordsTo;
    protected boolean underline;
    private boolean autoContentDescription = true;
    /**
     * Stays false while the superclass constructor runs. Text and descriptions set during that
     * time pass through untransformed, and the getters return their defaults.
     */
    protected boolean initialised = false;

    public NabTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public NabTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NabTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Initialise NabTextView instance
     */
    protected void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // With no attrs the view ends up as type 0, with no transformation and no auto
        // description.
        setStringType(0);
        initialised = true;

        if (attrs == null)
            return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NabTextView);

        setStringType(typedArray.getInt(R.styleable.NabTextView_stringType, 0));
        setLargeTextWrap(typedArray.getBoolean(R.styleable.NabTextView_largeTextWrap, false));
        setColorWordsFrom(typedArray.getInt(R.styleable.NabTextView_colorWordsFrom, 1));
        setColorWordsTo(typedArray.getInt(R.styleable.NabTextView_colorWordsTo, -1));
        setUnderline(typedArray.getBoolean(R.styleable.NabTextView_underline, false));
        setAutoContentDescription(typedArray.getBoolean(R.styleable.NabTextView_autoContentDescription, true));

        // All attribute values have already been read, so recycling before setText is fine.
        typedArray.recycle();

        // Re-applies the current text so that text set from XML during the superclass constructor
        // gets this type's transformation and description.
        setText(getText());
    }

    public void setTextResource(@StringRes int resId, Object... formatArgs) {
        setText(getContext().getString(resId, formatArgs));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Read once so the description check after super.setText uses the same type.
        int stringType = getStringType();
        CharSequence fixedText = text;
        // fixedText reaches the display only for types 1 and 2. For other types the screen shows
        // the original text, while the description always gets fixedText.
        if(initialised) {
            if (largeTextWrap && isLargeTextEnabled(getContext()) && text != null) {
                fixedText = text.toString().replaceAll("\n", " ");
            }

            // 1: coloured words, 2: upper case
            switch (stringType) {
                case 1:
                    if (fixedText != null) {
                        // A colorWordsTo of zero or less is resolved against fixedText, with line
                        // breaks replaced as buildColorWords does, to mean through the last word.
                        text = buildColorWords(getContext(), fixedText, getColorWordsFrom(), resolveColorWordsTo(fixedText.toString().replace("\n", "<br>")), isUnderline());
                    }
                    break;
                case 2:
                    if (fixedText != null) {
                        text = fixedText.toString().toUpperCase();
                    }
                    break;
            }
        }

        super.setText(text, type);

        // The description gets the untransformed fixedText, so type 2 is read in its original case
        // and type 1 without HTML.
        if (!SKIP_DESCRIPTION_TYPES.contains(stringType) && autoContentDescription) {
            setContentDescription(fixedText);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // A null description, or any call before init, goes to super unchanged.
        if (initialised) {
            if (contentDescription != null) {
                switch (getStringType()) {
                    case 3:
                        // For example, "12-34" becomes "12 34" and then " 1, 2,  3, 4,".
                        contentDescription = spaceDigits(dashesToSpaces(contentDescription));
                        break;
                    case 4:
                        contentDescription = bsbDescription(contentDescription);
                        break;
                    case 5:
                        contentDescription = accountNumberDescription(contentDescription);
                        break;
                    case 6:
                        contentDescription = cardNumberDescription(contentDescription);
                        break;
                    case 7:
                        contentDescription = phoneNumberDescription(contentDescription);
                        break;
                    case 8:
                        contentDescription = describeBalance(contentDescription);
                        break;
                    case 10:
                        contentDescription = spaceLetters(contentDescription);
                        break;
                    case 11:
                        contentDescription = facilityNumberDescription(contentDescription);
                        break;
                }
            }
        }
        super.setContentDescription(contentDescription);
    }

    /**
     * autoContentDescription is not saved and keeps whatever value the new instance has.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, superState);
        bundle.putBoolean(KEY_INITIALISED, initialised);
        bundle.putInt(KEY_STRING_TYPE, stringType);
        bundle.putInt(KEY_COLOR_WORDS_FROM, colorWordsFrom);
        bundle.putInt(KEY_COLOR_WORDS_TO, colorWordsTo);
        bundle.putBoolean(KEY_UNDERLINE_NAB_BRANDED_TEXT, underline);
        bundle.putBoolean(KEY_LARGE_TEXT_WRAP, largeTextWrap);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state goes to super unchanged. Missing keys fall back to the same defaults
        // init uses.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A missing key reads as false, which leaves the view uninitialised so the getters
            // return defaults.
            initialised = bundle.getBoolean(KEY_INITIALISED);
            setStringType(bundle.getInt(KEY_STRING_TYPE, 0));
            setColorWordsFrom(bundle.getInt(KEY_COLOR_WORDS_FROM, 1));
            setColorWordsTo(bundle.getInt(KEY_COLOR_WORDS_TO, -1));
            setUnderline(bundle.getBoolean(KEY_UNDERLINE_NAB_BRANDED_TEXT, false));
            setLargeTextWrap(bundle.getBoolean(KEY_LARGE_TEXT_WRAP, false));
            state = bundle.getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Format a text sequence to be read aloud as individual numbers by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setDigitisedText(String text) {
        setStringType(3);
        setText(text);
    }

    /**
     * Format a text sequence to be read aloud as individual numbers by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setDigitisedText(CharSequence text) {
        setStringType(3);
        setText(text);
    }

    /**
     * Set content description text from plain string.
     *
     * Each digit is preceded by a space and followed by a comma.
     */
    public void setDigitisedContentDescription(String contentDescription) {
        setContentDescription(spaceDigits(contentDescription));
    }

    /**
     * Format a text sequence to be read aloud as individual letters by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setAlphatisedText(String text) {
        setStringType(10);
        setText(text);
    }

    /**
     * Format a text sequence to be read aloud as individual letters by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setAlphatisedText(CharSequence text) {
        setStringType(10);
        setText(text);
    }

    /**
     * Set content description text from plain string.
     *
     * Each word character is preceded by a space and followed by a comma.
     */
    public void setAlphatisedContentDescription(String contentDescription) {
        setContentDescription(spaceLetters(contentDescription));
    }

    /**
     * Format a currency string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setBalanceText(CharSequence balance) {
        setStringType(8);
        setText(balance);
    }

    /**
     * Return currency string formatted correctly for being read aloud by screen readers.
     *
     * A negative amount has its minus signs removed and is wrapped in the negative balance text.
     */
    public CharSequence describeBalance(CharSequence contentDescription) {
        String balanceStr = contentDescription.toString();
        if (balanceStr.startsWith("-")) {
            // Removes every minus sign, not just the leading one: "-$12.50" becomes "$12.50"
            // before it is inserted into the negative-balance string.
            String positiveAmount = balanceStr.replace("-", "");
            int resId = R.string.nab_text_view_content_desc_balance_negative;
            return getFormattedString(resId, positiveAmount);

        } else {
            return contentDescription;
        }
    }

    /**
     * Format a BSB string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    @Deprecated
    public void setBsbText(String bsb) {
        setStringType(4);
        setText(bsb);
    }

    /**
     * Format a BSB string for being read aloud by screen readers.
     */
    @Deprecated
    protected void setBsbContentDescription(String bsb) {
        setContentDescription(bsbDescription(bsb));
    }

    /**
     * Convert a BSB string for being read aloud by screen readers.
     */
    @Deprecated
    protected CharSequence bsbDescription(CharSequence bsb) {
        return getFormattedString(R.string.nab_text_view_content_desc_bsb, spaceDigits(dashesToSpaces(bsb)));
    }

    /**
     * Format an Account Number string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    @Deprecated
    public void setAccountNumberText(String accountNumber) {
        setStringType(5);
        setText(accountNumber);
    }

    /**
     * Format an Account Number string for being read aloud by screen readers.
     */
    @Deprecated
    protected void setAccountNumberContentDescription(String accountNumber) {
        setContentDescription(accountNumberDescription(accountNumber));
    }

    /**
     * Convert an Account Number string for being read aloud by screen readers.
     */
    @Deprecated
    protected CharSequence accountNumberDescription(CharSequence accountNumberDescription) {
        return getFormattedString(R.string.nab_text_view_content_desc_account_number, spaceDigits(dashesToSpaces(accountNumberDescription)));
    }

    /**
     * Format a Card number string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setCardNumberText(String cardNumber) {
        setStringType(6);
        setText(cardNumber);
    }

    /**
     * Format a Card number string for being read aloud by screen readers.
     */
    protected void setCardNumberContentDescription(String cardNumber) {
        setContentDescription(cardNumberDescription(cardNumber));
    }

    /**
     * Convert a Card number string for being read aloud by screen readers.
     */
    protected CharSequence cardNumberDescription(CharSequence cardNumber) {
        return spaceDigits(cardNumber);
    }

    /**
     * Format a Facility number string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setFacilityNumberText(String facilityNumber) {
        setStringType(11);
        setText(facilityNumber);
    }

    /**
     * Convert a Facility number string for being read aloud by screen readers.
     */
    protected CharSequence facilityNumberDescription(CharSequence contentDescription) {
        return getFormattedString(R.string.nab_text_view_content_desc_facility_number, spaceDigits(dashesToSpaces(contentDescription)));
    }


    /**
     * Format a phone number string for being read aloud by screen readers.
     *
     * This will only configure string type, it will not change any text.
     */
    public void setPhoneNumberText(String cardNumber) {
        setStringType(7);
        setText(cardNumber);
    }

    /**
     * Format a phone number string for being read aloud by screen readers.
     */
    protected void setPhoneNumberContentDescription(String cardNumber) {
        setContentDescription(phoneNumberDescription(cardNumber));
    }

    /**
     * Convert a phone number string for being read aloud by screen readers.
     */
    protected CharSequence phoneNumberDescription(CharSequence phoneNumber) {
        return spaceDigits(phoneNumber);
    }

    /**
     * Convert a string to readable digits by separate each digit with space and comma.
     */
    @Deprecated
    @NonNull
    public static String spaceDigits(@NonNull CharSequence stringToConvert) {
        // Only ASCII digits are matched: "A12" becomes "A 1, 2,".
        return stringToConvert.toString().replaceAll("([0-9])", " $1,");
    }

    /**
     * Separate each word character with a space and a comma.
     */
    @NonNull
    public static String spaceLetters(@NonNull CharSequence stringToConvert) {
        // \w also matches digits and underscore: "A1_" becomes " A, 1, _,".
        return stringToConvert.toString().replaceAll("(\\w)", " $1,");
    }

    /**
     * Replace all dash with space.
     */
    @NonNull
    public static String dashesToSpaces(@NonNull CharSequence stringToConvert) {
        return stringToConvert.toString().replaceAll("-", " ");
    }

    /**
     * Convert string to HTML with given words coloured and underlined.
     */
    private static Spanned buildColorWords(@NonNull Context context, @NonNull CharSequence text, int from, int to, boolean underline) {
        // Convert string into HTML format, replace new line char because HTML is not honouring <br> tag with new line
        String[] words = splitWords(text.toString().replace("\n", "<br>"));

        // With one word and both bounds set, colouring starts at index 0 even when from is 1.
        // copyOfRange needs from <= to, or it throws. A to past words.length pads with nulls,
        // which join renders as "null".
        if (words.length == 1 && from != -1 && to != -1)
            // There is only 1 word in the collection, colour it from the start
            from = 0;

        // A negative start leaves all words uncoloured
        if (from < 0)
            from = words.length;

        // Words in normal color(black)
        String[] wordsNormal1 = Arrays.copyOfRange(words, 0, from);
        // Words in red
        String[] wordsColored = Arrays.copyOfRange(words, from, to);
        // Words in normal color(black)
        String[] wordsNormal2 = Arrays.copyOfRange(words, to, words.length);

        // Updated formatted text block
        CharSequence wordsNormal1Updated = NabTextView.colorText(context, TextUtils.join(" ", wordsNormal1), R.color.black);
        CharSequence wordsColoredJoined = TextUtils.join(" ", wordsColored);
        CharSequence wordsColoredUpdated = NabTextView.colorText(context, underline ? NabTextView.underlineText(wordsColoredJoined) : wordsColoredJoined, R.color.red);
        CharSequence wordsNormal2Updated = NabTextView.colorText(context, TextUtils.join(" ", wordsNormal2), R.color.black);

        // A separating space is added only before a non-empty segment.
        return Html.fromHtml(TextUtils.concat(wordsNormal1Updated, wordsColoredUpdated.length() > 0 ? " " : "",
                wordsColoredUpdated, wordsNormal2Updated.length() > 0 ? " " : "",
                wordsNormal2Updated).toString());
    }

    private String getFormattedString(@StringRes int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public int getStringType() {
        // Until initialised, the getters return 0, 1, -1 and false.
        return initialised ? stringType : 0;
    }

    public void setStringType(int stringType) {
        this.stringType = stringType;
    }

    public void setLargeTextWrap(boolean largeTextWrap) {
        this.largeTextWrap = largeTextWrap;
    }

    public int getColorWordsFrom() {
        return initialised ? colorWordsFrom : 1;
    }

    public void setColorWordsFrom(int colorWordsFrom) {
        this.colorWordsFrom = colorWordsFrom;
    }

    /**
     * For example, "Pay now please" with colorWordsTo -1 resolves to 3, which colours through the
     * last word.
     */
    public int resolveColorWordsTo(CharSequence text) {
        if (initialised) {
            return colorWordsTo > 0
                    ? colorWordsTo
                    : splitWords(text).length;
        } else {
            return -1;
        }
    }

    public void setColorWordsTo(int colorWordsTo) {
        this.colorWordsTo = colorWordsTo;
    }

    public boolean isUnderline() {
        return initialised ? underline : false;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setAutoContentDescription(boolean autoContentDescription) {
        this.autoContentDescription = autoContentDescription;
    }

    /**
     * Split a phrase on whitespace into an easy-to-iterate array.
     */
    @NonNull
    @VisibleForTesting
    static String[] splitWords(@Nullable CharSequence text) {
        if (text == null) {
            return new String[0];
        } else {
            // Leading whitespace gives an empty first element: " a b" becomes ["", "a", "b"].
            // Empty text gives one empty word.
            return text.toString().split("\\s+");
        }
    }

    /**
     * Assign a color to a character sequence and return a HTML-parsable string.
     *
     * *THIS IS IMPORTANT*: If the char sequence is being injected into an Android Edittext object
     * it needs to be parsed again using Html.fromHtml(...) for the color tags to be interpreted.
     */
    static CharSequence colorText(@NonNull Context context, CharSequence text, @ColorRes int colorId) {
        // getColor returns ARGB. For opaque colours %X prints 8 digits, and substring(2) drops the
        // alpha: 0xFFFF0000 becomes "FF0000". An alpha below 0x10 prints fewer digits, so colour
        // digits are cut instead.
        return text == null || text.length() == 0 ? text :
                TextUtils.concat("<font color=\"#",
                    String.format("%X", ContextCompat.getColor(context, colorId)).substring(2), "\">",
                    text, "</font>");
    }

    /**
     * Format a character sequence to show it underlined when using Html.fromHtml(...).
     *
     * *THIS IS IMPORTANT*: If the char sequence is being injected into an Android Edittext object
     * it needs to be parsed again using Html.fromHtml(...) for the underline tags to be interpreted.
     */
    static CharSequence underlineText(CharSequence text) {
        return text == null || text.length() == 0 ? text : TextUtils.concat("<u>", text, "</u>");
    }

    /**
     * Check whether large text settings is enabled by OS.
     */
    static boolean isLargeTextEnabled(@NonNull Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            // If text scale is more than standard density text size, large text is enabled.
            return displayMetrics.scaledDensity > displayMetrics.density;
        }
        return false;
    }

}
