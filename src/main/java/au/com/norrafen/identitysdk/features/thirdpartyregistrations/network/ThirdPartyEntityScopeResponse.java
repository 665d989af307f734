/*
 * Gson writes the reference, label and description keys straight into the private fields, without
 * setters. Only getters are exposed, and each value is null when its key was missing.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One scope definition: the reference that registrations name in their scope keys, and its text.
 */
public class ThirdPartyEntityScopeResponse implements Serializable {

    @SerializedName("reference")
    private String reference;

    @SerializedName("label")
    private String label;

    @SerializedName("description")
    private String description;

    public String getReference() {
        return reference;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }
}
