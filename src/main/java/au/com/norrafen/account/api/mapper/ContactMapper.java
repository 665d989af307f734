/*
 * Converts a payee lookup response into a list of CachedContact objects, one for each non-null
 * entry, in the entries' order. map and mapContacts give the same result, and getApiResponseType
 * names the response class to deserialize.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.payee.PayeeLookupResponse;
import au.com.norrafen.account.model.CachedContact;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class ContactMapper implements DomainMapper<PayeeLookupResponse, List<CachedContact>> {

    @Override
    public List<CachedContact> map(PayeeLookupResponse response) {
        return mapContacts(response);
    }

    @Override
    public Class<PayeeLookupResponse> getApiResponseType() {
        return PayeeLookupResponse.class;
    }

    public List<CachedContact> mapContacts(PayeeLookupResponse response) {
        List<CachedContact> objects = new ArrayList<>();
        // A null response, null data, or a null or empty entries array all give an empty list
        // rather than null, so callers can iterate the result directly.
        if (null != response && null != response.data) {
            if (null != response.data.entries && response.data.entries.length > 0) {
                for (PayeeLookupResponse.PayeeRecord entry : response.data.entries) {
                    // Null entries are skipped, so the list can be shorter than the array.
                    if (null != entry) {
                        CachedContact contact = new CachedContact();

                        contact.setMiddleName(entry.accountNumber);
                        contact.setLastName(entry.bsb);
                        contact.setFirstName(entry.name);
                        contact.setPreferred(entry.isVerified);
                        contact.setVerified(entry.isActive);
                        objects.add(contact);
                    }
                }
            }
        }
        return objects;
    }
}
