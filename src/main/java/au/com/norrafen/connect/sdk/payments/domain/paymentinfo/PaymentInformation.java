/*
 * Holds the details of one payment as a serializable record: identifiers, type and subtype,
 * status, authorisation and beneficiary counts, and totals. Optional nested parts for the from and
 * to accounts, transfer, beneficiary, bank, refinance and remitter details, plus the settlement
 * legs, start null until filled. Four nested enums map wire strings to constants. Each getEnum
 * compares its argument with the constants' value strings, ignoring case, and falls back to
 * UNKNOWN, so an unmatched or null code never yields null.
 */
package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.SettlementLeg;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The class Payment information.
 */
public class PaymentInformation implements Serializable
{
    /**
     * payment id
     */
    public String paymentId;

    /**
     * transaction id
     */
    public long transactionId;

    /**
     * payment type
     */
    public PaymentType paymentType;

    /**
     * payment sub type
     */
    public PaymentSubtype paymentSubType;

    /**
     * from account information
     */
    public PaymentInformationFromAccount fromAccount = null;

    /**
     * to account information
     */
    public PaymentInformationToAccount toAccount = null;

    /**
     * transfer details
     */
    public PaymentInformationTransferDetails transferDetails = null;

    /**
     * beneficiary details
     */
    public PaymentInformationBeneficiaryDetails beneficiaryDetails = null;

    /**
     * beneficiary bank details
     */
    public PaymentInformationBeneficiaryBankDetails beneficiaryBankDetails = null;

    /**
     * refinance information
     */
    public PaymentInformationRefinance refinanceInfo = null;

    /**
     * remitter information
     */
    public PaymentInformationRemitterInfo remitterInfo = null;

    /**
     * settlement information
     */
    public List<SettlementLeg> settlementList = null;

    /**
     * payment status code
     */
    public Payment.PaymentStatusCode paymentStatusCode;

    /**
     * number of authorizations done
     */
    public int numberOfAuthorisationsDone;

    /**
     * number of authorizations remaining
     */
    public int numberOfAuthorisationsRemaining;

    /**
     * value date
     */
    public String valueDate;

    /**
     * total amount currency
     */
    public String totalAmountCurrency;

    /**
     * total amount
     */
    public BigDecimal totalAmount;

    /**
     * number of new beneficiaries
     */
    public int numberOfNewBeneficiaries;

    /**
     * number of items
     */
    public int numberOfItems;

    /**
     * Payment kinds keyed by a value string identical to the constant name, so toString and
     * getEnum round-trip.
     */
    public enum PaymentType
    {
        BPAY("BPAY"), DOMESTIC("DOMESTIC"), LINKED_ACCOUNT_TRANSFER("LINKED_ACCOUNT_TRANSFER"),
        PAYROLL("PAYROLL"), DIRECT_CREDIT("DIRECT_CREDIT"), DIRECT_LINK_DIRECT_CREDIT("DIRECT_LINK_DIRECT_CREDIT"),
        EXECUTIVE_PAYROLL("EXECUTIVE_PAYROLL"), DIRECT_CREDIT_GDES("DIRECT_CREDIT_GDES"),
        INTERNATIONAL("INTERNATIONAL"),
        DIRECT_DEBIT("DIRECT_DEBIT"), DIRECT_LINK_DIRECT_DEBIT("DIRECT_LINK_DIRECT_DEBIT"),
        NAB_PAYMENTS("NAB_PAYMENTS"), UNKNOWN("UNKNOWN");

        public String value;

        PaymentType(String value)
        {
            this.value = value;
        }

        /**
         * String.valueOf turns a null value into "null" instead of throwing.
         */
        @Override
        public String toString()
        {
            return String.valueOf(value);
        }

        /**
         * Linear scan over all constants: "bpay" and "BPAY" both give BPAY, while "WIRE" or null
         * give UNKNOWN.
         */
        public static PaymentType getEnum(String code)
        {
            for (PaymentType value : values())
            {
                if (value.value.equalsIgnoreCase(code))
                {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Unlike PaymentType, most of these value strings differ from the constant names, so lookups
     * go by the longer wire string.
     */
    public enum PaymentSubtype
    {
        /**
         * Domestic payment types
         */
        URGENT("DOMESTIC_URGENT"),

        /**
         * International payment types
         */
        INTERNATIONAL_FCA("INTERNATIONAL_FOREIGN_CURRENCY_BOOK_TRANSFER"),
        INTERNATIONAL_BASE_TO_BASE_CURRENCY("INTERNATIONAL_BASE_TO_BASE_CURRENCY"),

        /**
         * Domestic NPP payment types
         */
        DOMESTIC_NPP_SCT("DOMESTIC_NPP_SINGLE_CREDIT_TRANSFER"),
        DOMESTIC_NPP_X2P("DOMESTIC_NPP_X2P_SERVICE_1"),

        UNKNOWN("UNKNOWN");

        public String value;

        PaymentSubtype(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return String.valueOf(value);
        }

        /**
         * Matches on value, not on constant name: "domestic_urgent" gives URGENT, but "URGENT"
         * itself matches nothing and gives UNKNOWN.
         */
        public static PaymentSubtype getEnum(String code)
        {
            for (PaymentSubtype value : values())
            {
                if (value.value.equalsIgnoreCase(code))
                {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Account categories held by the from and to account records. Each value equals its constant
     * name, and unlike the sibling enums the value field here is final.
     */
    public enum PaymentAccountType
    {
        CREDIT_CARD("CREDIT_CARD"), FOREIGN_CURRENCY("FOREIGN_CURRENCY"), LOAN("LOAN"), REFINANCE("REFINANCE"),
        UNKNOWN("UNKNOWN");

        public final String value;

        PaymentAccountType(final String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return String.valueOf(value);
        }

        /**
         * Case-insensitive match on value, so "loan" gives LOAN; anything else, including null,
         * gives UNKNOWN.
         */
        public static PaymentAccountType getEnum(final String code)
        {
            for (final PaymentAccountType value : PaymentAccountType.values())
            {
                if (value.value.equalsIgnoreCase(code))
                {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Narrower set of codes kept next to PaymentAccountType in the account records. REFINANCE and
     * CREDIT_CARD share their strings with that enum, but LOAN and FOREIGN_CURRENCY have no
     * counterpart here.
     */
    public enum PaymentAccountTypeCode
    {
        REFINANCE("REFINANCE"), CREDIT_CARD("CREDIT_CARD"), UNKNOWN("UNKNOWN");

        public String value;

        PaymentAccountTypeCode(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return String.valueOf(value);
        }

        /**
         * A code such as "LOAN", valid for PaymentAccountType, resolves to UNKNOWN here.
         */
        public static PaymentAccountTypeCode getEnum(String code)
        {
            for (PaymentAccountTypeCode value : values())
            {
                if (value.value.equalsIgnoreCase(code))
                {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }
}
