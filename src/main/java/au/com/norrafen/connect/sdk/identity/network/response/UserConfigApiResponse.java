/*
 * Gson-mapped user configuration with three string settings and two boxed Boolean flags, all final
 * and set by the constructor.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import com.google.gson.annotations.SerializedName;

public class UserConfigApiResponse {
    @SerializedName("balancesValue")
    public final String balancesValue;

    @SerializedName("accountSelection")
    public final String accountSelection;

    @SerializedName("defaultPPT")
    public final String defaultPPT;

    /**
     * These are boxed Boolean rather than boolean, so a flag can be null and callers must check it
     * before unboxing to avoid a NullPointerException.
     */
    @SerializedName("searchValue")
    public final Boolean searchValue;

    @SerializedName("authoriseValue")
    public final Boolean authoriseValue;

    public UserConfigApiResponse(String balancesValue, String accountSelection, String defaultPPT, Boolean searchValue, Boolean authoriseValue) {
        this.balancesValue = balancesValue;
        this.accountSelection = accountSelection;
        this.defaultPPT = defaultPPT;
        this.searchValue = searchValue;
        this.authoriseValue = authoriseValue;
    }
}
