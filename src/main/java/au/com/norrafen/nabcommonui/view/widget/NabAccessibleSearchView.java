/*
 * A search view that swaps in its own layout and reads an extra inputInformationText attribute,
 * passing it to the search edit field as the text announced while the field is empty. The base
 * class is expected to call readAttributes with the XML attributes after mSearchEdit is set.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.nabcommonui.R;

public class NabAccessibleSearchView extends NabSearchViewBehaviour {

    public NabAccessibleSearchView(Context context) {
        super(context);
    }

    public NabAccessibleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NabAccessibleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected @LayoutRes int getLayoutResource() {
        // The layout's search field must be a NabAccessibleInputInformationEditText, because
        // setInputInformationText casts mSearchEdit to it and would otherwise throw
        // ClassCastException.
        return R.layout.view_nab_accessible_search_view;
    }

    @Override
    protected void readAttributes(@NonNull AttributeSet attrs) {
        // Super first, so the base attributes are read before this subclass's own.
        super.readAttributes(attrs);
        TypedArray array =
                getContext().obtainStyledAttributes(attrs, R.styleable.NabAccessibleSearchView);
        String inputInformationText = array.getString(R.styleable.NabAccessibleSearchView_inputInformationText);
        // The string has already been read out, so recycling here does not affect it.
        array.recycle();

        // An absent attribute leaves the field's current input info, empty by default, as it was.
        if (inputInformationText != null) {
            setInputInformationText(inputInformationText);
        }
    }

    public void setInputInformationText(String inputInformationText) {
        ((NabAccessibleInputInformationEditText)mSearchEdit).setInputInfo(inputInformationText);
    }

    public void setInputInformationText(@StringRes int inputInformationText) {
        // Resolves the resource to a string, then uses the String overload.
        setInputInformationText(getContext().getString(inputInformationText));
    }
}
