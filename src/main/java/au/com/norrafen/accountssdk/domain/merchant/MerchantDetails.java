/*
 * Mutable, cacheable merchant record filled through setters. getModelId supplies the cache key
 * from narrativeDescription, and compareTo reports whether two records match on that key and the
 * business name. Lists and the Address are stored by reference, not copied, so changes made
 * through a getter's list affect this object.
 */
package au.com.norrafen.accountssdk.domain.merchant;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.util.List;

/**
 * Cached merchant details, identified by the narrative description (the merchant token) the
 * mapper was given.
 */
public class MerchantDetails implements Cacheable<MerchantDetails> {

    private String abn;
    private String businessLogo;
    private String businessName;
    private String businessURI;
    /**
     * Primitive, so it reads false until setGSTRegistered is called.
     */
    private boolean isGSTRegistered;
    private List<ContactDetails> contactDetails;
    private Address address;
    private List<OpeningHours> openingHours;
    private List<String> categories;
    private List<String> alias;
    /**
     * Also the model id, so it should be set before the object reaches anything that reads
     * getModelId, which is declared non-null.
     */
    private String narrativeDescription;

    public String getAbn() {
        return abn;
    }

    public void setAbn(String abn) {
        this.abn = abn;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessURI() {
        return businessURI;
    }

    public void setBusinessURI(String businessURI) {
        this.businessURI = businessURI;
    }

    public boolean isGSTRegistered() {
        return isGSTRegistered;
    }

    public void setGSTRegistered(boolean isGSTRegistered) {
        this.isGSTRegistered = isGSTRegistered;
    }

    public List<ContactDetails> getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(List<ContactDetails> contactDetails) {
        this.contactDetails = contactDetails;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<OpeningHours> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(List<OpeningHours> openingHours) {
        this.openingHours = openingHours;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getAlias() {
        return alias;
    }

    public void setAlias(List<String> alias) {
        this.alias = alias;
    }

    public String getNarrativeDescription() {
        return narrativeDescription;
    }

    public void setNarrativeDescription(String narrativeDescription) {
        this.narrativeDescription = narrativeDescription;
    }

    @NonNull
    @Override
    public String getModelId() {
        // Two records with the same narrativeDescription share a model id even when their other
        // fields differ.
        return narrativeDescription;
    }

    @Override
    public int compareTo(MerchantDetails other) {
        // A null argument gives -1; every other mismatch gives 1, so the result signals match or
        // no match rather than an order.
        if (other == null) {
            return -1;
        }
        // Both fields go through CompareUtils.nullSafeEquals; for example narrativeDescription
        // SHOP 1 on both, with businessName Shop against Shop Pty, returns 1. Address, lists and
        // other fields are not compared.
        return CompareUtils.nullSafeEquals(narrativeDescription, other.narrativeDescription)
                && CompareUtils.nullSafeEquals(businessName, other.businessName) ? 0 : 1;
    }
}
