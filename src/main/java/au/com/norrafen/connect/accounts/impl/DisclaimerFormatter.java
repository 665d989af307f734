/*
 * Builds pairs of disclaimer strings from plural resources chosen by a count: the first for
 * display and the second for accessibility. The current-balance variant formats a time and, for
 * the spoken text, expands meridiem and zone abbreviations. The end-of-day variant formats a short
 * date and uses it unchanged in both strings.
 */
package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.Date;

/**
 * Formats the balance disclaimer texts and their accessibility variants.
 */
public class DisclaimerFormatter {

    private final ResourceProvider resources;

    public DisclaimerFormatter(ResourceProvider resources) {
        this.resources = resources;
    }

    @NonNull
    @VisibleForTesting
    Pair<String, String> formatCurrentDisclaimer(int remaining, boolean online, @NonNull Date fetch) {
        String fetchDate = DateUtils.formatTime(fetch);
        // Current balance fetch time text
        int current;
        int accessibilityCurrent;
        if (online) {
            current = R.plurals.accounts_disclaimer_current_offshore;
            accessibilityCurrent = R.plurals.accessibility_accounts_disclaimer_current_offshore;
        } else {
            current = R.plurals.accounts_disclaimer_current;
            accessibilityCurrent = R.plurals.accessibility_accounts_disclaimer_current;
        }
        String formatted = resources.getQuantityString(current, remaining, remaining,
                fetchDate);
        String accessibility = resources.getQuantityString(accessibilityCurrent, remaining, remaining,
                AccessibilityUtils.expandMeridiemAndZones(fetchDate));
        return new Pair<>(formatted, accessibility);
    }

    @NonNull
    @VisibleForTesting
    Pair<String, String> formatEndOfDayDisclaimer(int remaining, @NonNull Date serverDate) {
        // End of Day fetch date text
        String serverDateString = DateUtils.formatShortDate(serverDate);
        String formatted = resources.getQuantityString(R.plurals.accounts_disclaimer_end_of_day,
                remaining, remaining, serverDateString);
        String accessibility = resources.getQuantityString(R.plurals.accessibility_accounts_disclaimer_end_of_day,
                remaining, remaining, serverDateString);
        return new Pair<>(formatted, accessibility);
    }
}
