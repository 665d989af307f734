/*
 * Immutable, cacheable term deposit record, cached under and ordered by its display account id,
 * with a category that decides whether it can be managed. Ordering uses compareAccountIdDisplay
 * with a shared collator, and the nested enum turns category strings into constants.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TermDeposit implements Cacheable<TermDeposit>, Serializable {

    /**
     * Categories for which canManageTermDeposit returns true; INDICATIVE, PRE_BOOKED and UNKNOWN
     * are left out.
     */
    private static final Set<TermDepositCategory> eligibleCategories =
            new HashSet<>(Arrays.asList(TermDepositCategory.GRACE_PERIOD, TermDepositCategory.PRE_APPROVED, TermDepositCategory.PRICE_AUTH_REQ));

    /**
     * Default-locale collator shared by all display id comparisons. Canonical decomposition treats
     * canonically equivalent Unicode forms as equal, and IDENTICAL strength keeps every other
     * difference significant.
     */
    public static final Collator ACCOUNT_ID_DISPLAY_SORTING_COLLATOR = Collator.getInstance();
    static {
        ACCOUNT_ID_DISPLAY_SORTING_COLLATOR.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        ACCOUNT_ID_DISPLAY_SORTING_COLLATOR.setStrength(Collator.IDENTICAL);
    }

    @Nullable
    public final String accountIdDisplay;
    @Nullable
    public final Date maturityDate;
    @Nullable
    public final String depositTerm;
    @Nullable
    public final BigDecimal maturityAmount;
    @Nullable
    public final BigDecimal rate;
    @Nullable
    public final TermDepositCategory category;
    @Nullable
    public final String pricingMessage;

    public TermDeposit(@Nullable String accountIdDisplay,
                       @Nullable Date maturityDate,
                       @Nullable String depositTerm,
                       @Nullable BigDecimal maturityAmount,
                       @Nullable BigDecimal rate,
                       @Nullable TermDepositCategory category,
                       @Nullable String pricingMessage) {
        this.accountIdDisplay = accountIdDisplay;
        this.maturityDate = maturityDate;
        this.depositTerm = depositTerm;
        this.maturityAmount = maturityAmount;
        this.rate = rate;
        this.category = category;
        this.pricingMessage = pricingMessage;
    }

    /**
     * Returns the display id, which the constructor accepts as null.
     */
    @NonNull
    @Override
    public String getModelId() {
        return accountIdDisplay;
    }

    /**
     * A null argument gives 1 when this display id is set and -1 when it is null.
     */
    @Override
    public int compareTo(TermDeposit other) {
        if (other == null) {
            return accountIdDisplay != null ? 1 : -1;
        } else {
            return compareAccountIdDisplay(accountIdDisplay, other.accountIdDisplay);
        }
    }

    /**
     * Compares this deposit's display id against a bare string, with the same null rules as
     * compareAccountIdDisplay.
     */
    public int compareTo(@Nullable String accountIdDisplay) {
        return compareAccountIdDisplay(this.accountIdDisplay, accountIdDisplay);
    }

    /**
     * False for a null category; otherwise membership in eligibleCategories decides, so
     * PRE_APPROVED gives true and INDICATIVE gives false.
     */
    public boolean canManageTermDeposit() {
        return category != null && eligibleCategories.contains(category);
    }

    /**
     * A null first id gives -1 even if the second is null too, and a null second id alone gives 1.
     * Two strings go to the collator.
     */
    public static int compareAccountIdDisplay(@Nullable String s1, @Nullable String s2) {
        if (s1 == null) {
            return -1;
        } else if (s2 == null) {
            return 1;
        } else {
            return ACCOUNT_ID_DISPLAY_SORTING_COLLATOR.compare(s1, s2);
        }
    }

    public enum TermDepositCategory {
        GRACE_PERIOD,
        PRE_APPROVED,
        INDICATIVE,
        PRE_BOOKED,
        PRICE_AUTH_REQ,
        UNKNOWN;

        /**
         * Case-insensitive name match, so "grace_period" gives GRACE_PERIOD; null or unlisted text
         * gives UNKNOWN.
         */
        public static TermDepositCategory getTermDepositCategory(String termDepositCategory) {
            for (TermDepositCategory category : values()) {
                if (category.name().equalsIgnoreCase(termDepositCategory)) {
                    return category;
                }
            }
            return UNKNOWN;
        }
    }
}
