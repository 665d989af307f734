/*
 * Gson-mapped list of label and value config entries; the list field and each entry's fields are
 * final and set only through the constructors.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class GlobalConfigApiResponse {

    @SerializedName("configValues")
    public final ConfigEntry[] configValues;

    public GlobalConfigApiResponse(ConfigEntry[] configValues) {
        this.configValues = configValues;

    }

    /**
     * Pairs the JSON label with its value, both kept as strings.
     */
    public static class ConfigEntry {
        @SerializedName("label")
        public final String label;

        @SerializedName("value")
        public final String value;

        public ConfigEntry(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }
}
