/*
 * An abstract search field that inflates a layout chosen by its subclass, binds the edit text,
 * clear icon and container from it, and reports edits, IME search submissions, focus changes and
 * clearing to optional listeners. Each edit passes through afterTextChanged, which shows or hides
 * the clear icon and forwards the whole text to the query listener. The search key goes through
 * onEditorAction to onQuerySubmitted. An optional regex filter removes matching text from every
 * insertion. The layout from getLayoutResource must contain all three bound ids, because binding
 * runs during construction.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import au.com.norrafen.nabcommonui.AppResources;

/**
 * The view is the listener for its own edit text and clear icon, so every callback below works on
 * the bound child views.
 */
public abstract class NabSearchViewBehaviour extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    @BindView(AppResources.Id.edit_search_view)
    AppCompatEditText mSearchEdit;

    @BindView(AppResources.Id.icon_search_cancel)
    ImageView mSearchCancel;

    @BindView(AppResources.Id.container_search_view)
    RelativeLayout mContainer;

    /**
     * setSearchText sets this to null for a moment, so events raised during that call reach no
     * listener.
     */
    private QueryListener queryListener;
    private FocusListener focusListener;
    private CancelListener cancelListener;

    /**
     * While this is null, no input filter is installed, and typed text reaches the edit text
     * unchanged.
     */
    private String inputFilterRegex = null;

    public NabSearchViewBehaviour(Context context) {
        super(context);
        init(context, null);
    }

    public NabSearchViewBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NabSearchViewBehaviour(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the inflated children become children of this view, and
        // ButterKnife can find them here.
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        // In the layout editor, init returns before binding and wiring, so the preview shows the
        // plain layout.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        i.a(mSearchEdit, (OnFocusChangeListener) this);
        mSearchEdit.addTextChangedListener(this);
        mSearchEdit.setOnEditorActionListener(this);

        // The clear icon starts hidden, and afterTextChanged shows it once the text is not empty.
        mSearchCancel.setVisibility(GONE);
        i.a(mSearchCancel, (OnClickListener) this);
        // attrs is null when the one-argument constructor is used, so the hint attribute is never
        // read on that path.
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Subclasses that override this must call super, or the searchHint attribute is ignored;
     * recycle must follow every obtainStyledAttributes call.
     */
    @CallSuper
    protected void readAttributes(@NonNull AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.NabSearchViewBehaviour);
        final String searchHint = a.getString(AppResources.Styleable.NabSearchViewBehaviour_searchHint);
        if (searchHint != null) {
            setSearchHint(searchHint);
        }
        a.recycle();
    }

    /**
     * A null regex leaves any filter already installed in place, but that filter then accepts
     * everything, because it reads the field at filter time.
     */
    public void setInputFilterRegex(String touple) {
        inputFilterRegex = touple;
        applyInputFilter();
    }

    private void applyInputFilter() {
        if (inputFilterRegex != null) {
            // setFilters replaces every filter already on the edit text, not only an earlier regex
            // filter.
            mSearchEdit.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (inputFilterRegex != null) {
                        String result = source.toString();
                        // The pattern is compiled again on every insertion, so a change to the
                        // regex takes effect at once.
                        Pattern pattern = Pattern.compile(inputFilterRegex);
                        Matcher matcher = pattern.matcher(result);
                        while (matcher.find()) {
                            // replace removes every occurrence of the matched text, not only the
                            // one at the match position.
                            result = result.replace(matcher.group(), "");
                        }
                        if (source.toString().equals(result)) {
                            result = null;
                        }
                        return result;
                    }
                    return null;
                }
            }});
        }
    }

    public void setSearchText(String text) {
        // Detach the query listener so setting the text doesn't report a query change.
        QueryListener queryListenerTemp = queryListener;
        queryListener = null;
        // afterTextChanged still runs here, so the clear icon's visibility still follows the new
        // text.
        mSearchEdit.setText(text);
        queryListener = queryListenerTemp;
    }

    /**
     * color is a colour resource id, resolved to a colour here, not a packed colour int.
     */
    public void setSearchHintTextColor(int color) {
        mSearchEdit.setHintTextColor(mSearchEdit.getContext().getResources().getColor(color));
    }

    public void setSearchHint(int hint) {
        mSearchEdit.setHint(hint);
    }

    public void setSearchHint(CharSequence hint) {
        mSearchEdit.setHint(hint);
    }

    public CharSequence getSearchHint() {
        return mSearchEdit.getHint();
    }

    /**
     * Only the edit text is enabled or disabled; super is not called, so this view and the clear
     * icon keep their state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mSearchEdit.setEnabled(enabled);
    }

    /**
     * Unlike setSearchText, this keeps the query listener attached, so onQueryChanged fires with
     * the new text.
     */
    public void setSearchPattern(String searchPattern) {
        mSearchEdit.setText(searchPattern);
    }

    /**
     * Clearing hides the clear icon and reports "" to the query listener through afterTextChanged,
     * then installs the regex filter again.
     */
    public void clearSearch() {
        mSearchEdit.setText(null);
        applyInputFilter();
    }

    public AppCompatEditText getSearchEditText() {
        return mSearchEdit;
    }

    @Override
    public void onClick(View v) {
        // The query listener receives "" before the cancel listener hears of the cancel.
        clearSearch();
        if (cancelListener != null) {
            cancelListener.onSearchCancelled();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            mSearchCancel.setVisibility(VISIBLE);
        } else {
            mSearchCancel.setVisibility(GONE);
        }
        if (queryListener != null) {
            queryListener.onQueryChanged(s.toString());
        }
    }

    /**
     * The search action is consumed and reported even when the text is empty; other actions return
     * false, so default IME handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (queryListener != null) {
                queryListener.onQuerySubmitted(v.getText().toString());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each setter keeps a single listener and replaces the previous one; null turns the callback
     * off.
     */
    public void setOnNabQueryTextListener(QueryListener listener) {
        queryListener = listener;
    }

    public void setOnNabQueryFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    public void setOnNabSearchCancelledListener(CancelListener listener) {
        cancelListener = listener;
    }

    public interface FocusListener {
        void onFocusChanged(View field, boolean focused);
    }

    public interface QueryListener {
        void onQueryChanged(String query);

        void onQuerySubmitted(String query);
    }

    public interface CancelListener {
        void onSearchCancelled();
    }
}
