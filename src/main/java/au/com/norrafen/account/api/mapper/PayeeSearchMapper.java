/*
 * Turns a payee search response into ContactDetail objects, one per usable result. map casts its
 * argument and delegates to toContacts, which walks the results array in order and picks the
 * contact type from the first identifier present. It then copies the shared reference, location,
 * date and contact fields. Results that are null, have no payee or carry none of the four
 * identifiers are skipped, so the output is never null but may be shorter than the input.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.model.payee.details.PayeeDetails;
import au.com.norrafen.response.payee.PayeeSearchResponse;
import au.com.norrafen.account.model.ContactDetail;
import au.com.norrafen.account.model.PartyType;
import au.com.norrafen.account.model.RegistrationStatus;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps search results to a list of ContactDetail. The list is never null, and results keep their
 * order.
 */
public class PayeeSearchMapper implements DomainMapper {

    /**
     * The cast throws ClassCastException if another response type is passed. A null argument
     * passes the cast and gives an empty list.
     */
    @Override
    public Object map(final Object apiResponse) {
        return toContacts((PayeeSearchResponse) apiResponse);
    }

    /**
     * Tells the caller which response class this mapper expects, matching the cast in map.
     */
    @Override
    public Class<PayeeSearchResponse> getApiResponseType() {
        return PayeeSearchResponse.class;
    }

    /**
     * Map the API response (data transfer object) to the domain type.
     *
     * @param response the API response.
     * @return the domain type.
     */
    public List<ContactDetail> toContacts(final PayeeSearchResponse response) {
        // A new list is built on every call, so the caller owns it and can change it freely.
        List<ContactDetail> dst = new ArrayList<ContactDetail>();
        // Missing or empty results give an empty list rather than null.
        if (response == null || response.results == null || response.results.length <= 0) {
            return dst;
        }
        for (PayeeSearchResponse.PayeeSearchResult r : response.results) {
            // Null results and results without a payee are dropped, so the list can be shorter
            // than the results array.
            if (r == null || r.payee == null) {
                continue;
            }
            // Example: a payee with both email and phone set becomes an email contact, and its
            // phone is ignored, because the checks below run in this fixed order.
            PayeeDetails s = r.payee;
            ContactDetail detail = new ContactDetail();
            // the first present identifier decides the contact type
            if (s.email != null) {
                detail.setType("email");
                detail.setValue(s.email.value);
            } else if (s.phone != null) {
                detail.setType("phone");
                detail.setValue(s.phone.value);
                // Country code and number are set only for phones with an international part; the
                // plain value is set either way.
                if (s.phone.international != null) {
                    detail.setPhoneCountryCode(s.phone.international.countryCode);
                    detail.setPhoneNumber(s.phone.international.number);
                }
            } else if (s.businessName != null) {
                detail.setType("businessName");
                detail.setValue(s.businessName.value);
                detail.setDisplayName(s.businessName.displayName);
            } else if (s.businessNumber != null) {
                detail.setType("businessNumber");
                detail.setValue(s.businessNumber.value);
                detail.setBusinessNumberType(s.businessNumber.type);
            } else {
                // A payee with no email, phone, business name or business number is dropped
                // entirely, so none of the shared fields below are set for it.
                continue;
            }
            // The shared fields are copied only after a type has been chosen. Each setter takes
            // the source value as it is, null included, except the status, party type and dates,
            // which first pass through RegistrationStatus, PartyType and DateUtils.
            detail.setReference(s.reference);
            detail.setRegistrationStatus(RegistrationStatus.fromLabel(s.postcode));
            detail.setUnitNumber(s.unitNumber);
            detail.setPartyType(PartyType.parse(s.country));
            detail.setCountryCode(s.countryCode);
            detail.setUpdatedDate(DateUtils.parseIsoDateTime(s.streetNumber));
            detail.setCreatedDate(DateUtils.parseIsoDateTime(s.streetName));

            if (s.contact != null) {
                // The last name takes precedence. The first name is used only when the last name
                // is null, and it may itself be null.
                if (s.contact.lastName != null) {
                    detail.setContactName(s.contact.lastName);
                } else {
                    detail.setContactName(s.contact.firstName);
                }
                detail.setContactTitle(s.contact.title);
                // The three identifier fields are set together or not at all.
                if (s.contact.identifier != null) {
                    detail.setIdentifierScheme(s.contact.identifier.scheme);
                    detail.setIdentifierIssuer(s.contact.identifier.issuer);
                    detail.setIdentifierValue(s.contact.identifier.value);
                }
            }
            // Only contacts that received a type reach the list, in the same relative order as
            // their results.
            dst.add(detail);
        }
        return dst;
    }


}
