/*
 * Mutable bean filled by PayeeSearchMapper, one per payee search result. type says which
 * identifier value holds, and it also decides which of the type-specific fields can be set. The
 * remaining fields are shared by every type. All fields start null and have plain getters and
 * setters with no checks.
 */
package au.com.norrafen.account.model;

import java.util.Date;

/**
 * A payee found by a search: its alias (type and value), contact and registration details.
 */
public class ContactDetail {
    /**
     * One of "email", "phone", "businessName" or "businessNumber" when PayeeSearchMapper sets it.
     * These are the same texts as the matching AliasType labels, though nothing here links the
     * two.
     */
    private String type;
    /**
     * The identifier itself, read from whichever source field decided type.
     */
    private String value;
    /**
     * Set together with phoneNumber, and only for phone contacts that have an international part;
     * otherwise both stay null.
     */
    private String phoneCountryCode;
    private String phoneNumber;
    /**
     * Set only for businessName contacts.
     */
    private String displayName;
    /**
     * Set only for businessNumber contacts.
     */
    private String businessNumberType;
    private String reference;
    /**
     * Typed rather than text, unlike most fields here; the mapper supplies it through
     * RegistrationStatus.fromLabel.
     */
    private RegistrationStatus registrationStatus;
    private String unitNumber;
    /**
     * Likewise built through PartyType.parse.
     */
    private PartyType partyType;
    private String countryCode;
    /**
     * java.util.Date is mutable, and the getters return the stored object itself.
     */
    private Date updatedDate;
    private Date createdDate;
    /**
     * Holds the payee contact's last name, or its first name when the last name is null.
     */
    private String contactName;
    private String contactTitle;
    /**
     * Scheme, issuer and value come from one contact identifier and only make sense as a group.
     */
    private String identifierScheme;
    private String identifierIssuer;
    private String identifierValue;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBusinessNumberType() {
        return businessNumberType;
    }

    public void setBusinessNumberType(String businessNumberType) {
        this.businessNumberType = businessNumberType;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(RegistrationStatus registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public PartyType getPartyType() {
        return partyType;
    }

    public void setPartyType(PartyType partyType) {
        this.partyType = partyType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public String getIdentifierScheme() {
        return identifierScheme;
    }

    public void setIdentifierScheme(String identifierScheme) {
        this.identifierScheme = identifierScheme;
    }

    public String getIdentifierIssuer() {
        return identifierIssuer;
    }

    public void setIdentifierIssuer(String identifierIssuer) {
        this.identifierIssuer = identifierIssuer;
    }

    public String getIdentifierValue() {
        return identifierValue;
    }

    public void setIdentifierValue(String identifierValue) {
        this.identifierValue = identifierValue;
    }

}
