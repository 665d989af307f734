/*
 * Adapts a listener of one data type so it feeds a listener of another; subclasses supply
 * onSuccess, and cached data takes that same path, so fresh and cached results are handled alike.
 */
package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;

public abstract class ForwardingNabListener<SourceT, DestinationT> implements NabListener<SourceT> {
    protected final NabListener<DestinationT> mListener;

    public ForwardingNabListener(NabListener<DestinationT> listener) {
        mListener = listener;
    }

    @Override
    public void onError(NabError<SourceT> nabError) {
        // Type, cause, response and server date carry over unchanged into an error typed for the
        // destination listener.
        NabError<DestinationT> result = new NabError.NabErrorBuilder<DestinationT>()
                .setErrorType(nabError.getErrorType())
                .setCause(nabError.getCause())
                .setNabResponse(nabError.getNabResponse())
                .setServerDate(nabError.getServerDate())
                .build();
        mListener.onError(result);
    }

    @Override
    public void onCache(SourceT data) {
        onSuccess(data);
    }
}
