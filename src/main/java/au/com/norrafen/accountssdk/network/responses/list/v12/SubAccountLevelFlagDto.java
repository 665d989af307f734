/*
 * A flag on a sub-account as identifier and value strings, shaped like AccountLevelFlagDto.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

public class SubAccountLevelFlagDto {
    public String identifier;
    public String value;
}
