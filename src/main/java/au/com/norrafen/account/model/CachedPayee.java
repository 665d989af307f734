/*
 * Cacheable record for one payee alias, filled by PayeeMapper. Title holds the alias kind and
 * reference holds its value. Label and description apply to phone aliases, category to business
 * names and region to business numbers. Instances are identified and ordered by key.
 */
package au.com.norrafen.account.model;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Date;

public class CachedPayee implements Cacheable {

    /**
     * Used as both the model id and the sort key, so it must be set before compareTo is called,
     * because compareByKey dereferences it.
     */
    private String key;

    /**
     * As set by PayeeMapper, this is one of "phone", "email", "businessName" or "businessNumber",
     * or null when no alias kind matched.
     */
    private String title;
    private String code;
    private String reference;

    private Date updatedDate;
    private String status;
    private Date createdDate;

    // PHONE

    private String label;
    private String description;

    // BUSINESS NAME

    private String category;

    // BUSINESS NUMBER

    private String region;

    /**
     * Like label and description, note can be written but has no getter in this class.
     */
    private String note;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException for any argument that is not a CachedPayee.
        CachedPayee payee = (CachedPayee) another;
        return compareByKey(payee);
    }

    @Override
    @NonNull
    public String getModelId() {
        return key;
    }

    public int compareByKey(CachedPayee payee) {
        // Uses String ordering of keys; e.g. key "A1" sorts before "B1".
        return this.key.compareTo(payee.getKey());
    }
}
