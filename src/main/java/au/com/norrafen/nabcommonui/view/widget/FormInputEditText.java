/*
 * Builds a form field from an inflated layout that holds a TextInputLayout with its edit text, a
 * clear image, an inline error view and a character count, with ButterKnife filling the view
 * fields. One TextWatcher, added in initView, runs after each edit. It shows or hides the clear
 * image, clears the error when text is present, updates the count, and then forwards to the
 * caller's optional watcher. XML attributes are read once in applyAttributes after binding, and
 * the public setters change the same views at run time. Error and accessibility calls pass through
 * to the error view and an AccessibilityAnnouncer.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.material.textfield.TextInputLayout;

import au.com.norrafen.nabcommonui.AppResources;
import au.com.norrafen.nabcommonui.R2;
import au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer;

/**
 * An edit text with
 * - floating label
 * - error message (mErrorLayout)
 * - cross icon to quickly clear text (mClearView)
 */

public class FormInputEditText extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in initView through FormInputEditText_ViewBinding; these five
     * fields are null until then and again after unbind.
     */
    @BindView(R2.id.layout_text_input)
    TextInputLayout mTextInputLayout;

    @BindView(R2.id.editText_input)
    FormInputAccessibleEditText mEditTextView;

    @BindView(R2.id.img_clear)
    ImageView mClearView;

    @BindView(R2.id.layout_error)
    InlineMessageView mErrorLayout;

    @BindView(R2.id.char_count)
    NabCharacterCountView charCountTextView;

    /**
     * The caller's watcher, at most one. Its before and on callbacks are forwarded straight
     * through, while afterTextChanged reaches it only after the clear image, error and count have
     * been updated.
     */
    private TextWatcher textChangeListener;
    private AccessibilityAnnouncer accessibilityHelper;
    /**
     * Run at the end of onClear, and given the edit text, not the clear image, as its view.
     */
    private View.OnClickListener onClearListener;
    /**
     * While false the clear image stays gone whatever the text holds; while true it shows only
     * when the text is non-empty.
     */
    private boolean clearButtonInUse;
    /**
     * When true, typing leaves any shown error in place, so clearError or onClear must remove it.
     */
    private boolean inhibitErrorClearOnTextChanged;
    /**
     * Read only from XML in applyAttributes; setCharCountVisible does not change it, and it alone
     * decides whether a max length reaches the count view.
     */
    private boolean showCharCount;

    /**
     * Every constructor ends in initView; this one passes no attributes, so applyAttributes is
     * skipped and no XML defaults are applied.
     */
    public FormInputEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public FormInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FormInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FormInputEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {

        // Initialize Accessibility Helper
        accessibilityHelper = new AccessibilityAnnouncer(context);

        // The container itself is not important for accessibility
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Inflate your layout first then do your customization
        View view = LayoutInflater.from(getContext())
                .inflate(AppResources.Layout.view_form_input_edit_text, this, true);
        // Binding must come before any use of the view fields, including the watcher below and
        // every setter that applyAttributes calls.
        ButterKnife.bind(this, view);

        // Added before attributes are applied, so every later text change, including setText and
        // onClear, goes through this chain.
        mEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateClearButtonVisibility();
                // Only non-empty text clears the error, so deleting all text leaves an error
                // shown; onClear clears the error itself for that reason.
                if (!inhibitErrorClearOnTextChanged) {
                    clearErrorIfNotEmpty();
                }
                // A hidden count is not updated, so after setCharCountVisible(true) it shows the
                // current length only from the next edit.
                if (charCountTextView.getVisibility() == View.VISIBLE) {
                    charCountTextView.updateCount(editable.length());
                }
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(editable);
                }
            }
        });

        if (attrs != null) {
            applyAttributes(context, attrs);
        }

        // Hide clear button by default. updateClearButtonVisibility will show it if required based on other flags.
        updateClearButtonLayout(false);
    }

    /**
     * Applies each styled attribute only when it is present or above its sentinel (0 for lengths
     * and lines, -1 for ids, IME options and the accessibility code), except inputType, which is
     * always set and defaults to plain text.
     */
    private void applyAttributes(@NonNull Context context,
                                 @NonNull AttributeSet attrs) {

        // obtain attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppResources.Styleable.FormInputEditText);
        try {

            String inputHint = typedArray.getString(AppResources.Styleable.FormInputEditText_inputHint);
            if (inputHint != null) {
                setHint(inputHint);
            }

            String inputContentDescription = typedArray.getString(AppResources.Styleable.FormInputEditText_inputContentDescription);
            if (inputContentDescription != null) {
                setContentDescription(inputContentDescription);
            }

            int maxLength = typedArray.getInteger(
                    AppResources.Styleable.FormInputEditText_maxLength, 0);
            if (maxLength > 0) {
                // showCharCount is still false at this point, so setMaxLength sets the filter but
                // not the count limit. With maxLength 20 and showCharCount true, the filter is set
                // here and 20 reaches the count view at the later setMaxCharacterLimit call.
                setMaxLength(maxLength);
            }

            int imeOptions = typedArray.getInteger(
                    AppResources.Styleable.FormInputEditText_android_imeOptions, -1);
            // Zero is a valid IME value and is applied; only the -1 default is skipped.
            if (imeOptions >= 0) {
                setImeOptions(imeOptions);
            }

            CharSequence digitCharSequence = typedArray.getText(AppResources.Styleable.FormInputEditText_digits);
            if (digitCharSequence != null) {
                mEditTextView.setKeyListener(DigitsKeyListener.getInstance(digitCharSequence.toString()));
            }

            // Initialize floating label
            boolean isLabelFloating = typedArray.getBoolean(AppResources.Styleable.FormInputEditText_floatingLabelEnabled, true);
            // The floating label defaults to on, so only an explicit false changes the
            // TextInputLayout.
            if (!isLabelFloating) {
                mTextInputLayout.setHintEnabled(false);
            }

            int textInputType = typedArray.getInteger(
                    AppResources.Styleable.FormInputEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
            setInputType(textInputType);

            boolean enableMultiLine = typedArray.getBoolean(
                    AppResources.Styleable.FormInputEditText_multiLine, false);
            // False leaves the layout's own single-line setting in place rather than forcing
            // single-line on.
            if (enableMultiLine) {
                mEditTextView.setSingleLine(false);
            }

            int maxLines = typedArray.getInteger(
                    AppResources.Styleable.FormInputEditText_maxLines, 0);
            if (maxLines > 0) {
                mEditTextView.setMaxLines(maxLines);
            }

            boolean useZeroHorizontalMargins = typedArray.getBoolean(
                    AppResources.Styleable.FormInputEditText_ignoreHorizontalMargins, false);
            if (useZeroHorizontalMargins) {
                // Keeps the top and bottom margins and zeroes left and right;
                // updateClearButtonLayout then copies the zero left margin to the right whenever
                // the clear image is hidden.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTextInputLayout.getLayoutParams();
                layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
                mTextInputLayout.requestLayout();
            }

            setClearButtonInUse(typedArray.getBoolean(
                    AppResources.Styleable.FormInputEditText_useClearButton, false));

            setInhibitErrorClearOnTextChanged(typedArray.getBoolean(
                    AppResources.Styleable.FormInputEditText_inhibitErrorClearOnTextChanged, false));

            int inputAccessibilityTransformation = typedArray.getInt(
                    AppResources.Styleable.FormInputEditText_inputAccessibilityTransformation, -1);
            if (inputAccessibilityTransformation >= 0) {
                mEditTextView.setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.fromCode(inputAccessibilityTransformation));
            }

            showCharCount = typedArray.getBoolean(AppResources.Styleable.FormInputEditText_showCharCount, false);
            setCharCountVisible(showCharCount);
            // Passes the raw value, so a visible count with no maxLength attribute gets a limit of
            // 0.
            setMaxCharacterLimit(maxLength);

            String separator = typedArray.getString(AppResources.Styleable.FormInputEditText_separator);
            if (separator != null) {
                setSeparator(separator);
            }

            // Ids default to -1, which reassignViewIds skips. The fields keep their view
            // references, so this class still works after the ids change, though lookups by the R2
            // ids no longer find these views.
            int reassignedInputLayoutViewId = typedArray.getResourceId(AppResources.Styleable.FormInputEditText_reassignedInputLayoutViewId, -1);
            int reassignedEditTextViewId = typedArray.getResourceId(AppResources.Styleable.FormInputEditText_reassignedEditTextViewId, -1);
            int reassignedErrorViewId = typedArray.getResourceId(AppResources.Styleable.FormInputEditText_reassignedErrorViewId, -1);
            int reassignedClearViewId = typedArray.getResourceId(AppResources.Styleable.FormInputEditText_reassignedClearViewId, -1);

            reassignViewIds(
                    reassignedInputLayoutViewId,
                    reassignedEditTextViewId,
                    reassignedErrorViewId,
                    reassignedClearViewId);

            String errorViewInfoText = typedArray.getString(AppResources.Styleable.FormInputEditText_errorViewInfoText);
            if (errorViewInfoText != null) {
                mErrorLayout.showInfo(errorViewInfoText);
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even if one of the setters above
            // throws.
            typedArray.recycle();
        }
    }

    private void reassignViewIds(@IdRes int inputLayoutViewId,
                                 @IdRes int editTextViewId,
                                 @IdRes int errorViewId,
                                 @IdRes int clearViewId) {
        if (inputLayoutViewId != -1) {
            mTextInputLayout.setId(inputLayoutViewId);
        }

        if (editTextViewId != -1) {
            mEditTextView.setId(editTextViewId);
        }

        if (errorViewId != -1) {
            mErrorLayout.setId(errorViewId);
        }

        if (clearViewId != -1) {
            mClearView.setId(clearViewId);
        }
    }

    private void updateClearButtonVisibility() {
        if (clearButtonInUse) {
            // The null check covers calls made before binding. With the flag on, text "ab" shows
            // the image and empty text hides it.
            boolean textPresent = mEditTextView != null && !TextUtils.isEmpty(mEditTextView.getText());
            updateClearButtonLayout(textPresent);
        }
    }

    private void clearErrorIfNotEmpty() {
        // Runs the same error and status updates as onClear, but only when the edit text is
        // non-empty.
        boolean textPresent = mEditTextView != null && !TextUtils.isEmpty(mEditTextView.getText());
        if (textPresent) {
            mErrorLayout.updateErrorState();
            mErrorLayout.updateStatusState();
        }
    }

    @OnClick(R2.id.img_clear)
    public void onClear() {
        // Setting empty text runs the watcher, which hides the clear image but leaves the error
        // alone because the text is empty; the two updates below clear it explicitly.
        mEditTextView.setText("");
        mErrorLayout.updateErrorState();
        mErrorLayout.updateStatusState();
        // Focus goes to the edit text because the clear image that was tapped has just been set to
        // gone.
        accessibilityHelper.requestAccessibilityFocus(mEditTextView);
        if (onClearListener != null) {
            onClearListener.onClick(mEditTextView);
        }
    }


    /////////////////////////////////////
    // ------- RAW APIs -------- ///////
    /////////////////////////////////////

    public Editable getText() {
        // Returns the edit text's live Editable, so changes made through it run the watcher chain
        // just as typing does.
        return mEditTextView.getText();
    }

    public void setText(String input) {
        mEditTextView.setText(input);
    }

    public void setInputType(int inputType) {
        mEditTextView.setInputType(inputType);
    }

    /**
     * Replaces every existing input filter on the edit text with this one LengthFilter, so any
     * filter added earlier is dropped. The count limit follows only when showCharCount is true.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        mEditTextView.setFilters(fArray);
        setMaxCharacterLimit(maxLength);
    }

    public void setHint(@StringRes int resId) {
        setHint(getContext().getString(resId));
    }

    public void setHint(CharSequence hint) {
        // Use input layout for hint instead of the edit box
        mEditTextView.setHint(null);

        mTextInputLayout.setHint(hint);

        if (!TextUtils.isEmpty(hint)) {
            setClearButtonContentDescription(getContext().getString(AppResources.StringRes2.txt_clear_edit_box_accessibility_format, hint));
        } else {
            setClearButtonContentDescription(getContext().getString(AppResources.StringRes2.txt_clear_edit_box));
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // The check is needed because this override can run from the superclass constructor,
        // before the field is bound. The description lands on the edit text, and the container
        // keeps none.
        if (mEditTextView != null) {
            mEditTextView.setContentDescription(contentDescription);
        }
    }

    /**
     * Turning the button on does not show it at once; it appears on the next text change if text
     * is present. Turning it off hides it immediately.
     */
    public void setClearButtonInUse(boolean clearButtonInUse) {
        this.clearButtonInUse = clearButtonInUse;
        if (!this.clearButtonInUse) {
            updateClearButtonLayout(false);
        }
    }

    public void setInhibitErrorClearOnTextChanged(boolean inhibitErrorClearOnTextChanged) {
        this.inhibitErrorClearOnTextChanged = inhibitErrorClearOnTextChanged;
    }

    /////////////////////////////////////
    // ---- ERROR / ACCESSIBILITY---- ///
    /////////////////////////////////////

    public void showErrorRes(@StringRes int stringResourceId, Object... params) {
        mErrorLayout.showErrorRes(stringResourceId, params);
    }

    public void showError(String errorMessage, String dialogMessage) {
        mErrorLayout.showErrorWithDescription(errorMessage, dialogMessage);
    }

    public void showError(String errorMessage) {
        mErrorLayout.showError(errorMessage);
    }

    /**
     * Announces the resource text, then sends a focused event from the edit text after 500 ms.
     * Each call posts its own runnable and none is cancelled, so repeated calls send one event
     * each.
     */
    public void setAccessibilityError(@StringRes int errorRes) {
        accessibilityHelper.announceResource(
                mEditTextView,
                errorRes);
        // Send a focus event after a short delay
        mEditTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextView.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    /**
     * Works like the resource form, but announces the given text through announceAsToast.
     */
    public void setAccessibilityError(@NonNull CharSequence errorText) {
        accessibilityHelper.announceAsToast(
                mEditTextView,
                errorText);
        // Send a focus event after a short delay
        mEditTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextView.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    /**
     * Clears the error view.
     */
    public void clearError() {
        // Only updates the error state; unlike onClear and typing, it does not call
        // updateStatusState.
        mErrorLayout.updateErrorState();
    }

    public void setClearButtonContentDescription(String label) {
        mClearView.setContentDescription(label);
    }

    /////////////////////////////////////
    // ----- EVENT   LISTENERS ----- ///
    /////////////////////////////////////

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        i.a(mEditTextView, listener);
    }

    /**
     * Holds one listener: a later call replaces it, and null removes it because onClear checks for
     * null.
     */
    public void setOnClearViewClickListener(View.OnClickListener listener) {
        this.onClearListener = listener;
    }

    /**
     * Replaces the single forwarded watcher; null stops forwarding because each callback checks
     * for it.
     */
    public void setOnTextChangeListener(TextWatcher listener) {
        textChangeListener = listener;
    }

    public void setImeOptions(int imeOptions) {
        mEditTextView.setImeOptions(imeOptions);
    }

    ////////////////////////////////////////////////////////
    // ---- HOOKS FOR VIEW  CUSTOMISATION & TESTING ---- ///
    ////////////////////////////////////////////////////////

    public TextInputLayout getTextInputLayout() {
        // These getters return the bound views themselves, so changes made through them bypass
        // this class's handling, such as the clear image's margin logic.
        return mTextInputLayout;
    }

    public FormInputAccessibleEditText getEditTextView() {
        return mEditTextView;
    }

    public ImageView getClearView() {
        return mClearView;
    }

    public InlineMessageView getErrorLayout() {
        return mErrorLayout;
    }

    private void updateClearButtonLayout(boolean useTransparentLayout) {
        // The cast requires the TextInputLayout to sit in a LinearLayout in the inflated layout;
        // params from any other parent would throw ClassCastException.
        LinearLayout.LayoutParams textInputLayout = (LinearLayout.LayoutParams) mTextInputLayout.getLayoutParams();
        // With a left margin of 16, hiding the image sets the right margin to 16, and showing it
        // sets the right margin to 0 so the input runs up to the image.
        if (clearButtonInUse && useTransparentLayout) {
            // Show the clear image next to the input.
            mClearView.setVisibility(VISIBLE);
            textInputLayout.rightMargin = 0;
        } else {
            // Hide the clear image and mirror the left margin on the right.
            mClearView.setVisibility(GONE);
            textInputLayout.rightMargin = textInputLayout.leftMargin;
        }
        // Setting the params back makes the margin change take effect in the next layout.
        mTextInputLayout.setLayoutParams(textInputLayout);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state reaches the edit text and clear image only; the error view and count
        // keep their own.
        super.setEnabled(enabled);
        mEditTextView.setEnabled(enabled);
        mClearView.setEnabled(enabled);
    }

    /* Char count implementation */

    private void setMaxCharacterLimit(int maxLength) {
        // A limit set while showCharCount is false is dropped, not stored for later.
        if (showCharCount) {
            charCountTextView.setMaxCharLimit(maxLength);
        }
    }

    public void setSeparator(String separator) {
        charCountTextView.setSeparator(separator);
    }

    public void setCharCountVisible(boolean visible) {
        if (visible) {
            charCountTextView.setVisibility(VISIBLE);
        } else {
            charCountTextView.setVisibility(GONE);
        }
    }
}
