/*
 * Body of an alias request. It holds primary and secondary account identifiers, a history flag and
 * a contact lookup, and each value is wrapped in its own small class. AccountIdentifier2 picks a
 * type string and fills only the matching reference, based on which constructor argument is
 * present.
 */
package au.com.norrafen.request.alias;

import au.com.norrafen.account.api.response.AccountResponse;
import au.com.norrafen.model.payee.ApcaAccount;
import au.com.norrafen.account.model.CachedPayee;

public class AliasRequestBody {
    public AccountIdentifier2 primaryLookup;
    public AccountIdentifier2 secondaryLookup;

    /**
     * A boxed Boolean, so null means the flag was not set.
     */
    public Boolean includeHistory;
    public ContactLookup contactAccount;

    public static class ContactToken {
        public String token;

        public ContactToken(String token) {
            this.token = token;
        }
    }

    public static class ContactAccountToken {
        public String value;

        public ContactAccountToken(String token) {
            this.value = token;
        }
    }

    public static class ContactLookup {
        public ContactToken contactToken;

        public ContactLookup(String token) {
            // Nests the raw token one level down, as contactToken.token.
            this.contactToken = new ContactToken(token);
        }
    }

    public static class AccountIdentifier2 {
        public String type;
        public ApcaAccountRef apca;
        public AccountToken token;
        public ContactAccountToken contactAccount;

        public AccountIdentifier2(ApcaAccount apcaAccount, AccountResponse.AccountHolder accountHolder) {
            // An APCA account wins when both arguments are given. For example, (account, holder)
            // gives "accountApca". If both are null, type and every reference stay null.
            if (apcaAccount != null) {
                this.type = "accountApca";
                this.apca = new ApcaAccountRef(apcaAccount.bsb, apcaAccount.accountNumber, apcaAccount.accountName);
            } else if (accountHolder != null) {
                this.type = "accountToken";
                // The holder's holderName becomes the token value.
                this.token = new AccountToken(accountHolder.holderName);
            }
        }

        public AccountIdentifier2(CachedPayee payee) {
            this.type = "contactAccountToken";
            // The payee's code becomes the contact account token value. A null payee throws
            // NullPointerException here.
            this.contactAccount = new ContactAccountToken(payee.getCode());
        }
    }

    public static class ApcaAccountRef {
        public String bsb;
        public String accountNumber;
        public String accountName;

        public ApcaAccountRef(String bsb, String accountNumber, String accountName) {
            this.bsb = bsb;
            this.accountNumber = accountNumber;
            this.accountName = accountName;
        }
    }

    public static class AccountToken {
        public String value;

        public AccountToken(String value) {
            this.value = value;
        }
    }
}
