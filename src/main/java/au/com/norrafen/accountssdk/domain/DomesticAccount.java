/*
 * Extends Account, keyed by DomesticAccountIdentifier, with a display name and a deprecated type
 * code. The nested DomesticAccountType enum turns a raw type string into a constant through
 * fromAccountType. It also sorts constants into a term deposit set and a loan set, which back the
 * isTermDepositAccount and isLoanAccount checks.
 */
package au.com.norrafen.accountssdk.domain;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents a domestic account, identified by BSB and account number.
 */
public class DomesticAccount extends Account<DomesticAccountIdentifier> {
    private String domesticAccountName;
    @Deprecated
    private DomesticAccountType domesticAccountType;

    public String getDomesticAccountName() {
        return domesticAccountName;
    }

    public void setDomesticAccountName(String domesticAccountName) {
        this.domesticAccountName = domesticAccountName;
    }

    @Deprecated
    public DomesticAccountType getDomesticAccountType() {
        return domesticAccountType;
    }

    /**
     * The setter for domesticAccountType is named setAccountType; the class has no
     * setDomesticAccountType.
     */
    @Deprecated
    public void setAccountType(DomesticAccountType domesticAccountType) {
        this.domesticAccountType = domesticAccountType;
    }

    @Deprecated
    public enum DomesticAccountType {
        BTDS("BTDS"),
        TDAC("TDAC"),
        TDEP("TDEP"),
        TDSD("TDSD"),
        TDUP("TDUP"),
        COT("COT"),
        NTD("NTD"),
        TDUB("TDUB"),
        TDP("TDP"),

        BFAR("BFAR"),
        BHAV("BHAV"),
        BHLM("BHLM"),
        LFDA("LFDA"),
        LHOM("LHOM"),
        LMFR("LMFR"),
        LPVA("LPVA"),
        NCML("NCML"),
        NFML("NFML"),

        BCL("BCL"),
        BMC("BMC"),
        FDA("FDA"),
        FIR("FIR"),
        FSP("FSP"),
        MRF("MRF"),

        IOL("IOL"),

        STI("STI"),

        NBD("NBD"),
        NBL("NBL"),
        NBR("NBR"),
        NBC("NBC"),
        NBM("NBM"),
        ILA("ILA"),

        PPCK("PPCK"),

        //This code will be used as default code.
        UNKNOWN(null);

        /**
         * These sets hold 9 and 23 constants. PPCK and UNKNOWN are in neither, so both checks
         * return false for them.
         */
        final static Set<DomesticAccountType> termDepositAccountTypes = new HashSet<>(
                Arrays.asList(BTDS, TDAC, TDEP, TDSD, TDUP, COT, NTD, TDUB, TDP));
        final static Set<DomesticAccountType> loanAccountTypes = new HashSet<>(
                Arrays.asList(BFAR, BHAV, BHLM, LFDA, LHOM, LMFR, LPVA, NCML, NFML, BCL, BMC, FDA, FIR, FSP, MRF, IOL, STI, NBD, NBL, NBR, NBC, NBM, ILA));

        /**
         * Matches the constant's name for every constant except UNKNOWN. UNKNOWN's value is null,
         * so fromAccountType skips it and it is only reached as the fallback.
         */
        public final String identifier;

        DomesticAccountType(String identifier) {
            this.identifier = identifier;
        }

        /**
         * Trims the input and compares it without regard to case, so " tdep " gives TDEP. Null
         * input, blank input or an unmatched code gives UNKNOWN, and the method never returns
         * null.
         */
        public static DomesticAccountType fromAccountType(String accountType) {
            if (accountType != null) {
                final String actualAccountTypeTrimmed = accountType.trim();

                for (DomesticAccountType domesticAccountType : DomesticAccountType.values()) {
                    if (domesticAccountType.identifier != null && domesticAccountType.identifier.equalsIgnoreCase(actualAccountTypeTrimmed)) {
                        return domesticAccountType;
                    }
                }
            }

            return UNKNOWN;
        }

        /**
         * A null argument returns false, because HashSet.contains(null) finds no entry.
         */
        public static boolean isTermDepositAccount(DomesticAccountType domesticAccountType) {
            return termDepositAccountTypes.contains(domesticAccountType);
        }

        public static boolean isLoanAccount(DomesticAccountType domesticAccountType) {
            return loanAccountTypes.contains(domesticAccountType);
        }
    }
}
