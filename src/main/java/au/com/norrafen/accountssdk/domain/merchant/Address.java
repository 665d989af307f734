/*
 * Immutable, serializable value object for a merchant address: all eleven fields are final and set
 * once by the constructor, and each getter returns its field unchanged.
 */
package au.com.norrafen.accountssdk.domain.merchant;

import java.io.Serializable;

public class Address implements Serializable {

    private final String addressType;
    private final String line1;
    private final String line2;
    private final String state;
    private final String postcode;
    private final String suburb;
    /**
     * Boxed Double, so longitude and latitude may be null where a primitive would force a value;
     * unboxing a null one throws NullPointerException.
     */
    private final Double longitude;
    private final Double latitude;
    /**
     * Primitive boolean, so unlike the coordinates it always holds a value.
     */
    private final boolean isMappable;
    private final String formattedAddressString;
    private final String locatedInName;

    @SuppressWarnings("checkstyle:parameternumber")
    public Address(String addressType, String line1, String line2, String state, String postcode, String suburb,
                   Double longitude, Double latitude, boolean isMappable, String formattedAddressString,
                   String locatedInName) {
        this.addressType = addressType;
        this.line1 = line1;
        this.line2 = line2;
        this.state = state;
        this.postcode = postcode;
        this.suburb = suburb;
        this.longitude = longitude;
        this.latitude = latitude;
        this.isMappable = isMappable;
        this.formattedAddressString = formattedAddressString;
        this.locatedInName = locatedInName;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getSuburb() {
        return suburb;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public boolean isMappable() {
        return isMappable;
    }

    public String getFormattedAddressString() {
        return formattedAddressString;
    }

    public String getLocatedInName() {
        return locatedInName;
    }
}
