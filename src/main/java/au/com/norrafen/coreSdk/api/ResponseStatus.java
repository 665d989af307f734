/*
 * Status code, message and free-form attribute map, all public and possibly null.
 */
package au.com.norrafen.coreSdk.api;

import java.util.Map;

public class ResponseStatus {
    public String code;
    public String message;
    public Map<String, Object> messageAttributes;
}
