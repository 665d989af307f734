/*
 * Turns a ContactResponse into an AccountAliases object. map casts its untyped input and hands it
 * to mapResponse. mapResponse reads the contact group, picks a group-level alias type from the
 * group name, and turns each contact item into an AccountAlias with a derived account type. It
 * returns null when the response or its group is absent. getApiResponseType names the response
 * class this mapper expects.
 */
package au.com.norrafen.mapping.account;

import androidx.annotation.Nullable;

import au.com.norrafen.payments.model.AccountAlias;
import au.com.norrafen.payments.model.AccountAliases;
import au.com.norrafen.banking.contacts.Contact;
import au.com.norrafen.banking.contacts.ContactGroup;
import au.com.norrafen.banking.contacts.ContactResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

public class AccountAliasMapper implements DomainMapper {
    @Override
    public Object map(Object model) {

        // The cast throws ClassCastException for any other type; a null model passes the cast and
        // mapResponse returns null.
        return mapResponse((ContactResponse) model);
    }

    public AccountAliases mapResponse(ContactResponse contactResponse) {

        if (contactResponse != null && contactResponse.getContactGroup() != null) {

            ContactGroup contactGroup = contactResponse.getContactGroup();
            return new AccountAliases(resolveAliasType(contactGroup), mapAccounts(contactGroup));
        }

        return null;
    }

    private int resolveAliasType(ContactGroup contactGroup) {
        // "ANY_1" gives 0, "ANY_2" gives 1, and any other name gives 2, including null. equals is
        // called on the literal, so a null name cannot throw.
        if ("ANY_1".equals(contactGroup.name)) {
            return 0;
        } else if ("ANY_2".equals(contactGroup.name)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Nullable
    private AccountAlias[] mapAccounts(ContactGroup contactGroup) {
        AccountAlias[] accountAliases = null;

        // Null items give a null array, not an empty one. Item i becomes alias i, so order is
        // kept.
        if (contactGroup.items != null) {
            accountAliases = new AccountAlias[contactGroup.items.length];

            for (int i = 0; i < contactGroup.items.length; i++) {
                int accountType = resolveAccountType(contactGroup.items[i]);
                // A missing updatedAt gives a null date instead of a NullPointerException.
                AccountAlias accountAlias = new AccountAlias(contactGroup.items[i].code, contactGroup.items[i].title, contactGroup.items[i].subtitle, contactGroup.items[i].type, contactGroup.items[i].description, accountType, contactGroup.items[i].updatedAt == null ? null : contactGroup.items[i].updatedAt.date, contactGroup.items[i].reference);
                accountAliases[i] = accountAlias;
            }
        }

        return accountAliases;
    }

    private int resolveAccountType(Contact contactAccount) {
        // An active contact is 1 whatever its reference. An inactive one is 0 if TextUtils calls
        // its reference empty, else 2. For example, active=false with reference "R1" gives 2.
        return contactAccount.active ? 1 : TextUtils.isEmpty(contactAccount.reference) ? 0 : 2;
    }

    @Override
    public Class<ContactResponse> getApiResponseType() {
        return ContactResponse.class;
    }
}
