/*
 * Turns each error callback into an event object and posts it to an Otto Bus through the supplied
 * executor, so posting happens on whatever thread that executor uses. Six of the nine callbacks
 * discard the incoming error and post a fresh event of a fixed type. Invalid-user and session
 * errors wrap the error, and unauthorized passes on only whether an error was given.
 */
package au.com.norrafen.connect.common.base;

import au.com.norrafen.connect.common.ParamRunnable;
import au.com.norrafen.connect.error.ConcurrentUserError;
import au.com.norrafen.connect.error.ErrorHandler;
import au.com.norrafen.connect.error.ErrorHolder;
import au.com.norrafen.connect.error.GenericError;
import au.com.norrafen.connect.error.SSLError;
import au.com.norrafen.connect.error.SessionError;
import au.com.norrafen.connect.error.SessionTimeoutError;
import au.com.norrafen.connect.error.TimeoutError;
import au.com.norrafen.coreSdk.api.NabError;

import com.squareup.otto.Bus;

import java.util.concurrent.Executor;

public class ErrorEventPublisher implements ErrorHandler {

    private Bus bus;
    private Executor executor;

    public ErrorEventPublisher(Bus bus, Executor executor) {
        this.bus = bus;
        this.executor = executor;
    }

    protected void postEvent(final Object obj) {
        // ParamRunnable carries the event into the task; the post happens when the executor runs
        // the task, not necessarily during this call.
        executor.execute(new ParamRunnable<Object>(obj) {
            @Override
            public void run() {
                bus.post(getParam());
            }
        });
    }

    @Override
    public void onTimeoutError(NabError errorMessage) {
        postEvent(new TimeoutError());
    }

    @Override
    public void onGenericError(NabError errorMessage) {
        postEvent(new GenericError());
    }

    /**
     * Server errors map to the same GenericError as generic and conversion failures, so
     * subscribers cannot tell these three cases apart.
     */
    @Override
    public void onInternalServerError(NabError errorMessage) {
        postEvent(new GenericError());
    }

    @Override
    public void onInvalidUser(NabError errorMessage) {
        postEvent(new ErrorHolder(errorMessage));
    }

    @Override
    public void onUserUnauthorized(NabError errorMessage) {
        // Only the presence of an error is forwarded: a null error gives
        // SessionTimeoutError(false), and any non-null one gives true.
        postEvent(new SessionTimeoutError(errorMessage != null));
    }

    @Override
    public void onSessionError(NabError errorMessage) {
        postEvent(new SessionError(errorMessage));
    }

    @Override
    public void onConcurrentUser(NabError errorMessage) {
        postEvent(new ConcurrentUserError());
    }

    @Override
    public void onConversionError(NabError errorMessage) {
        postEvent(new GenericError());
    }

    @Override
    public void onSslError(NabError errorMessage) {
        postEvent(new SSLError());
    }
}
