/*
 * Turns an API response's status, messages, validation errors and extra data into a Throwable
 * whose public final fields hold them.
 */
package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;

import com.google.gson.JsonElement;

/**
 * Nab Connect implemantation of {@link Throwable}.
 */

public class NabConnectApiThrowable extends Throwable {

    public final String status;
    public final JsonElement extraData;
    public final ValidationError[] validationErrors;
    public final String[] warningMessages;
    public final String[] businessErrors;
    public final String warningMessage;
    public final String alertMessage;
    public final String businessError;


    /**
     * No cause is attached, so getCause returns null.
     */
    public NabConnectApiThrowable(ConnectApiResponse<?> connectApiResponse) {
        this(connectApiResponse, null);
    }

    /**
     * Each field is read from the response when this runs, so a null response throws a
     * NullPointerException; the arrays and the JSON element are the response's own objects, not
     * copies, so later changes to them show here.
     */
    public NabConnectApiThrowable(final ConnectApiResponse<?> connectApiResponse, final Throwable cause) {
        super(cause);
        this.status = connectApiResponse.status;
        this.extraData = connectApiResponse.extraData;
        this.validationErrors = connectApiResponse.validationErrors;
        this.warningMessages = connectApiResponse.warningMessages;
        this.businessErrors = connectApiResponse.businessErrors;
        this.warningMessage = connectApiResponse.warningMessage;
        this.alertMessage = connectApiResponse.alertMessage;
        this.businessError = connectApiResponse.businessError;

    }
}
