/*
 * Pairs a field name with its validation message for ConnectApiResponse.validationErrors.
 */
package au.com.norrafen.connect.sdk.core.network.response;

public class ValidationError {
    public String fieldName;
    public String message;
}
