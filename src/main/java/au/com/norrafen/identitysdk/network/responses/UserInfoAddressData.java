/*
 * Immutable, serializable address record holding identifiers, purpose, free-form address lines and
 * structured parts such as unit, level, street, suburb, postcode, state and country. Every value
 * is set once through a single constructor and read back through getters, so a changed address
 * means building a new instance. All parts are strings except the linked-account count. Nothing is
 * validated or defaulted, so any value may be null.
 */
package au.com.norrafen.identitysdk.network.responses;

import java.io.Serializable;

public class UserInfoAddressData implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes; changing it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6911746787825767641L;

    /**
     * Final fields are assigned only in the constructor, so an instance never changes once built.
     */
    private final String id;
    private final String purpose;
    /**
     * Free-form lines are stored alongside the structured parts below; nothing here keeps the two
     * forms consistent with each other.
     */
    private final String addressLine1;
    private final String addressLine2;
    /**
     * Boxed Integer, so the count can be null; unboxing it without a check throws
     * NullPointerException.
     */
    private final Integer countLinkedAccounts;
    private final String propertyName;
    private final String unitType;
    private final String unitNumber;
    private final String levelNumber;
    private final String postalDeliveryType;
    private final String allotment;
    private final String poBoxNumber;
    private final String propertyNumber;
    private final String streetNumber;
    private final String streetName;
    private final String streetType;
    private final String streetTypeSuffix;
    private final String townSuburb;
    private final String postCode;
    private final String state;
    private final String country;

    /**
     * Arguments are positional and mostly strings, so swapping two of them still compiles; keep
     * call sites in the same order as the parameters.
     */
    public UserInfoAddressData(String id, String purpose, String addressLine1, String addressLine2,
                               Integer countLinkedAccounts, String propertyName, String unitType,
                               String unitNumber, String levelNumber, String postalDeliveryType,
                               String allotment, String poBoxNumber, String propertyNumber,
                               String streetNumber, String streetName, String streetType,
                               String streetTypeSuffix, String townSuburb, String postCode,
                               String state, String country) {
        // Each argument is stored as given, with no trimming, null checks or copying.
        this.id = id;
        this.purpose = purpose;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.countLinkedAccounts = countLinkedAccounts;
        this.propertyName = propertyName;
        this.unitType = unitType;
        this.unitNumber = unitNumber;
        this.levelNumber = levelNumber;
        this.postalDeliveryType = postalDeliveryType;
        this.allotment = allotment;
        this.poBoxNumber = poBoxNumber;
        this.propertyNumber = propertyNumber;
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.streetType = streetType;
        this.streetTypeSuffix = streetTypeSuffix;
        this.townSuburb = townSuburb;
        this.postCode = postCode;
        this.state = state;
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public Integer getCountLinkedAccounts() {
        return countLinkedAccounts;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getLevelNumber() {
        return levelNumber;
    }

    public String getPostalDeliveryType() {
        return postalDeliveryType;
    }

    public String getAllotment() {
        return allotment;
    }

    public String getPoBoxNumber() {
        return poBoxNumber;
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetType() {
        return streetType;
    }

    public String getStreetTypeSuffix() {
        return streetTypeSuffix;
    }

    public String getTownSuburb() {
        return townSuburb;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

}
