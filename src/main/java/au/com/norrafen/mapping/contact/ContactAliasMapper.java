/*
 * Builds AccountAliases from the V2 contact response with the same rules as the V1 mapper, but
 * reads ContactGroupV2 and ContactV2. map casts and delegates to mapResponse, which yields null
 * when the response or its group is missing. Otherwise it pairs a name-derived group type with one
 * AccountAlias per item.
 */
package au.com.norrafen.mapping.contact;

import androidx.annotation.Nullable;

import au.com.norrafen.payments.model.AccountAlias;
import au.com.norrafen.payments.model.AccountAliases;
import au.com.norrafen.banking.contactsv2.ContactGroupV2;
import au.com.norrafen.banking.contactsv2.ContactResponseV2;
import au.com.norrafen.banking.contactsv2.ContactV2;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

public class ContactAliasMapper implements DomainMapper {

    @Override
    public Object map(Object model) {

        // Anything other than a ContactResponseV2 fails this cast with ClassCastException.
        return mapResponse((ContactResponseV2) model);
    }

    public AccountAliases mapResponse(ContactResponseV2 contactResponse) {

        if (contactResponse != null && contactResponse.getContactGroup() != null) {

            ContactGroupV2 contactGroup = contactResponse.getContactGroup();
            return new AccountAliases(resolveAliasType(contactGroup), mapAccounts(contactGroup));
        }

        return null;
    }

    private int resolveAliasType(ContactGroupV2 contactGroup) {
        // The literal comes first, so a null group name safely falls through to 2. Only the exact
        // names "ANY_1" and "ANY_2" give 0 and 1.
        if ("ANY_1".equals(contactGroup.name)) {
            return 0;
        } else if ("ANY_2".equals(contactGroup.name)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Nullable
    private AccountAlias[] mapAccounts(ContactGroupV2 contactGroup) {
        AccountAlias[] accountAliases = null;

        // A null items array is passed on as null. An empty array gives a zero-length result.
        if (contactGroup.items != null) {
            accountAliases = new AccountAlias[contactGroup.items.length];

            for (int i = 0; i < contactGroup.items.length; i++) {
                int accountType = resolveAccountType(contactGroup.items[i]);
                // Fields are copied one for one, and the date is read only when updatedAt is
                // present.
                AccountAlias accountAlias = new AccountAlias(contactGroup.items[i].code, contactGroup.items[i].title, contactGroup.items[i].subtitle, contactGroup.items[i].type, contactGroup.items[i].description, accountType, contactGroup.items[i].updatedAt == null ? null : contactGroup.items[i].updatedAt.date, contactGroup.items[i].reference);
                accountAliases[i] = accountAlias;
            }
        }

        return accountAliases;
    }

    private int resolveAccountType(ContactV2 contactAccount) {
        // Active wins: true gives 1. An inactive contact with no reference gives 0, and one with a
        // reference gives 2.
        return contactAccount.active ? 1 : TextUtils.isEmpty(contactAccount.reference) ? 0 : 2;
    }

    @Override
    public Class<ContactResponseV2> getApiResponseType() {
        return ContactResponseV2.class;
    }
}
