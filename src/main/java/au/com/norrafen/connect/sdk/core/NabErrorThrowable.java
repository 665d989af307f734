/*
 * Wraps an error object in a Throwable, taking the error's own cause as its cause; a null error
 * throws on construction.
 */
package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.coreSdk.api.NabError;

/**
 * Class that wraps a NabError into a Throwable.
 */

public class NabErrorThrowable extends Throwable {
    private final NabError nabError;

    public NabErrorThrowable(NabError nabError) {
        super();
        this.nabError = nabError;
        initCause(nabError.getCause());
    }

    public NabError getNabError() {
        return nabError;
    }
}
