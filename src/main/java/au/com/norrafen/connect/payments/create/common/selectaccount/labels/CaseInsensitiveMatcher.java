/*
 * Reports whether any non-null candidate contains matchString, lower-casing both sides first so
 * case is ignored. Null candidates are skipped, and passing no candidates gives false.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.labels;

import androidx.annotation.NonNull;

public class CaseInsensitiveMatcher {
    public static boolean containsAny(@NonNull String matchString, @NonNull String... textCandidates) {
        for (String candidate : textCandidates) {
            if (candidate != null && candidate.toLowerCase().contains(matchString.toLowerCase())) {
                return true;
            }
        }

        return false;
    }
}
