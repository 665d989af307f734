/*
 * Maps numeric transaction codes to named transaction types, with UNKNOWN for any code not listed.
 * Lookups accept an int or a decimal string, and both end in the same linear scan over values().
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum TransactionType {
    DEPOSIT(108),
    TRANSFER_CREDIT(195),
    DIVIDEND(238),
    REVERSAL_CREDIT(252),
    INTEREST_PAID(305),
    CREDIT_ADJUSTMENT(357),
    SALARY(373),
    MISCELLANEOUS_CREDIT(399),

    CHEQUE(475),
    TRANSFER_DEBIT(493),
    AUTOMATIC_DRAWING(501),
    DOC_LETTER_OF_CREDIT(512),
    REVERSAL_DEBIT(552),
    DISHONOURED_CHEQUE(555),
    ATM_DEBIT(595),
    DEBIT_ADJUSTMENTS(631),
    INTEREST_CHARGED(654),
    TRANSACTION_TAXES(677),
    FEES(698),
    MISCELLANEOUS_DEBIT(699),

    INTER_BANK_CREDIT(920),
    PENSION(921),
    EFTPOS_TRANSACTION(922),
    FAMILY_ALLOWANCE(923),
    AGENT_CREDITS(924),
    CREDIT_CARD_PAYMENT(925),
    CREDIT_CARD_REFUND(926),
    STAMP_DUTY(961),
    EFTPOS_DEBIT(963),
    CREDIT_CARD_CASH_ADVANCE(964),
    CREDIT_CARD_PURCHASE(972),
    PURCHASE_AUTHORISATION(976),

    BPAY_TRANSACTION(291),
    BPAY_SPECIAL(457),

    UNKNOWN(Integer.MAX_VALUE);

    public int transactionCode;

    TransactionType(int code) {
        this.transactionCode = code;
    }

    /**
     * The listed codes are all distinct, so the first match is the only match; for example, 291
     * gives BPAY_TRANSACTION.
     */
    public static TransactionType getTransactionType(int code) {
        for (TransactionType type : values()) {
            if (type.transactionCode == code) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Empty input and text that Integer.parseInt rejects, such as "12a" or "1.5", both return
     * UNKNOWN. "0108" parses to 108 and gives DEPOSIT.
     */
    public static TransactionType getTransactionType(String code) {
        try {
            if (!TextUtils.isEmpty(code)) {
                return getTransactionType(Integer.parseInt(code));
            }
        } catch (NumberFormatException ignored) {
        }
        return UNKNOWN;
    }
}
