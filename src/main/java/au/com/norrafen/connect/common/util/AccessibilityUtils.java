package au.com.norrafen.connect.common.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;

public class AccessibilityUtils {

    /**
     * True when at least one enabled service provides the given feedback type. The type is an
     * AccessibilityServiceInfo feedback bitmask.
     */
    public static boolean hasEnabledServices(AccessibilityManager accessibilityManager, int type) {
        return !accessibilityManager.getEnabledAccessibilityServiceList(type).isEmpty();
    }

    public static boolean isAccessibilityActive(AccessibilityManager accessibilityManager) {
        // Counts as active only with a spoken-feedback service enabled. Services giving other
        // feedback kinds alone leave this false.
        return  hasEnabledServices(accessibilityManager, AccessibilityServiceInfo.FEEDBACK_SPOKEN);
    }

    /**
     * Sends the event one second later. The view must be non-null, because unlike focusViewDelayed
     * there is no null check.
     */
    public static void clearAccessibilityFocusDelayed(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            }
        }, 1000);
    }

    public static void focusView(View view) {
        focusViewDelayed(view, 1000);
    }

    public static void focusViewDelayed(final View view, int delayMillis) {
        // A null view is ignored. Accessibility focus is signalled before plain view focus, in the
        // same posted run.
        if(view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }, delayMillis);
        }
    }

    public static String spellDigits(String subject) {
        // Each digit becomes a space, the digit and a comma, so it is spoken separately: "12"
        // gives " 1, 2,". Null and empty input are returned as given.
        return subject != null && !subject.isEmpty() ? subject.replaceAll("([0-9])", " $1,") : subject;
    }

    public static String spellAlphanumeric(String subject) {
        // Same spacing as spellDigits, but for ASCII letters too: "A1" gives " A, 1,".
        return subject != null && !subject.isEmpty() ? subject.replaceAll("([0-9A-Za-z])", " $1,") : subject;
    }

    // TODO Update this so that it's not matching against just an English word.
    public static String spellIfDuplicate(String subject){
        // The index must be above zero, so text that starts with the word is returned unchanged.
        // Only lowercase is matched.
        return subject != null && subject.indexOf("duplicate") > 0 ? spellDigits(subject) : subject;
    }

    /**
     * Sets the contentDescription on the parent of a View to be the summation of contentDescriptions
     * of all TextViews in the parent, thus concatenating them into a single announcement.
     *
     * This is useful to improve accessibility when a logical content item is made up of more than
     * one child view, as it effectively treats the parent as a wrapper.
     *
     * Call on any <emph>related</emph> child, and this method will assimilate and turn off
     * descriptions for other <emph>related</emph> children all at the same time.
     * @param firstView A child of the parent whose text views are merged.
     */
    public static void mergeTextDescriptions(View firstView) {
        // The parent must be a View, or the cast throws. firstView must already be attached.
        View parent = (View) firstView.getParent();

        // Collect all children
        ArrayList<View> children = new ArrayList<>();
        parent.addChildrenForAccessibility(children);

        // Concatenate child texts into the parent
        StringBuilder contentDescription = new StringBuilder();
        for (View view: children) {
            if(view instanceof TextView) {
                if (view.getContentDescription() != null) {
                    // Descriptions are joined with no separator. Each TextView is hidden even when
                    // it has no description.
                    contentDescription.append(view.getContentDescription());
                }
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

        // Store the concatenated values
        parent.setContentDescription(contentDescription);
        // The parent becomes the one node spoken in place of its hidden text children.
        parent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Hyphens become spaces before spelling, so "083-004" gives " 0, 8, 3,  0, 0, 4,". A null bsb
     * or account number throws.
     */
    public static CharSequence bsbAccountDescription(ResourceProvider resourceProvider, String bsb, String accountNumber){
        return resourceProvider.getString(R.string.content_desc_bsb_account_number,
                spellDigits(stripHyphens(bsb)),
                spellDigits(stripHyphens(accountNumber)));
    }

    public static CharSequence spokenNumber(ResourceProvider resourceProvider, String number){
        return spellDigits(stripHyphens(number));
    }

    public static CharSequence accountNumberDescription(ResourceProvider resourceProvider, String accountNumber){
        // Letters are spelled as well as digits.
        return resourceProvider.getString(R.string.content_desc_account_number,
                spellAlphanumeric(stripHyphens(accountNumber)));
    }

    /**
     * Case-sensitive and matches inside words too, so "AMOUNT" becomes "A MOUNT". Null is returned
     * unchanged.
     */
    public static String expandMeridiemAndZones(String input) {
        // Add spaces between the letters to make them be said separately
        return input != null ? input.replace("AM", "A M")
                .replace("PM", "P M")
                .replace("AEST", "A E S T")
                .replace("AEDT", "A E D T") : input;
    }

    private static String stripHyphens(CharSequence input) {
        // Input must be non-null. Hyphens are replaced rather than removed, so digit groups stay
        // apart.
        return input.toString().replaceAll("-", " ");
    }


}
