/*
 * Immutable merchant profile: name, logo, link, aliases, categories, ABN, GST flag, contacts,
 * address and opening hours, all final and set once by the constructor.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

import java.util.List;

public class MerchantDetailsResponse {
    public final String businessName;
    public final String businessLogo;
    public final String businessURI;
    /**
     * List fields keep the very list the caller passed, so later changes to that list show through
     * here.
     */
    public final List<String> alias;
    public final List<String> categories;
    public final String abn;
    public final boolean isGSTRegistered;
    public final List<ContactDetailsDto> contactInformation;
    public final AddressDto address;
    public final List<OpeningHoursDto> openingHours;

    /**
     * Ten positional arguments exceed the style checker's parameter limit, hence the suppression;
     * argument order must match the fields.
     */
    @SuppressWarnings("checkstyle:parameternumber")
    public MerchantDetailsResponse(String businessName, String businessLogo, String businessURI, List<String> alias, List<String> categories, String abn, boolean isGSTRegistered, List<ContactDetailsDto> contactInformation, AddressDto address, List<OpeningHoursDto> openingHours) {
        this.businessName = businessName;
        this.businessLogo = businessLogo;
        this.businessURI = businessURI;
        this.alias = alias;
        this.categories = categories;
        this.abn = abn;
        this.isGSTRegistered = isGSTRegistered;
        this.contactInformation = contactInformation;
        this.address = address;
        this.openingHours = openingHours;
    }
}
