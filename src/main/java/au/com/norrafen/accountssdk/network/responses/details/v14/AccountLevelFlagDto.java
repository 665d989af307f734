/*
 * Pairs a flag identifier with its value, both kept as plain strings.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;

public class AccountLevelFlagDto {
    @NonNull
    public String identifier;
    @NonNull
    public String value;

}
