/*
 * Mutable transaction summary with no getters, written only through setters. The direction is held
 * as a Direction value in the field named account.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * Like StatementTransaction but without value date, amount, type or payee. It shares StatementTransaction's Line
 * and Attachment types.
 */
public class TransactionSummary {

    private String id;

    private boolean enabled;

    private Direction account;

    private String reference;

    private String narrative;

    private String currency;

    /**
     * These setters keep the caller's list references rather than copying them, unlike
     * ItemCollection.setItems, so later changes to those lists show through here.
     */
    private List<StatementTransaction.Attachment> attachments;

    private List<StatementTransaction.Line> lines;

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

    public void setAttachments(List<StatementTransaction.Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setLines(List<StatementTransaction.Line> lines) {
        this.lines = lines;
    }
}
