/*
 * A flag on an account, given as an identifier and a value, both strings.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

public class AccountLevelFlagDto {
    public String identifier;
    public String value;
}
