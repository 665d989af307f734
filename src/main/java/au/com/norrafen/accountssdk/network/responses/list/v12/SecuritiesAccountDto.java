/*
 * Securities detail giving the legal entity's id, name and nickname, plus a list of sub-accounts.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

import java.util.List;

public class SecuritiesAccountDto {
    public String legalEntityId;
    public String legalEntityName;
    public String legalEntityNickname;
    public List<SecuritiesSubAccountDto> subAccounts;
}
