package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import au.com.norrafen.nabcommonui.AppResources.ColorResources;
import au.com.norrafen.nabcommonui.AppResources.DimenResources;
import au.com.norrafen.nabcommonui.AppResources.Id;
import au.com.norrafen.nabcommonui.AppResources.Layout;
import au.com.norrafen.nabcommonui.AppResources.StringRes2;
import au.com.norrafen.nabcommonui.AppResources.Styleable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

/**
 * A view to integrate a {@link NabSearchView} and an action button (e.g. sort or filter). The view will be either
 * a search target with an action button beside it or a placeholder target with an action button beside it.
 *
 * @see NabSearchView
 */
public class NabSearchActionView extends RelativeLayout {

    private LayoutInflater inflater;
    private int actionIcon;
    private int disabledActionIcon;
    private int searchHint;
    /**
     * This is a colour resource id, not a colour value; -1 means unset.
     */
    @ColorRes private int searchHintTextColor;
    private int actionText;
    private int placeholderText;
    private boolean searchVisible;
    private boolean actionVisible;
    private OnSearchActionButtonClickedListener listener;
    private String actionButtonContentDescription;

    /**
     * These are bound in inflateLayout and stay null until init has run.
     */
    @BindView(Id.btn_search_action) LinearLayout mActionButton;
    @BindView(Id.img_action_btn) ImageView mActionButtonIcon;
    @BindView(Id.txt_action_btn) TextView mActionButtonLabel;
    @BindView(Id.view_search) NabSearchView mNabSearchView;
    @BindView(Id.img_search_action_divider) ImageView mSearchActionDivider;
    @BindView(Id.txt_search_action_placeholder) NabTextView mPlaceHolderTextView;
    @BindView(Id.layout_search_and_action) RelativeLayout mLayoutContainer;
    @BindView(Id.search_extras) LinearLayout mSearchExtras;

    /**
     * readAttributes is skipped here, so the ids are set to -1 (unset) and both visibility flags
     * start false. The placeholder is shown and the action button is hidden.
     */
    public NabSearchActionView(Context context) {
        super(context);
        actionIcon = disabledActionIcon = searchHint = searchHintTextColor = actionText = placeholderText = -1;
        init(context);
    }

