/*
 * Immutable merchant address: every field is final and set only through the constructor, which
 * copies its eleven arguments straight across.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

public class AddressDto {
    public final String addressType;
    public final String line1;
    public final String line2;
    public final String state;
    public final String postcode;
    public final String suburb;
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    public final String longitude;
    public final String latitude;
    /**
     * The one non-string field; being primitive, it can never be null.
     */
    public final boolean isMappable;
    public final String formattedAddressString;
    public final String locatedInName;

    /**
     * Arguments are positional and mostly strings, so a swapped pair such as longitude and
     * latitude still compiles.
     */
    public AddressDto(String addressType, String line1, String line2, String state, String postcode, String suburb, String longitude, String latitude, boolean isMappable, String formattedAddressString, String locatedInName) {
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
}
