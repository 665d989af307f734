/*
 * Base for SDK services that track requests as operations. Each instance owns its own
 * OperationStore and hands every registration, lookup and removal call to it. A subclass registers
 * a listener and gets back an Operation, whose id callers later use to retrieve or unregister it.
 */
package au.com.norrafen.coreSdk.operation;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;

public abstract class BaseOperationService implements SdkService, OperationRegistry {

    private final OperationStore mOperationStore;

    public BaseOperationService() {
        mOperationStore = new OperationStore();
    }

    protected <T> OperationStore.Operation<T> registerOperation(NabListener<T> callback) {
        return mOperationStore.registerOperation(callback);
    }

    @Override
    public void unregisterOperation(int operationId) {
        mOperationStore.unregisterOperation(operationId);
    }

    @Override
    public void unregisterAllOperations() {
        mOperationStore.unregisterAllOperations();
    }

    @Nullable
    @Override
    public <T> OperationStore.Operation<T> retrieveOperation(int operationId) throws ClassCastException {
        return mOperationStore.retrieveOperation(operationId);
    }
}
