/*
 * Serializable mutable record of one address, holding two free-text lines alongside structured
 * parts such as unit, level, street, suburb, postcode and state, plus a purpose and a
 * linked-account count. Every field is set and read through plain getters and setters with no
 * validation, so the free-text lines and the structured parts are not kept consistent with each
 * other.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import java.io.Serializable;

/**
 * An individual address.
 */
public class UserInfoAddress implements Serializable {

    private String id;
    /**
     * Holds an AddressPurpose rather than text; a string can be converted with
     * AddressPurpose.parse, which gives null for blank input and throws for unknown names.
     */
    private AddressPurpose purpose; // Home/work/etc
    /**
     * Free-text lines held independently of the structured fields below; setting one does not
     * update the others.
     */
    private String addressLine1;
    private String addressLine2;
    /**
     * Boxed Integer, so null means no count was supplied, distinct from a count of 0.
     */
    private Integer countLinkedAccounts; // Count linked accounts
    private String propertyName;
    private String unitType;
    private String unitNumber;
    private String levelNumber;
    /**
     * Postal delivery type and PO box number sit beside the street fields, with nothing enforcing
     * that only one kind is filled.
     */
    private String postalDeliveryType;
    private String allotment;
    private String poBoxNumber;
    /**
     * Property, street and unit numbers are Strings, so non-numeric text is stored as given.
     */
    private String propertyNumber;
    private String streetNumber;
    private String streetName;
    private String streetType;
    private String streetTypeSuffix;
    private String townSuburb;
    /**
     * Postcode, state and country are plain Strings with no format or code check.
     */
    private String postCode;
    private String state;
    private String country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressPurpose getPurpose() {
        return purpose;
    }

    /**
     * Accepts null, which is what AddressPurpose.parse returns for blank text.
     */
    public void setPurpose(AddressPurpose purpose) {
        this.purpose = purpose;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public Integer getCountLinkedAccounts() {
        return countLinkedAccounts;
    }

    /**
     * Accepts null as well as any integer, negatives included, since nothing checks the value.
     */
    public void setCountLinkedAccounts(Integer countLinkedAccounts) {
        this.countLinkedAccounts = countLinkedAccounts;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(String levelNumber) {
        this.levelNumber = levelNumber;
    }

    public String getPostalDeliveryType() {
        return postalDeliveryType;
    }

    public void setPostalDeliveryType(String postalDeliveryType) {
        this.postalDeliveryType = postalDeliveryType;
    }

    public String getAllotment() {
        return allotment;
    }

    public void setAllotment(String allotment) {
        this.allotment = allotment;
    }

    public String getPoBoxNumber() {
        return poBoxNumber;
    }

    public void setPoBoxNumber(String poBoxNumber) {
        this.poBoxNumber = poBoxNumber;
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public void setPropertyNumber(String propertyNumber) {
        this.propertyNumber = propertyNumber;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetType() {
        return streetType;
    }

    public void setStreetType(String streetType) {
        this.streetType = streetType;
    }

    public String getStreetTypeSuffix() {
        return streetTypeSuffix;
    }

    public void setStreetTypeSuffix(String streetTypeSuffix) {
        this.streetTypeSuffix = streetTypeSuffix;
    }

    public String getTownSuburb() {
        return townSuburb;
    }

    public void setTownSuburb(String townSuburb) {
        this.townSuburb = townSuburb;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
