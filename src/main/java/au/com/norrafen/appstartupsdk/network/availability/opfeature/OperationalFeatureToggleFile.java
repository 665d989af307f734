package au.com.norrafen.appstartupsdk.network.availability.opfeature;

import com.google.gson.annotations.SerializedName;

/**
 * The model for the "Operational Feature Toggle" signed XML file.
 */
public class OperationalFeatureToggleFile {
    /**
     * Stays null when the "versions" key is absent, and the mapper passes it on unchanged.
     */
    @SerializedName("versions")
    public String[] versions;
}
