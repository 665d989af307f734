/*
 * Holds one of a user's phone entries as a mutable, serializable bean. It has a no-argument
 * constructor and a getter and setter per field, with no validation or derived values.
 * GetDetailedUserInfoMapper creates and fills one for each phone element of the detailed user-info
 * response.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import java.io.Serializable;

public class UserInfoPhone implements Serializable {
    private String id;
    private PhonePurpose purpose;
    private String countryCode;
    private String areaCode;
    private String phoneNumber;
    /**
     * Full number as supplied by the response. Nothing here keeps it in step with the country,
     * area and number fields, so changing those leaves this value as it was.
     */
    private String concatenatedPhoneNumber;
    /**
     * Wrapper type, so it can be true, false, or null when never set.
     */
    private Boolean isPrimary;

    public UserInfoPhone() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PhonePurpose getPurpose() {
        return purpose;
    }

    public void setPurpose(PhonePurpose purpose) {
        this.purpose = purpose;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getConcatenatedPhoneNumber() {
        return concatenatedPhoneNumber;
    }

    public void setConcatenatedPhoneNumber(String concatenatedPhoneNumber) {
        this.concatenatedPhoneNumber = concatenatedPhoneNumber;
    }
}
