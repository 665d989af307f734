package au.com.norrafen.accountssdk.network.responses.list.v8;

/**
 * Accounts Account Level Flag.
 */
@Deprecated
public class AccountLevelFlagDto {

    public String identifier;

    public String value;
}
