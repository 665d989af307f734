/*
 * Converts a payee profile response into an ItemCollection. Each contact with an email becomes a
 * label pair of email and phone, the first and last names fill the header and footer, the address
 * supplies the prefix and suffix, and an alert message becomes the footnote. map casts its
 * argument and hands it to toSummary, so any other argument type fails with a ClassCastException.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.payee.PayeeProfileResponse;
import au.com.norrafen.account.model.ItemCollection;
import au.com.norrafen.account.model.LabelPair;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class SummaryMapper implements DomainMapper {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object map(final Object apiResponse) {
        return toSummary((PayeeProfileResponse) apiResponse);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<PayeeProfileResponse> getApiResponseType() {
        return PayeeProfileResponse.class;
    }

    /**
     * Map the API response (data transfer object) to the domain type.
     *
     * @param response the API response.
     * @return the domain type.
     */
    public ItemCollection toSummary(final PayeeProfileResponse response) {
        // A null response or null profile still yields a new, empty collection, never null.
        final ItemCollection item = new ItemCollection();
        final List<LabelPair> list = new ArrayList<>();
        if ((response != null) && (response.profile != null)) {
            final PayeeProfileResponse.PayeeProfile src = response.profile;
            // if contacts
            if (src.contacts != null && src.contacts.length > 0) {
                // for each contact
                for (PayeeProfileResponse.ContactDetails2 contact : src.contacts) {
                    // Null contacts and contacts without an email are skipped; a contact with an
                    // email but no phone is kept with a null value.
                    if (contact == null || contact.email == null) {
                        continue;
                    }
                    LabelPair e = new LabelPair();
                    e.setName(contact.email);
                    e.setValue(contact.phone);
                    list.add(e);
                }
                // Items are set only when the array is non-empty, and the list may be empty if
                // every contact was skipped.
                item.setItems(list);
            }
            if (src.name != null) {
                item.setHeader(src.name.firstName);
                item.setFooter(src.name.lastName);
            }
            if (src.address != null) {
                // the preferred prefix wins over the plain one
                if (src.address.preferredPrefix != null)
                    item.setPrefix(src.address.preferredPrefix);
                else
                    item.setPrefix(src.address.prefix);
                item.setSuffix(src.address.suffix);
            }
            if (src.alert != null) {
                item.setFootnote(src.alert.message);
            }
        }
        return item;
    }


}
