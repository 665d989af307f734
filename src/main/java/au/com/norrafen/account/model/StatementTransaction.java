/*
 * Mutable holder for one statement transaction: scalar header fields plus lists of nested Line and
 * Attachment objects, each filled by its own setter in any order. Nothing is validated, copied or
 * defaulted, so booleans start false and every reference, list, date or amount stays null until
 * set.
 */
package au.com.norrafen.account.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Transaction with direction, amount, nested lines and attachments. Every field is set through a
 * setter and may stay null.
 */
public class StatementTransaction {

    private String id;

    /**
     * Primitive, so it reads false until setEnabled is called.
     */
    private boolean enabled;

    /**
     * Holds a Direction value: IN, OUT or UNKNOWN.
     */
    private Direction account;

    private String reference;

    private String narrative;

    private String currency;

    /**
     * Holds the Date reference given to setValueDate; Date is mutable, so later changes to that
     * object show through here.
     */
    private Date valueDate;

    /**
     * BigDecimal keeps the exact decimal amount, so 0.10 stays 0.10 rather than a binary
     * approximation.
     */
    private BigDecimal amount;

    private String type;

    private Category payee;

    /**
     * Attachment list as passed to setAttachments; null until then, not an empty list.
     */
    private List<Attachment> attachments;

    private List<Line> lines;

    public void setId(String id) {
        this.id = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAccount(Direction account) {
        this.account = account;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * Scale is kept as passed: 1.0 and 1.00 stay distinct values, and BigDecimal.equals tells them
     * apart while compareTo treats them as equal.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPayee(Category payee) {
        this.payee = payee;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through here. It does
     * not copy the list the way ItemCollection.setItems does.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Keeps the caller's list of Line objects as given, as setAttachments does for attachments.
     */
    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    /**
     * One line of a transaction. TransactionSummary reuses this type.
     */
    public static class Line {

        private String id;

        private Code code;

        private Category category;

        private String description;

        private BigDecimal amount;

        private String narrative;

        private String reference;

        private String note;

        private boolean flagged;

        /**
         * fromDate and toDate are stored independently, and no order between them is checked here.
         */
        private Date fromDate;

        private Date toDate;

        private String type;

        private String label;

        /**
         * Writes the id field despite its name; Line has no separate account-number field.
         */
        public void setAccountNumber(String id) {
            this.id = id;
        }

        public void setCode(Code code) {
            this.code = code;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setNarrative(String narrative) {
            this.narrative = narrative;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        /**
         * Stores the value in note.
         */
        public void setRemark(String note) {
            this.note = note;
        }

        /**
         * Sets flagged, which stays false until this is called.
         */
        public void setCleared(boolean flagged) {
            this.flagged = flagged;
        }

        /**
         * Sets fromDate; setSettledDate sets toDate, and either may be called without the other.
         */
        public void setDate(Date fromDate) {
            this.fromDate = fromDate;
        }

        public void setSettledDate(Date toDate) {
            this.toDate = toDate;
        }

        /**
         * Writes the type field; Line has no status field.
         */
        public void setStatus(String type) {
            this.type = type;
        }

        /**
         * Writes the label field.
         */
        public void setTransactionCode(String label) {
            this.label = label;
        }
    }

    /**
     * Attachment name, date and flag. TransactionSummary reuses this type.
     */
    public static class Attachment {

        private String name;

        private Date date;

        private boolean flagged;

        public void setName(String name) {
            this.name = name;
        }

        public void setDate(Date date) {
            // Stores the Date reference itself, so the caller's later changes to that object alter
            // this attachment's date.
            this.date = date;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }
    }
}
