/*
 * Base for models that report to one weakly held listener, run work on a shared executor and route
 * failed responses through ErrorMapper to the error publisher.
 */
package au.com.norrafen.connect.common.base;

import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.ModelListener;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.coreSdk.api.NabError;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public abstract class BaseModel implements Model2 {

    private WeakReference<? extends ModelListener> listener;
    private ExecutorService executor;
    private ErrorEventPublisher errorHandler;

    public BaseModel(ExecutorService executor, ErrorEventPublisher errorHandler) {
        this.executor = executor;
        this.errorHandler = errorHandler;
        // Starts with an empty reference so getListener returns null, rather than failing, before
        // addListener has been called.
        listener = new WeakReference<>(null);
    }

    @Override
    public <ListenerT extends ModelListener> void addListener(ListenerT listener) {
        // Only one listener is kept: a later call replaces the earlier one. The weak reference
        // means the model does not keep the listener alive.
        this.listener = new WeakReference<>(listener);
    }

    public <ListenerT extends ModelListener> ListenerT getListener() {
        // Unchecked cast: a mismatched ListenerT only fails where the caller assigns the result.
        return (ListenerT) listener.get();
    }

    protected ExecutorService getExecutor() {
        return executor;
    }

    protected void handleError(NabError response) {
        ErrorMapper.handle(response, errorHandler);
    }

    public ErrorEventPublisher getErrorHandler() {
        return errorHandler;
    }
}
