/*
 * Keeps operations in a concurrent map keyed by id. registerOperation assigns ids from a counter
 * starting at 1 and subscribes the given listener at once. Each Operation is itself a listener:
 * results reported into it are recorded and forwarded to whichever listener is subscribed at that
 * moment. A later subscribe replays the recorded outcome.
 */
package au.com.norrafen.coreSdk.operation;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores operations by id so that their results can be replayed to listeners that subscribe
 * after the operation has completed.
 */
public class OperationStore implements OperationRegistry {

    private final Map<Integer, Operation<?>> mOperationStore;
    /**
     * Last id handed out, changed only inside the synchronized registerOperation, so the first
     * operation gets 1, the next 2, and so on. Clearing the store does not reset it, so ids are
     * not reused.
     */
    private int mOperationCount;

    public OperationStore() {
        mOperationStore = new ConcurrentHashMap<>();
        mOperationCount = 0;
    }

    /**
     * Creates a new operation in the store for the provided callback.
     *
     * @param callback  The associated callback to be notified of the operation result.
     */
    public synchronized <T> Operation<T> registerOperation(NabListener<T> callback) {
        mOperationCount++;
        int operationId = mOperationCount;
        Operation<T> operation = new Operation<>(operationId);
        operation.subscribe(callback);
        // Stored only after its first listener is set, so retrieveOperation never sees it without
        // one.
        mOperationStore.put(operationId, operation);
        return operation;
    }

    @Override
    public void unregisterOperation(int operationId) {
        // Removing an unknown id does nothing.
        mOperationStore.remove(operationId);
    }

    @Override
    public void unregisterAllOperations() {
        mOperationStore.clear();
    }

    @Nullable
    @Override
    public <T> Operation<T> retrieveOperation(int operationId) throws ClassCastException {
        // The cast is unchecked, so a wrong T does not fail here; a ClassCastException appears
        // only where the result is used as T.
        return (Operation<T>) mOperationStore.get(operationId);
    }

    public static class Operation<T> implements NabListener<T> {

        private final int mId;
        /**
         * Set by any of the three callbacks and never cleared.
         */
        private boolean mHasCompleted;
        /**
         * Holds one listener at a time; subscribing again replaces the previous one.
         */
        private NabListener<T> mSubscribedListener;
        @Nullable private T mResult;
        @Nullable private NabError<T> mError;

        private Operation(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public void subscribe(NabListener<T> subscribedListener) {
            // If the operation has already finished, the new listener is told at once. A stored
            // error takes precedence over a result, and a result recorded by onCache is replayed
            // through onSuccess.
            mSubscribedListener = subscribedListener;

            // Replay any missed results
            if (mHasCompleted) {
                if (mError != null) {
                    mSubscribedListener.onError(mError);
                } else {
                    mSubscribedListener.onSuccess(mResult);
                }
            }
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public NabListener unsubscribe() {
            NabListener subscribedListener = mSubscribedListener;
            mSubscribedListener = null;
            return subscribedListener;
        }

        public boolean hasCompleted() {
            return mHasCompleted;
        }

        @Override
        public void onSuccess(@Nullable T result) {
            // Recorded before forwarding, so a listener that subscribes later still receives it.
            mResult = result;
            mHasCompleted = true;
            if (mSubscribedListener != null) {
                mSubscribedListener.onSuccess(result);
            }
        }

        @Override
        public void onError(NabError<T> nabError) {
            // Kept alongside any earlier cached result; on replay the error wins.
            mError = nabError;
            mHasCompleted = true;
            if (mSubscribedListener != null) {
                mSubscribedListener.onError(nabError);
            }
        }

        @Override
        public void onCache(@Nullable T cachedResult) {
            // Also marks the operation complete, overwriting any earlier result.
            mResult = cachedResult;
            mHasCompleted = true;
            if (mSubscribedListener != null) {
                mSubscribedListener.onCache(cachedResult);
            }
        }
    }
}
