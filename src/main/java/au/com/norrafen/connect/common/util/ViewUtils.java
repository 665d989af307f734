/*
 * Stateless static helpers for Android views, dialogs and display metrics. scrollToTop and
 * expandBottomSheet post their work to run on a later turn of the UI thread. findActionMenuItem
 * and findImageButton share the recursive findChildOfClass search, and styleSearchAction sizes its
 * padding with dpToPx.
 */
package au.com.norrafen.connect.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewUtils {

    /**
     * Smooth scrolling is turned off only for the jump, so fullScroll moves at once instead of
     * animating, and is then restored to whatever the view had before.
     */
    public static void scrollToTop(@NonNull final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                boolean originalState = scrollView.isSmoothScrollingEnabled();
                scrollView.setSmoothScrollingEnabled(false);
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.setSmoothScrollingEnabled(originalState);
            }
        });
    }

    public static int getScreenWidth(Context context) {
        Display currentDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Looks up the toolbar title view by its tag.
     *
     * Else, scans all toolbar child views to find a view that is a non-empty TextView
     * and tags it.
     *
     * @return toolbar title view
     */
    public static TextView findToolbarTitle(Toolbar toolbar) {
        // The tag set on an earlier call lets later calls skip the child scan.
        TextView titleView = toolbar.findViewWithTag("ActionBarTitle");
        if (titleView == null) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof TextView) {
                    // Assigned before the text check, so when no TextView has non-blank text the
                    // last TextView seen is returned untagged, and null if the toolbar has none.
                    titleView = (TextView) child;
                    if (titleView.getText().toString().trim().length() > 0) {
                        titleView.setTag("ActionBarTitle");
                        break;
                    }
                }
            }
        }
        return titleView;
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and the caller must add the
     * panel itself.
     */
    public static MessagePanelView inflateErrorPanel(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (MessagePanelView) inflater.inflate(R.layout.view_message_pannel_error, parent, false);
    }

    public static MessagePanelView inflateAlertPanel(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (MessagePanelView) inflater.inflate(R.layout.view_message_pannel_alert, parent, false);
    }
    
    /**
     * Throws when the view has no layout params or ones without margins, e.g. before it has a
     * parent; setLayoutParams makes the view re-lay out with the new margins.
     */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.setLayoutParams(p);
        } else {
            throw new IllegalArgumentException("Margins cannot be applied to this view since the parent layout does not support updating margins");
        }
    }

    /**
     * Traverses the given view hierarchy to find a view that matches the given class.
     * This does a depth-first search from the last child, returning at the first instance of a
     * view that matches the class.
     *
     * @param viewGroup View hierarchy to traverse
     * @param clazz     Class to search for
     * @return View; null otherwise
     */
    private static View findChildOfClass(@NonNull ViewGroup viewGroup, @NonNull Class clazz) {
        View viewInstance = null;

        // Starts at getChildCount(), one past the last index, where getChildAt returns null and
        // the null check skips it.
        for (int i = viewGroup.getChildCount(); i >= 0; i--)
        {
            View view = viewGroup.getChildAt(i);

            if (view != null) {
                // ViewGroups are searched into but never compared, and the match is exact class
                // equality, so only leaf views of exactly clazz are found, not subclasses.
                if (view instanceof ViewGroup) {
                    viewInstance = findChildOfClass((ViewGroup) view, clazz);
                } else if (view.getClass().equals(clazz)) {
                    viewInstance = view;
                }
            }

            // Stops at the first match found walking children from last to first.
            if (viewInstance != null) {
                break;
            }
        }

        return viewInstance;
    }

    /**
     * Returns null for a null toolbar or when no ActionMenuItemView is found.
     */
    public static View findActionMenuItem(Toolbar toolbar) {
        View actionMenuItem = null;
        if (toolbar != null) {
            actionMenuItem = findChildOfClass(toolbar, ActionMenuItemView.class);
        }
        return actionMenuItem;
    }

    public static View findImageButton(Toolbar toolbar) {
        View imageButton = null;
        if (toolbar != null) {
            imageButton = findChildOfClass(toolbar, AppCompatImageButton.class);
        }
        return imageButton;
    }


    /**
     * E.g. density 2.0 with a 1.3 font scale gives scaledDensity 2.6 and returns true, so any font
     * scale above 1 counts as large.
     */
    public static boolean isLargeFontScale(final Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Text is scaled up when the scaled density exceeds the display density.
        return displayMetrics != null && displayMetrics.scaledDensity > displayMetrics.density;
    }

    /**
     * Expands the bottom sheet of the given dialog.
     * @param dialog dialog holding the bottom sheet
     */
    public static void expandBottomSheet(@NonNull final Dialog dialog) {
        // design_bottom_sheet is the sheet container id in a Material BottomSheetDialog; if the
        // dialog lacks it nothing happens.
        final FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.post(new Runnable() {
                @Override
                public void run() {
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // A peek height of 0 leaves nothing of the sheet visible in the collapsed
                    // state.
                    bottomSheetBehavior.setPeekHeight(0);
                }
            });
        }
    }

    /**
     * The auto-link mask is cleared before setText, so only URLSpans already in text become links;
     * the result tells whether at least one exists.
     */
    public static boolean linkifyText(@NonNull TextView textView, @NonNull CharSequence text) {
        textView.setLinkTextColor(ContextCompat.getColor(textView.getContext(), R.color.link_red));
        textView.setLinksClickable(true);
        textView.setAutoLinkMask(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);

        URLSpan[] urls = textView.getUrls();

        return urls != null && urls.length > 0;
    }

    public static void placeCursorAtEnd(@NonNull AccessibilityAnnouncer announcer,
            @NonNull FormInputEditText formInputEditText) {
        // The cursor moves to the end only while the announcer reports touch exploration active;
        // otherwise the selection is left unchanged.
        if (announcer.isTouchExplorationActive()) {
            formInputEditText.getEditTextView()
                    .setSelection(formInputEditText.getEditTextView().getText().length());
        }
    }

    public static void addCharacterFilter(@NonNull FormInputEditText formInputEditText) {
        InputFilter[] filters = formInputEditText.getEditTextView().getFilters();
        // Copied into an ArrayList because Arrays.asList is fixed-size and cannot be added to;
        // existing filters keep their place ahead of the new one.
        List<InputFilter> filtersList = new ArrayList<>(Arrays.asList(filters));

        // Rejects input containing surrogate characters or other symbols (e.g. emoji)
        filtersList.add(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks every inserted char: an emoji outside the BMP arrives as two surrogate
                // chars, and a BMP symbol such as © is OTHER_SYMBOL.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));

                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        // An empty result rejects the whole inserted chunk, so pasting "ab©"
                        // inserts nothing rather than "ab".
                        return "";
                    }
                }

                return null;
            }
        });

        // setFilters replaces the array, so the full list including the old filters is set back.
        formInputEditText.getEditTextView()
                .setFilters(filtersList.toArray(new InputFilter[filtersList.size()]));
    }

    public static void styleSearchAction(@Nullable NabSearchActionView searchActionView) {
        if (searchActionView != null) {
            final View actionView = searchActionView.getActionButton();
            actionView.setPadding(0, 0, 0, 0);
            View image = actionView.findViewById(R.id.img_action_btn);
            // The int cast truncates, e.g. 6dp at density 2.625 is 15.75px and becomes 15.
            image.setPadding((int) dpToPx(12), 0, (int) dpToPx(6), 0);
            TextView textView = actionView.findViewById(R.id.txt_action_btn);
            textView.setPadding(0, 0, (int) dpToPx(12), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Uses the system Resources, so the density is the device default rather than any Context's;
     * e.g. at density 3.0, 12dp gives 36px.
     */
    public static float dpToPx(float valueInDp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Check the camera notch status - Only available from Api 28
     * @param activity - Use it to get the Dimension rules from the OS screen.
     * @return - True: Notch exists <br>
     *           False: Notch is hidden or the device do not have notch
     */
    public static boolean hasDisplayCutout(@NonNull Activity activity){
        // Display cutouts can only be queried from API 28, so older devices always return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            if (window != null) {
                View rootView = window.getDecorView();
                if (rootView != null) {
                    // getRootWindowInsets is null until the view is attached to a window, so an
                    // early call also returns false.
                    return rootView.getRootWindowInsets() != null && rootView.getRootWindowInsets().getDisplayCutout() != null;
                }
            }
        }
        return false;
    }
}