    public NabSearchActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, which applies them to the views.
        readAttributes(context, attrs);
        init(context);
    }

    public NabSearchActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    /**
     * Returns the action button to enable touch listening.
     *
     * @return the {@link LinearLayout} representing the button.
     */
    public View getActionButton() {
        return mActionButton;
    }

    /**
     * Sets the action button icon.
     *
     * @param resId the drawable icon resource representing the button.
     */
    public void setActionIcon(@DrawableRes int resId) {
        actionIcon = resId;
        setActionButtonDrawable(actionIcon);
    }

    /**
     * Sets the disabled action button icon.
     *
     * @param resId the drawable icon resource representing the button when disabled.
     */
    public void setDisabledActionIcon(@DrawableRes int resId) {
        disabledActionIcon = resId;
    }


    /**
     * Sets the text hint for the search field.
     *
     * @param resId string resource of the search field hint.
     */
    public void setSearchHint(@StringRes int resId) {
        searchHint = resId;
        // -1 means unset. The id is stored even while search is hidden, but setSearchVisible(true)
        // does not reapply it.
        if (searchHint != -1 && searchVisible) {
            mNabSearchView.setSearchHint(searchHint);
        }
    }

    /**
     * This hint is not stored, so it is dropped when search is hidden.
     */
    public void setSearchHint(String searchHint) {
        if (searchVisible) {
            mNabSearchView.setSearchHint(searchHint);
        }
    }

    /**
     * Sets the search hint text color.
     *
     * @param colorResId the {@link ColorRes} for search hint text color.
     */
    public void setSearchHintTextColor(@ColorRes int colorResId) {
        searchHintTextColor = colorResId;
        if (searchHintTextColor != -1) {
            mNabSearchView.setSearchHintTextColor(searchHintTextColor);
        }
    }

    /**
     * Sets the text title to be shown with the action button.
     *
     * @param resId string resource title of the action button.
     */
    public void setActionText(@StringRes int resId) {
        actionText = resId;
        if (actionText != -1) {
            mActionButtonLabel.setText(actionText);
            // The suffix string is appended directly to the resolved label, with no separator
            // added here.
            mActionButton.setContentDescription(getContext().getString(actionText) + getContext().getString(StringRes2.txt_button_suffix));
        }
    }

    /**
     * actionText is not updated here, so setActionEnabled rebuilds the description from the
     * previous resource id unless a custom description is set.
     */
    public void setActionText(String actionText) {
        mActionButtonLabel.setText(actionText);
        mActionButton.setContentDescription(actionText + getContext().getString(StringRes2.txt_button_suffix));
    }

    /**
     * Sets the text hint for the placeholder search field.
     *
     * @param resId string resource of the search placeholder field hint.
     */
    public void setPlaceholderText(@StringRes int resId) {
        placeholderText = resId;
        if (placeholderText != -1) {
            mPlaceHolderTextView.setText(placeholderText);
        }
    }

    /**
     * Adds a search extra view
     * @param view the view to add to the search extras
     */
    public void addSearchExtra(@NonNull View view) {
        mSearchExtras.addView(view);
    }

    public void setSearchExtrasVisible(boolean extrasVisible) {
        mSearchExtras.setVisibility(extrasVisible ? VISIBLE : GONE);
    }

    /**
     * Gets the {@link NabSearchView} to perform regular updates (e.g. getting query data or performing a search).
     *
     * @return the search view to be interacted with.
     */
    public NabSearchView getNabSearchView() {
        return mNabSearchView;
    }

    /**
     * Sets whether the action button is clickable.
     * @param enabled true to make the action button clickable
     */
    public void setActionClickable(boolean enabled) { mActionButton.setClickable(enabled); }

    /**
     * Toggles the enabled/disabled state of the action button
     * @param enabled true will set to enabled, false will set to disabled
     */
    public void setActionEnabled(boolean enabled) {
        // Only the enabled state, icon and label colour change together here. If
        // disabledActionIcon is -1, the current icon stays.
        mActionButton.setEnabled(enabled);
        setActionButtonEnabledView(enabled);
        // Reapplies the custom description if one is set; otherwise the label plus suffix is
        // rebuilt from actionText.
        setActionButtonContentDescription(getActionButtonContentDescription());
    }

    /**
     * Sets the action button visibility. The divider will be automatically updated to show based on action and search
     * visibility.
     *
     * @param visible true for showing the action button, false for hiding it.
     */
    public void setActionVisible(boolean visible) {
        actionVisible = visible;
        if (!actionVisible) {
            mActionButton.setVisibility(GONE);
        } else {
            mActionButton.setVisibility(VISIBLE);
        }
        // Runs on every change because the divider depends on both the action flag and the search
        // flag.
        updateDividerVisibility();
    }

    /**
     * Sets the search target view visibility. If the search target is hidden, the placeholder text target will be
     * shown.
     *
     * @param visible true for showing the search target, false for showing the placeholder text.
     */
    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
        if (!searchVisible) {
            mNabSearchView.setVisibility(GONE);
            mPlaceHolderTextView.setVisibility(VISIBLE);
            // The pixel dimension is divided by density; for example, 48px at density 3.0 gives
            // 16. These margins are only set when hiding search, and showing search does not reset
            // them.
            int layoutPadding = (int) (getResources().getDimension(DimenResources.large_layout_padding) / getResources().getDisplayMetrics().density);
            setViewMargins(mLayoutContainer, layoutPadding, 0, layoutPadding, 0);
        } else {
            mNabSearchView.setVisibility(VISIBLE);
            mPlaceHolderTextView.setVisibility(GONE);
        }
        // Runs on every change because the divider depends on both the search flag and the action
        // flag.
        updateDividerVisibility();
    }

    /**
     * Sets the callback for when the action button is clicked.
     *
     * @param listener {@link OnSearchActionButtonClickedListener} The callback for when the action button is clicked.
     */
    public void setOnSearchActionButtonClickedListener(OnSearchActionButtonClickedListener listener) {
        this.listener = listener;
    }

    private void updateDividerVisibility() {
        // The divider shows only when both search and action are visible.
        mSearchActionDivider.setVisibility((searchVisible && actionVisible) ? VISIBLE : GONE);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray must be recycled; finally ensures this happens even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.NabSearchActionView, 0, 0);
        try {
            // -1 is the unset marker that every setter checks before touching a view.
            actionIcon = attributes.getResourceId(Styleable.NabSearchActionView_actionIcon, -1);
            disabledActionIcon = attributes.getResourceId(Styleable.NabSearchActionView_disabledActionIcon, -1);
            searchHint = attributes.getResourceId(Styleable.NabSearchActionView_searchHint, -1);
            searchHintTextColor = attributes.getResourceId(Styleable.NabSearchActionView_searchHintTextColor, -1);
            actionText = attributes.getResourceId(Styleable.NabSearchActionView_actionText, -1);
            placeholderText = attributes.getResourceId(Styleable.NabSearchActionView_placeholderText, -1);
            // Both flags default to true when the attribute is absent.
            searchVisible = attributes.getBoolean(Styleable.NabSearchActionView_searchVisible, true);
            actionVisible = attributes.getBoolean(Styleable.NabSearchActionView_actionVisible, true);
        } finally {
            attributes.recycle();
        }
    }

    private void init(Context context) {
        // The layout must be inflated and bound first, because every setter below touches bound
        // views.
        inflateLayout(context);

        setSearchHint(searchHint);
        setSearchHintTextColor(searchHintTextColor);
        setActionIcon(actionIcon);
        setDisabledActionIcon(disabledActionIcon);
        setActionText(actionText);
        setPlaceholderText(placeholderText);
        setSearchVisible(searchVisible);
        // setActionVisible runs after setSearchVisible, so the final divider update sees both
        // flags.
        setActionVisible(actionVisible);

        i.a(mActionButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can be set later or cleared; while it is null, clicks are ignored.
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
    }

    private void inflateLayout(Context context) {
        inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this view and
        // ButterKnife.bind(this) can find them.
        inflater.inflate(Layout.view_nab_search_action, this, true);
        ButterKnife.bind(this);
    }

    private void setActionButtonEnabledView(boolean isEnabled) {
        if (isEnabled) {
            setActionButtonDrawable(actionIcon);
            mActionButtonLabel.setTextColor(ContextCompat.getColor(getContext(), ColorResources.red));
        } else {
            setActionButtonDrawable(disabledActionIcon);
            mActionButtonLabel.setTextColor(ContextCompat.getColor(getContext(), ColorResources.grey_b5));
        }
    }

    private void setActionButtonDrawable(@DrawableRes int resource) {
        // -1 leaves the current icon in place.
        if (resource != -1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resource);
            mActionButtonIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the content description for the action button.
     * @param contentDescription - the content description to be used for the action button.
     */
    public void setActionButtonContentDescription(String contentDescription) {
        // Stored so setActionEnabled reapplies this text instead of the label-based default.
        actionButtonContentDescription = contentDescription;
        mActionButton.setContentDescription(contentDescription);
    }

    /**
     * Sets the content description for the action button.
     * @param contentDescriptionId - the content description ID to be used for the action button.
     */
    public void setActionButtonContentDescription(@StringRes int contentDescriptionId) {
        actionButtonContentDescription = getContext().getString(contentDescriptionId);
        mActionButton.setContentDescription(actionButtonContentDescription);
    }

    private String getActionButtonContentDescription() {
        // A null or empty custom description falls back to the label plus suffix.
        if (!TextUtils.isEmpty(actionButtonContentDescription))
            return actionButtonContentDescription;

        // With no action text the result is the suffix alone.
        String labelText = actionText != -1 ? getResources().getString(actionText) : "";
        return labelText + getResources().getString(StringRes2.txt_button_suffix);
    }

    /**
     * Sets the margin to a view. Only applies when the view's layout params are MarginLayoutParams.
     * @param v the view to set the margin
     * @param l the left margin
     * @param t the top margin
     * @param r the right margin
     * @param b the bottom margin
     */
    private static void setViewMargins(View v, int l, int t, int r, int b) {
        // Views with other layout param types are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public interface OnSearchActionButtonClickedListener {
        void onActionClick();
    }
}
