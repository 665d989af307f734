/*
 * Gson model for decommission content. Each field is a string mapped from its JSON key, and absent
 * keys stay null.
 */
package au.com.norrafen.appstartupsdk.network.availability.versioncheck;

import com.google.gson.annotations.SerializedName;

/**
 * The model for the "de-commissioned" signed XML file.
 */
public class DecommissionFile {
    @SerializedName("decommissioned-date")
    public String decommissionedDate;
    @SerializedName("message")
    public String message;
    @SerializedName("alternative-url")
    public String alternativeUrl;
    @SerializedName("alternative-url-title")
    public String alternativeUrlTitle;
}
