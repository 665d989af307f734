/*
 * Generic response envelope that holds a status string and single and plural message fields. It
 * also carries business and validation errors, the typed payload in data and any further JSON,
 * left unparsed, in extraData.
 */
package au.com.norrafen.connect.sdk.core.network.response;

import com.google.gson.JsonElement;

public class ConnectApiResponse<T> {
    /**
     * ConnectResponseHandler treats a body as a business success only when this is exactly
     * "SUCCESS".
     */
    public String status;
    public String timeExecuted;

    public String warningMessage;
    public String informationMessage;
    public String confirmationMessage;
    public String alertMessage;

    public String[] warningMessages;
    public String[] informationMessages;
    public String[] confirmationMessages;

    public String businessError;
    public String[] businessErrors;

    public ValidationError[] validationErrors;

    public T data;
    public JsonElement extraData;
}
