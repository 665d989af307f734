/*
 * Holds a quote of term deposit rates: a quote limit amount, an approval code and a list of rates,
 * each pairing a Term with a rate amount. As a Cacheable it reports a fixed model id and orders
 * instances by quote limit, largest first. The nested Term enum carries a server string and a
 * display string for each term, and findByName resolves either form back to a constant.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class TermDepositRates implements Cacheable<TermDepositRates>, Serializable {
    /**
     * Returned by getModelId, so every instance reports this same model id.
     */
    public static final String MODEL_ID = "TermDepositRates";

    public TermDepositRates(@NonNull ApiAmountString quoteLimit, @NonNull String approvalCode,
                            @NonNull ArrayList<Rate> rates) {
        this.quoteLimit = quoteLimit;
        this.approvalCode = approvalCode;
        this.rates = rates;
    }

    /**
     * Compares the argument's limit against this one, so a larger quote limit sorts first. If this
     * limit is 500 and the other is 1000, 1000 compared with 500 is positive, which places this
     * after the other. If either limit failed to parse or has no amount, the result is -1
     * whichever way round the two are passed.
     */
    @Override
    public int compareTo(@NonNull TermDepositRates termDepositRates) {
        if (termDepositRates.quoteLimit.hasParsingFailed() || quoteLimit.hasParsingFailed() ||
                termDepositRates.quoteLimit.amount == null || quoteLimit.amount == null) {
            return -1;
        }
        return termDepositRates.quoteLimit.amount.compareTo(quoteLimit.amount);
    }

    @NonNull
    @Override
    public String getModelId() {
        return MODEL_ID;
    }

    /**
     * One rate quoted for one term. Both fields are fixed at construction, and the constructor
     * takes them without checks.
     */
    public static class Rate implements Serializable {
        public final ApiAmountString rate;
        public final Term term;

        public Rate(Term term, ApiAmountString rate) {
            this.rate = rate;
            this.term = term;
        }
    }

    /**
     * Each constant carries two names: index 0 is the server value and index 1 the display value.
     * Several constants share a display value, such as all four 12-month variants showing "12
     * months", so only the server value tells them apart.
     */
    public enum Term {
        THIRTY_DAYS("30 Days","30 days"),
        SIXTY_DAYS("60 Days","60 days"),
        NINETY_DAYS("90 Days","90 days"),

        FOUR_MONTHS("4 Months","4 months"),
        FIVE_MONTHS("5 Months","5 months"),
        SIX_MONTHS("6 Months","6 months"),
        SEVEN_MONTHS("7 Months","7 months"),
        EIGHT_MONTHS("8 Months","8 months"),
        NINE_MONTHS("9 Months","9 months"),
        TEN_MONTHS("10 Months","10 months"),
        ELEVEN_MONTHS("11 Months","11 months"),
        TWELVE_MONTHS_YEARLY("12 Months Y","12 months"),
        TWELVE_MONTHS_MONTHLY("12 Months M","12 months"),
        TWELVE_MONTHS_QUARTERLY("12 Months Q","12 months"),
        TWELVE_MONTHS_HALF_YEARLY("12 Months HY","12 months"),
        TWENTY_FOUR_MONTHS_YEARLY("24 Months Y","24 months"),
        TWENTY_FOUR_MONTHS_MONTHLY("24 Months M","24 months"),
        TWENTY_FOUR_MONTHS_QUARTERLY("24 Months Q","24 months"),
        TWENTY_FOUR_MONTHS_HALF_YEARLY("24 Months HY","24 months"),
        THIRTY_SIX_MONTHS_YEARLY("36 Months Y","36 months"),
        THIRTY_SIX_MONTHS_MONTHLY("36 Months M","36 months"),
        THIRTY_SIX_MONTHS_QUARTERLY("36 Months Q","36 months"),
        THIRTY_SIX_MONTHS_HALF_YEARLY("36 Months HY","36 months"),
        FORTY_EIGHT_MONTHS_YEARLY("48 Months Y","48 months"),
        FORTY_MONTHS_MONTHLY("48 Months M","48 months"),
        FORTY_EIGHT_MONTHS_QUARTERLY("48 Months Q","48 months"),
        FORTY_EIGHT_MONTHS_HALF_YEARLY("48 Months HY","48 months"),
        SIXTY_MONTHS_YEARLY("60 Months Y","60 months"),
        SIXTY_MONTHS_MONTHLY("60 Months M","60 months"),
        SIXTY_MONTHS_QUARTERLY("60 Months Q","60 months"),
        SIXTY_MONTHS_HALF_YEARLY("60 Months HY","60 months");

        /**
         * A fixed-size list backed by the constructor's varargs array, which getNames hands out
         * directly.
         */
        private final List names;

        Term(@NonNull String... names) {
            this.names = Arrays.asList(names);
        }

        public List<String> getNames() {
            return names;
        }

        @NonNull
        public String getServerValue() {
            return getNames().get(0);
        }

        @NonNull
        public String getDisplayValue() {
            return getNames().get(1);
        }

        /**
         * Scans the constants in declaration order and returns the first whose server or display
         * name equals the argument exactly, case included. It returns null when nothing matches. A
         * display value shared by several terms resolves to the first declared, so "12 months"
         * yields TWELVE_MONTHS_YEARLY, while "12 Months Q" yields TWELVE_MONTHS_QUARTERLY.
         */
        public static Term findByName(String name) {
            for (Term term : Term.values()) {
                if (term !=null) {
                    if (term.getNames().contains(name)) {
                        return term;
                    }
                }
            }
            return null;
        }
    }

    /**
     * These public fields are final and set only by the constructor.
     */
    @NonNull
    public final ApiAmountString quoteLimit;
    @NonNull
    public final String approvalCode;
    @NonNull
    public final ArrayList<Rate> rates;
}
