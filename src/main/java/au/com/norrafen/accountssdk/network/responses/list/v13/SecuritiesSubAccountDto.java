/*
 * One sub-account of a securities account: its names, id, type, funding type, token and flag list,
 * each bound to a JSON key.
 */
package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecuritiesSubAccountDto {
    @SerializedName("accountNickname")
    public String accountNickname;

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("subAccountType")
    public String subAccountType;

    @SerializedName("fundingType")
    public String fundingType;

    @SerializedName("subAccountToken")
    public String subAccountToken;

    /**
     * Same identifier/value shape as account-level flags, but a separate type.
     */
    @SerializedName("subAccountLevelFlags")
    public List<SubAccountLevelFlagDto> subAccountLevelFlags;

    @SerializedName("accountName")
    public String accountName;
}
