/*
 * Gson-mapped postal address whose fields are all free-text Strings, read and written through
 * plain getters and setters with no validation.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An address used in {@link UserBriefInfo}.
 */
public class Address implements Serializable {

    /**
     * Each SerializedName repeats its field's name, so renaming a Java field leaves the JSON key
     * unchanged.
     */
    @SerializedName("addressType")
    private String addressType;
    @SerializedName("line1")
    private String line1;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("postCode")
    private String postCode;
    @SerializedName("country")
    private String country;

    /**
     * Returns the raw text from JSON; unlike UserInfoAddress, no AddressPurpose conversion happens
     * here.
     */
    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * Country is whatever text the JSON supplies; no code format is enforced.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
