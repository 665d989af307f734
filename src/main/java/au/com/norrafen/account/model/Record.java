/*
 * Mutable bean for one line of a transaction or metadata entry, with plain getters and setters and
 * no checks. TransactionResponseMapper fills most fields from a transaction line but never sets
 * name, value, unit or date, so those stay null on that path. Meta holds a list of these records.
 */
package au.com.norrafen.account.model;

import java.util.Date;

/**
 * One line of a transaction or metadata entry.
 */
public class Record {
    private String id;
    /**
     * Code and Category are typed wrappers built by their parse methods, which give null for
     * missing text, so these fields may be null.
     */
    private Code code;
    private String name;
    private String description;
    private Category category;
    /**
     * value and unit are plain strings; nothing here parses them or pairs them.
     */
    private String value;
    private String unit;
    private String status;
    private String note;
    /**
     * Separate from valueDate and createdDate; the three dates are set independently.
     */
    private Date date;
    private String narrative;
    private String reference;
    private String currency;
    /**
     * Set from the line's valueDate text after DateUtils has parsed it.
     */
    private Date valueDate;
    /**
     * type and status stay free text, unlike code and category.
     */
    private String type;
    private String label;
    private Date createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

}
