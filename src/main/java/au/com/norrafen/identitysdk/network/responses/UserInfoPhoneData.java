/*
 * Immutable, serializable phone record with an id, purpose and primary flag. It holds country
 * code, area code and number separately, and also a pre-joined full number.
 */
package au.com.norrafen.identitysdk.network.responses;

import java.io.Serializable;

public class UserInfoPhoneData implements Serializable {

    private static final long serialVersionUID = -2788612522266802840L;

    private final String id;
    private final String purpose;
    private final String countryCode;
    private final String areaCode;
    private final String phoneNumber;
    /**
     * Stored as given rather than built from the three parts, so nothing keeps it matching them.
     */
    private final String concatenatedPhoneNumber;
    /**
     * Boxed, so primary may be null as well as true or false.
     */
    private final Boolean isPrimary;

    /**
     * All string parameters are positional, so swapping codes or numbers at a call site compiles
     * silently.
     */
    public UserInfoPhoneData(String id, String purpose, String countryCode, String areaCode, String phoneNumber,
                             String concatenatedPhoneNumber, Boolean isPrimary) {
        this.id = id;
        this.purpose = purpose;
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
        this.concatenatedPhoneNumber = concatenatedPhoneNumber;
        this.isPrimary = isPrimary;
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public String getConcatenatedPhoneNumber() {
        return concatenatedPhoneNumber;
    }

}
