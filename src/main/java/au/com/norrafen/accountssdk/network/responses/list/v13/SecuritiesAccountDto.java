/*
 * Securities-specific detail nested in an account record: the legal entity's id, name and
 * nickname, plus its sub-accounts.
 */
package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Securities Account
 */
public class SecuritiesAccountDto {

    @SerializedName("legalEntityId")
    public String legalEntityId;

    @SerializedName("legalEntityName")
    public String legalEntityName;

    @SerializedName("legalEntityNickname")
    public String legalEntityNickname;

    /**
     * Stays null when the JSON omits this key, so check before iterating.
     */
    @SerializedName("subAccounts")
    public List<SecuritiesSubAccountDto> subAccounts;
}
