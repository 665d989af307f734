/*
 * Holds one sub-account under a securities account: its token, ids, names, type and funding type,
 * plus a map of string flags keyed by the FLAG_ constants. setSubAccountLevelFlag writes "Y" or
 * removes the key. isSubAccountLevelFlag treats any stored value equal to "Y", ignoring case, as
 * set.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/** Class representing sub account model. */
public class SubAccount {

    /**
     * Keys into subAccountLevelFlags, each read through isSubAccountLevelFlag.
     */
    public static final String FLAG_IS_EQUITY_ELIGIBLE = "isEquityEligible";
    public static final String FLAG_IS_PARTLY_PAID_ELIGIBLE = "isPartlyPaidEligible";
    public static final String FLAG_IS_MFUND_ELIGIBLE = "isMFundEligible";
    public static final String FLAG_IS_WARRANT_ELIGIBLE = "isWarrantEligible";
    public static final String FLAG_IS_ETO_ELIGIBLE = "isEtoEligible";
    public static final String FLAG_IS_DEFAULT_ACCOUNT = "isDefaultAccount";
    public static final String FLAG_IS_PREFERRED_ACCOUNT = "isPreferredAccount";

    public static final String FLAG_IS_ELIGIBLE_TO_BUY = "isEligibleToBuy";
    public static final String FLAG_IS_ELIGIBLE_TO_SELL = "isEligibleToSell";

    private String subAccountToken;

    private String accountId;

    private String accountName;

    private String accountNickname;

    private SubAccountType subAccountType;

    private String fundingType;

    /**
     * Final and never null; the setters change its contents, never the reference.
     */
    private final Map<String, String> subAccountLevelFlags = new HashMap<>();

    @Nullable
    public String getSubAccountToken() {
        return subAccountToken;
    }

    public void setSubAccountToken(String paramSubAccountToken) {
        this.subAccountToken = paramSubAccountToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String paramAccountId) {
        this.accountId = paramAccountId;
    }

    /** The sub account name for front end display in the account name section.*/
    @Nullable
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String paramAccountName) {
        this.accountName = paramAccountName;
    }

    @Nullable
    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String paramAccountNickname) {
        this.accountNickname = paramAccountNickname;
    }

    @Nullable
    public SubAccountType getSubAccountType() {
        return subAccountType;
    }

    public void setSubAccountType(SubAccountType paramSubAccountType) {
        this.subAccountType = paramSubAccountType;
    }

    @Nullable
    public String getFundingType() {
        return fundingType;
    }

    public void setFundingType(@Nullable String paramFndingType) {
        this.fundingType = paramFndingType;
    }

    /**
     * Returns the live map, so puts through it change this sub-account's flags.
     */
    @NonNull
    public Map<String, String> getSubAccountLevelFlags() {
        return subAccountLevelFlags;
    }
    /**
     * Replaces all flags by clearing the map, then copying entries from the argument, so null or
     * an empty map leaves no flags.
     */
    public void setSubAccountLevelFlags(@Nullable Map<String, String> paramSubAccountLevelFlags) {
        this.subAccountLevelFlags.clear();
        if (CollectionUtils.isNotEmpty(paramSubAccountLevelFlags)) {
            this.subAccountLevelFlags.putAll(paramSubAccountLevelFlags);
        }
    }

    /**
     * True only when the stored value equals "Y" ignoring case; a missing key, "N" or any other
     * text gives false.
     */
    public boolean isSubAccountLevelFlag(final String flagParam) {
        return "Y".equalsIgnoreCase(this.subAccountLevelFlags.get(flagParam));
    }

    public void setSubAccountLevelFlag(String flag, boolean value) {
        if (value) {
            this.subAccountLevelFlags.put(flag, "Y");
        } else {
            // Clearing removes the key rather than storing "N", so an unset flag and a cleared one
            // look the same in the map.
            this.subAccountLevelFlags.remove(flag);
        }
    }


}
