package au.com.norrafen.connect.sdk.identity.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The un-mapped object returned from the global config API, describing a single config item.
 */
public class GlobalConfigV2ApiResponse {

    /**
     * Each field stays null when its key is missing from the response.
     */
    @SerializedName("globalConfigId")
    public final String globalConfigId;

    @SerializedName("description")
    public final String description;

    @SerializedName("setting")
    public final String setting;

    public GlobalConfigV2ApiResponse(final String globalConfigId, final String description, final String setting) {
        this.globalConfigId = globalConfigId;
        this.description = description;
        this.setting = setting;
    }
}
