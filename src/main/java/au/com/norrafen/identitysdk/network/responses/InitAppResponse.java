/*
 * Response listing app attributes as identifier and value string pairs, held in a public array.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class InitAppResponse extends NabResponse {

    public AppAttributes[] appAttributes;

    public static class AppAttributes {
        public String identifier;
        public String value;
    }
}
