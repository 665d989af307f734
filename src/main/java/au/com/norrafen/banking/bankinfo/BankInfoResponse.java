/*
 * Public fields with no defaults, so callers must check both data and banks for null before
 * reading branches.
 */
package au.com.norrafen.banking.bankinfo;

import au.com.norrafen.account.api.entity.bankinfo.BankInfoDetails;
import au.com.norrafen.coreSdk.api.NabResponse;

/**
 * Bank info for a BSB: the matching branches are at data.banks.
 */
public class BankInfoResponse extends NabResponse {
    public BankInfoData data;

    public static class BankInfoData {
        public BankInfoDetails[] banks;
    }
}
