/*
 * Builds a MerchantDetails from a merchant-details response by copying the business fields and
 * converting contact entries, the address and opening hours through private helpers. The narrative
 * description does not come from the response. It is supplied to the constructor and written onto
 * the result whenever a response body is mapped. map returns a MerchantDetails object in every
 * case, left unpopulated when the response or its inner body is missing.
 */
package au.com.norrafen.accountssdk.network.mappers.merchant.v1.get;

import au.com.norrafen.accountssdk.domain.merchant.Address;
import au.com.norrafen.accountssdk.domain.merchant.ContactDetails;
import au.com.norrafen.accountssdk.domain.merchant.MerchantDetails;
import au.com.norrafen.accountssdk.domain.merchant.MerchantOpenTimes;
import au.com.norrafen.accountssdk.domain.merchant.OpeningHours;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.AddressDto;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.ContactDetailsDto;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.MerchantDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.MerchantDetailsResponse;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.MerchantOpenTimesDto;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.OpeningHoursDto;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import support.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsMapper implements DomainMapper<MerchantDetailsApiOutput, MerchantDetails> {

    /**
     * Set once at construction, so one mapper instance applies the same text to every response it
     * maps; a different narrative needs a new mapper.
     */
    private String mNarrativeDescription;

    public MerchantDetailsMapper(String narrativeDescription) {
        mNarrativeDescription = narrativeDescription;
    }

    @Override
    public MerchantDetails map(MerchantDetailsApiOutput response) {
        // Created before the null checks so that a missing response still yields an object rather
        // than null, with no setter called and every field left at its default.
        MerchantDetails merchantDetails = new MerchantDetails();
        if (response != null && response.merchantDetailsResponse != null) {

            MerchantDetailsResponse merchantResponse = response.merchantDetailsResponse;
            merchantDetails.setAbn(merchantResponse.abn);
            merchantDetails.setBusinessLogo(merchantResponse.businessLogo);
            merchantDetails.setBusinessName(merchantResponse.businessName);
            merchantDetails.setBusinessURI(merchantResponse.businessURI);
            merchantDetails.setGSTRegistered(merchantResponse.isGSTRegistered);
            // Stays empty when contactInformation is null or empty, so setContactDetails always
            // receives a list.
            List<ContactDetails> contactDetails = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(merchantResponse.contactInformation)) {
                for (ContactDetailsDto contactDetailsDto : merchantResponse.contactInformation) {
                    contactDetails.add(new ContactDetails(
                            fromContactTypeDto(contactDetailsDto.contactType),
                            contactDetailsDto.value,
                            contactDetailsDto.displayValue));
                }
            }

            // Each OpeningHoursDto becomes one OpeningHours, in source order, and a null or empty
            // source gives an empty list.
            List<OpeningHours> openingHoursList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(merchantResponse.openingHours)) {
                for (OpeningHoursDto openingHoursDto : merchantResponse.openingHours) {
                    openingHoursList.add(fromOpenHoursDto(openingHoursDto));
                }
            }

            merchantDetails.setContactDetails(contactDetails);
            merchantDetails.setAddress(fromAddressDto(merchantResponse.address));
            merchantDetails.setOpeningHours(openingHoursList);
            merchantDetails.setCategories(merchantResponse.categories);
            merchantDetails.setAlias(merchantResponse.alias);
            // The narrative description is applied only on this path; a missing response body
            // leaves it unset.
            merchantDetails.setNarrativeDescription(mNarrativeDescription);

            // Both returns hand back the same object, and the only difference is whether its
            // fields were filled.
            return merchantDetails;
        }

        return merchantDetails;
    }

    @Override
    public Class<MerchantDetailsApiOutput> getApiResponseType() {
        return MerchantDetailsApiOutput.class;
    }

    private ContactDetails.ContactType fromContactTypeDto(String contactTypeDto) {
        // Defaults to UNKNOWN for null or unrecognised input. Matching is exact and case-sensitive
        // against the enum constant names, so a lowercase variant of a constant's name falls to
        // UNKNOWN, and null never equals a name.
        ContactDetails.ContactType contactType = ContactDetails.ContactType.UNKNOWN;
        for (ContactDetails.ContactType cT : ContactDetails.ContactType.values()) {
            if (cT.name().equals(contactTypeDto)) {
                contactType = cT;
                break;
            }
        }

        return contactType;
    }

    private Address fromAddressDto(AddressDto addressDto) {
        if (addressDto != null) {
            Double longitude = null;
            Double latitude = null;
            String longitudeParamString;
            String latitudeParamString;

            // Coordinates are parsed only when both strings are present; if either is missing,
            // both stay null.
            if ((addressDto.latitude != null) && (addressDto.longitude != null)) {
                latitudeParamString = addressDto.latitude;
                longitudeParamString = addressDto.longitude;

                // Latitude is parsed first, so a bad longitude leaves latitude set. For example,
                // "-33.86" and "abc" give latitude -33.86 and a null longitude.
                try {
                    latitude = Double.parseDouble(latitudeParamString);
                    longitude = Double.parseDouble(longitudeParamString);
                } catch (NumberFormatException numberFormatEx) {
                    // A parse failure is only logged, and the address is still built with whatever
                    // coordinates parsed.
                    Logger.d("Invalid latitude/longitude");
                }
            }

            // Longitude is passed before latitude, so keep this argument order in step with the
            // Address constructor.
            return new Address(addressDto.addressType,
                    addressDto.line1,
                    addressDto.line2,
                    addressDto.state,
                    addressDto.postcode,
                    addressDto.suburb,
                    longitude,
                    latitude,
                    addressDto.isMappable,
                    addressDto.formattedAddressString,
                    addressDto.locatedInName);
        }

        // A null address DTO gives a null address on the merchant.
        return null;
    }

    private OpeningHours fromOpenHoursDto(OpeningHoursDto openingHoursDto) {
        List<MerchantOpenTimes> times = new ArrayList<>();
        // Each entry must be non-null because its fields are read directly; a null or empty times
        // list gives an empty list of MerchantOpenTimes.
        if (CollectionUtils.isNotEmpty(openingHoursDto.times)) {
            for (MerchantOpenTimesDto openTimesDto : openingHoursDto.times) {
                times.add(new MerchantOpenTimes(openTimesDto.open, openTimesDto.close));
            }
        }
        return new OpeningHours(openingHoursDto.dayOfWeek, openingHoursDto.status, times);
    }
}
