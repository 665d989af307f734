/*
 * One securities sub-account, with identifiers, names, types and funding type as strings, and its
 * own list of sub-account-level flags.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

import java.util.List;

public class SecuritiesSubAccountDto {
    public String accountId;
    public String subAccountToken;
    public String accountNickname;
    public String subAccountType;
    public String accountName;
    public String fundingType;
    public List<SubAccountLevelFlagDto> subAccountLevelFlags;
}
