/*
 * One sub-account flag, an identifier and value string pair, read from JSON by Gson.
 */
package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

public class SubAccountLevelFlagDto {

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("value")
    public String value;
}
