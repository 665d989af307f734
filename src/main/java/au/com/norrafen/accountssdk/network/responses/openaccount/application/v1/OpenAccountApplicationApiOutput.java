package au.com.norrafen.accountssdk.network.responses.openaccount.application.v1;

import au.com.norrafen.coreSdk.api.NabResponse;

/**
 * Wraps one ApplicationResponse in a subclass of the core SDK response type. The reference is
 * final and may be null.
 */
public class OpenAccountApplicationApiOutput extends NabResponse {
    public final ApplicationResponse applicationResponse;

    public OpenAccountApplicationApiOutput(ApplicationResponse applicationResponse) {
        this.applicationResponse = applicationResponse;
    }
}
