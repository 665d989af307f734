/*
 * Response data for payment details: a header with an id, a total and a completion flag, and an
 * array of lines. Each line carries BigDecimal amounts, string dates, and nested notes and
 * scheduled payments. PaymentDetailsStatementMapper reads it and treats null arrays as empty,
 * while null elements in them make it throw.
 */
package au.com.norrafen.account.api.response.payment;

import au.com.norrafen.banking.paymentdetails.PaymentDetails;

import java.math.BigDecimal;

/**
 * Payment details data: its lines, each with notes and scheduled attachments.
 */
public class StatementData {
    public String id;
    public String total;
    /**
     * A primitive, so missing data reads as false.
     */
    public boolean complete;
    public StatementLine[] lines;

    public static class StatementLine {
        public String id;
        public BigDecimal amount;
        public String direction;
        public String reference;
        public String narrative;
        public String currency;
        public String valueDate;
        public boolean enabled;
        public String type;
        public String payee;
        public PaymentDetails.ScheduledPayment[] attachments;
        public StatementNote[] notes;
    }

    public static class StatementNote {
        public String reference;
        public String code;
        public String category;
        public String accountNumber;
        public BigDecimal amount;
        public String narrative;
        public String status;
        public String transactionCode;
        public boolean cleared;
        public String date;
        public String settledDate;
        public String description;
        public String remark;
    }
}
