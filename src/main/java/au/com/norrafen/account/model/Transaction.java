/*
 * Plain bean for a transaction header and its lines: each private field has a matching getter and
 * setter, with no validation, defaults or copying, so an unset field reads null.
 */
package au.com.norrafen.account.model;

import java.util.Date;
import java.util.List;

/**
 * A transaction with its lines.
 */
public class Transaction {
    private String id;
    private String reference;
    private String narrative;
    /**
     * Date is mutable and stored by reference, so getValueDate hands back the stored object
     * itself.
     */
    private Date valueDate;
    private Direction direction;
    private String currency;
    /**
     * getLines returns this same list reference, so edits through it change the transaction, and
     * an unset list is null rather than empty.
     */
    private List<Record> lines;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<Record> getLines() {
        return lines;
    }

    public void setLines(List<Record> lines) {
        this.lines = lines;
    }

}
