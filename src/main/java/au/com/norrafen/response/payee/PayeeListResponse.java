/*
 * Response holding, under data, a list of payee entries, each with an account number and a name.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PayeeListResponse extends NabResponse {
    public PayeeList data;

    public static final class PayeeList {
        public PayeeListEntry[] entries;
    }

    public static final class PayeeListEntry {
        public String accountNumber;
        public String name;
    }
}
