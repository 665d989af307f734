/*
 * Gson model for version-check content: a beta flag, an upgrade message, a list of key/value
 * properties and a set of excluded SDK version strings.
 */
package au.com.norrafen.appstartupsdk.network.availability.versioncheck;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

/**
 * The model for the "version check" signed XML file.
 */
public class VersionFile {
    /**
     * This is a primitive, so an absent key leaves it false.
     */
    @SerializedName("is-beta") 
    public boolean isBeta;
    
    @SerializedName("upgrade-message") 
    public String upgradeMessage;
    
    /**
     * Stays null when the key is absent; VersionFileMapper then supplies an empty map.
     */
    @SerializedName("properties") 
    public List<VersionProperty> properties;
    
    @SerializedName("excluded-sdk-versions") 
    public Set<String> excludedSdkVersions;

    public class VersionProperty {
        @SerializedName("key") 
        public String key;
        
        @SerializedName("value") 
        public String value;
    }
}
