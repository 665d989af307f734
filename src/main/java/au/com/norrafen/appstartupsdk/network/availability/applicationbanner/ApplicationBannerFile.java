/*
 * Gson model for the application banner content: one nested banner object whose hyphenated JSON
 * keys map onto Java fields through SerializedName.
 */
package au.com.norrafen.appstartupsdk.network.availability.applicationbanner;

import com.google.gson.annotations.SerializedName;

/**
 * The model for the "application banner" signed XML file.
 */
public class ApplicationBannerFile {
    public Banner banner;

    public static class Banner {
        public String message;
        @SerializedName("alternative-url")
        public String alternativeUrl;
        @SerializedName("alternative-url-title")
        public String alternativeUrlTitle;
        /**
         * This is a primitive, so an absent key leaves it false.
         */
        @SerializedName("pre-logon-available")
        public boolean preLoginAvailable;
    }
}
