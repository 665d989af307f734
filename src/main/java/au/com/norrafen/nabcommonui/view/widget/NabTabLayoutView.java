/*
 * A TabLayout that builds one tab per row of a TwoColumnRowList, each with a custom view holding a
 * label, a selection indicator, a marker icon and a count bubble. Attributes read at construction
 * set colours, divider and font size. configureTabLayout then draws dividers between tabs and
 * hides the stock indicator in favour of each tab's own indicator. setTabDataSource rebuilds the
 * tabs, while setTabDataSourceAndRefresh only rewrites tabs already built. Each selection reruns
 * updateTabDescriptions, and selection accessibility events become a posted announcement.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import au.com.norrafen.nabcommonui.AppResources;

public class NabTabLayoutView extends TabLayout {

    /**
     * Rows are looked up by tab position, so this list must hold a row for every tab that exists.
     */
    private TwoColumnRowList tabDataSource;

    /**
     * These initializers run after TabLayout's constructor and before init, so readAttributes can
     * override them.
     */
    private @ColorInt
    int selectedIndicatorColor = ResourcesCompat.getColor(getResources(), android.R.color.holo_red_dark, null);
    private @ColorInt
    int unselectedIndicatorColor = ResourcesCompat.getColor(getResources(), android.R.color.transparent, null);

    private @ColorInt
    int selectedTextColor = ResourcesCompat.getColor(getResources(), android.R.color.black, null);
    private @ColorInt
    int unselectedTextColor = ResourcesCompat.getColor(getResources(), android.R.color.black, null);

    /**
     * Used as pixels: the attribute value comes from getDimension, and the default 28 is also
     * taken as px when cast at configureTabLayout.
     */
    private float dividerPadding = 28;
    private @ColorInt
    int dividerColor = ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null);

    /**
     * Fallback bubble fill, used when a row gives no value text colour.
     */
    private @ColorInt int bubbleColor = getResources().getColor(AppResources.ColorResources.red);
    /**
     * A pixel diameter. updateTab overwrites it, and bubbleTextSize and bubbleTextColor, from a
     * row, and the new value stays for every later tab without its own.
     */
    private int bubbleSize = getResources().getDimensionPixelSize(AppResources.DimenResources.nab_tablayout_default_bubblesize);
    /**
     * Holds a dimen resource id, not a size; updateTab resolves it to pixels.
     */
    private @DimenRes int bubbleTextSize = AppResources.DimenResources.nab_tablayout_default_bubbletextsize;
    private @ColorInt int bubbleTextColor = 0xFFFFFFFF;


    /**
     * In sp, because setTextSize(float) reads sp.
     */
    private float textSize = 14;
    /**
     * setTabDescription strips this prefix and adds it again; selectedPrefix is used only in the
     * selection announcement.
     */
    private String notSelectedPrefix = "Not selected, ";
    private String selectedPrefix = "Selected, ";

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The loop covers all tabs, so both the old and the new selection get fresh
            // descriptions and icons.
            updateTabDescriptions();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public NabTabLayoutView(Context context) {
        super(context);
        init(null);
    }

    public NabTabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NabTabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        // Attributes are read first, because configureTabLayout uses the divider colour and
        // padding.
        readAttributes(attrs);
        configureTabLayout();
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.NabTabLayoutView);
        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_divider_color)) {
            dividerColor = a.getColor(AppResources.Styleable.NabTabLayoutView_nabtab_divider_color, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_divider_padding)) {
            dividerPadding = a.getDimension(AppResources.Styleable.NabTabLayoutView_nabtab_divider_padding, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_selected_indicator_color)) {
            selectedIndicatorColor = a.getColor(AppResources.Styleable.NabTabLayoutView_nabtab_selected_indicator_color, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_unselected_indicator_color)) {
            unselectedIndicatorColor = a.getColor(AppResources.Styleable.NabTabLayoutView_nabtab_unselected_indicator_color, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_selected_text_color)) {
            selectedTextColor = a.getColor(AppResources.Styleable.NabTabLayoutView_nabtab_selected_text_color, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_unselected_text_color)) {
            unselectedTextColor = a.getColor(AppResources.Styleable.NabTabLayoutView_nabtab_unselected_text_color, 0);
        }

        if (a.hasValue(AppResources.Styleable.NabTabLayoutView_nabtab_fontsize)) {
            // Converts pixels to sp, for example 42px at scaledDensity 3 gives 14, which
            // setTextSize reads as 14sp.
            textSize = a.getDimension(AppResources.Styleable.NabTabLayoutView_nabtab_fontsize, 0) / this.getResources().getDisplayMetrics().scaledDensity;
        }

        a.recycle();
    }

    private void configureTabLayout() {
        // The cast assumes TabLayout's first child is the LinearLayout that holds the tab views.
        LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerPadding((int) dividerPadding);
        tabStrip.setDividerDrawable(new ColorDrawable(dividerColor));
        // The stock indicator is made transparent, so selection shows only through each tab's
        // indicator view drawn in updateTab.
        this.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        addOnTabSelectedListener(tabSelectedListener);
    }


    /**
     * Builds one tab per row, so an empty list leaves no tabs. Then refreshTabs(false) installs
     * and fills the custom views.
     */
    public void setTabDataSource(TwoColumnRowList tabDataSource) {
        this.tabDataSource = tabDataSource;
        removeAllTabs();
        int i = 0;
        while (i < this.tabDataSource.getRows().size()) {
            addTab(newTab());
            i++;
        }
        refreshTabs(false);
    }

    /**
     * The tab count is not changed here, so rows beyond the existing tabs are not shown, and
     * custom views must already exist.
     */
    public void setTabDataSourceAndRefresh(TwoColumnRowList tabDataSource) {
        this.tabDataSource = tabDataSource;
        refreshTabs(true);
    }

    public void refreshTabs(boolean isRefresh) {
        final int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            updateTab(i, isRefresh);
        }

        updateTabDescriptions();
    }

    private void updateTab(int position, boolean isRefresh) {
        TabLayout.Tab tabView = getTabAt(position);
        if (tabView != null) {
            if (!isRefresh) {
                // Only a first build installs the custom view; a refresh rewrites the one already
                // there.
                tabView.setCustomView(AppResources.Layout.view_nab_custom_tab);
            }
            View layoutView = tabView.getCustomView();
            if (layoutView != null) {
                TwoColumnRowList.TwoColumnRow newRow = tabDataSource.getRow(position);
                TextView tabLabel = layoutView.findViewById(AppResources.Id.nab_custom_tab_text);
                tabLabel.setTextColor(createTextColorStateList(selectedTextColor, unselectedTextColor));
                tabView.setText(newRow.getLabel());
                tabLabel.setText(newRow.getLabel());
                // setTabDescription reads this description in preference to the label text.
                tabLabel.setContentDescription(newRow.getValue());
                tabLabel.setTextSize(textSize);
                layoutView.setContentDescription(newRow.getValue());
                View indicator = layoutView.findViewById(AppResources.Id.nab_custom_tab_indicator);
                indicator.setBackground(createIndicatorDrawable(selectedIndicatorColor, unselectedIndicatorColor));
                ImageView iconView = layoutView.findViewById(AppResources.Id.nab_custom_tab_right_icon);
                // getLabelFont is used as the marker icon height in dp, for example 16 gives 48px
                // at density 3.
                if (newRow.getLabelFont() != null) {

                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newRow.getLabelFont(),
                            getResources().getDisplayMetrics());
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    params.height = height;
                    iconView.setLayoutParams(params);
                }

                // getValueFont is used as the icon's left margin in dp; the cast needs the icon's
                // layout params to be margin params.
                if (newRow.getValueFont() != null) {
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newRow.getValueFont(),
                            getResources().getDisplayMetrics());
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
                    params.setMargins(margin, 0, 0, 0);
                    iconView.setLayoutParams(params);
                }

                TextView mBubbleText = layoutView.findViewById(AppResources.Id.nab_custom_bubble_text);
                // The bubble appears only when the row's label content description is non-empty,
                // and that description becomes the bubble text.
                if (!TextUtils.isEmpty(newRow.getLabelContentDescription())) {
                    mBubbleText.setVisibility(View.VISIBLE);
                    if (newRow.getLabelFontSizeRes() != null) {
                        bubbleTextSize = newRow.getLabelFontSizeRes();
                    }
                    // PX is given because getDimension has already converted the resource to
                    // pixels.
                    mBubbleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(bubbleTextSize));
                    if (newRow.getLabelTextColor() != null) {
                        bubbleTextColor = newRow.getLabelTextColor();
                    }
                    mBubbleText.setTextColor(bubbleTextColor);

                    if (newRow.getValueFontSizeRes() != null) {
                        // The dimen resource is resolved to px, because bubbleSize holds a
                        // diameter in pixels.
                        bubbleSize = getResources().getDimensionPixelSize(newRow.getValueFontSizeRes());
                    }

                    // The oval is bubbleSize by bubbleSize and takes the row's value text colour
                    // if set, else bubbleColor.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setSize(bubbleSize, bubbleSize);
                    shape.setShape(GradientDrawable.OVAL);
                    shape.setColor(newRow.getValueTextColor() != null ? newRow.getValueTextColor() : bubbleColor);
                    mBubbleText.setBackground(shape);
                    mBubbleText.setText(newRow.getLabelContentDescription());
                } else {
                    mBubbleText.setVisibility(GONE);
                }

                //icon content description
                if (iconView != null) {
                    iconView.setContentDescription(newRow.getValueContentDescription());
                }
            }
        }
    }

    private void updateTabDescriptions() {
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TwoColumnRowList.TwoColumnRow newRow = tabDataSource.getRow(i);
            setTabDescription(i, getSelectedTabPosition() == i);
            // The row's label style and value style are drawable ids for the selected and
            // unselected marker icon.
            updateTabIcon(i, getSelectedTabPosition() == i, newRow.getLabelStyle(), newRow.getValueStyle());
        }
    }

    private void setTabDescription(int tabPosition, boolean isTabSelected) {
        TabLayout.Tab mTab = getTabAt(tabPosition);
        if (mTab != null) {
            View layoutView = mTab.getCustomView();
            if (layoutView != null) {
                TextView tab = layoutView.findViewById(AppResources.Id.nab_custom_tab_text);
                String labelString = tab.getContentDescription() != null
                        ? tab.getContentDescription().toString() : tab.getText().toString();

                // Any existing prefix is removed first, so it is added at most once; replaceAll
                // reads the prefix as a regex, and it holds no special characters.
                labelString = labelString.replaceAll(notSelectedPrefix, "");

                if (!isTabSelected) {
                    labelString = notSelectedPrefix + labelString;
                }

                ImageView markerIcon = layoutView.findViewById(AppResources.Id.nab_custom_tab_right_icon);

                // Spoken description carries the selection state and the tab's position.
                String contentDescription = markerIcon.getContentDescription() != null ? String.format(Locale.getDefault(), "%s , ( %d of %d), %s ", labelString,
                        tabPosition + 1, getTabCount(), markerIcon.getContentDescription()) : String.format(Locale.getDefault(), "%s , ( %d of %d) ", labelString,
                        tabPosition + 1,
                        getTabCount());
                layoutView.setContentDescription(contentDescription);
            }
        }
    }

    private void updateTabIcon(int tabPosition, boolean isTabSelected, int leftDrawableId, int rightDrawableId) {
        TabLayout.Tab mTab = getTabAt(tabPosition);
        if (mTab != null) {
            View layoutView = mTab.getCustomView();
            if (layoutView != null) {
                ImageView markerIcon = layoutView.findViewById(AppResources.Id.nab_custom_tab_right_icon);
                // The icon is shown only when both ids are positive; a selected tab uses
                // leftDrawableId, an unselected one rightDrawableId.
                if (leftDrawableId > 0 && rightDrawableId > 0) {
                    markerIcon.setVisibility(View.VISIBLE);
                    markerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), isTabSelected ? leftDrawableId : rightDrawableId, null));
                } else {
                    markerIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    private ColorStateList createTextColorStateList(@ColorInt int selectedTabTextColor, @ColorInt int unSelectedTabTextColor) {
        // The negative entry matches any state without state_selected.
        int[][] states = {{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
        int[] colors = {selectedTabTextColor, unSelectedTabTextColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    private StateListDrawable createIndicatorDrawable(@ColorInt int selectedColor, @ColorInt int unselectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        // The empty state set matches every state, and the first matching entry wins, so the
        // selected entry must be added before it.
        drawable.addState(new int[]{}, new ColorDrawable(unselectedColor));
        return drawable;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        // The selection event goes no further. Instead, the posted runnable reads the selected
        // position later and announces "Selected, " plus the row value, or the label if there is
        // no value.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        TwoColumnRowList.TwoColumnRow newRow = tabDataSource.getRow(getSelectedTabPosition());
                        final CharSequence description = newRow.getValue() != null
                                ? newRow.getValue() : newRow.getLabel();
                        view.announceForAccessibility(selectedPrefix + description.toString());
                    }

                }
            });
            return false;
        }

        // Every other event type goes through TabLayout's default handling.
        return super.onRequestSendAccessibilityEvent(view, accessibilityEvent);
    }
}
