/*
 * Response holding payee records with name, account number, BSB, and verified and active flags.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PayeeLookupResponse extends NabResponse {
    public PayeeRecordList data;

    /**
     * These are non-static inner classes, so creating one needs an enclosing PayeeLookupResponse
     * instance.
     */
    public final class PayeeRecordList {
        public PayeeRecord[] entries;
    }

    public final class PayeeRecord {
        public String name;
        public String accountNumber;
        public String bsb;
        public boolean isVerified;
        public boolean isActive;
    }
}
