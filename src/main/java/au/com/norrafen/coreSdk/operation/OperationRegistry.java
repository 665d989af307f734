package au.com.norrafen.coreSdk.operation;

import androidx.annotation.Nullable;

/**
 * Interface definition for the temporary storage of operations.
 */
public interface OperationRegistry {

    /**
     * Retrieves an existing operation based on its unique operation id.
     *
     * @param operationId   The unique operation id used to locate the operation.
     * @return  The Operation if a match could be found, or null on no matches.
     * @throws  ClassCastException The generic type does not match what was originally filed under the associated operation Id.
     */
    @Nullable <T> OperationStore.Operation<T> retrieveOperation(int operationId) throws ClassCastException;

    /**
     * Removes all operations from the operation store.
     */
    void unregisterAllOperations();

    /**
     * Removes an operation from the operation store.
     *
     * @param operationId  The Id of the operation to be removed.
     */
    void unregisterOperation(int operationId);
}
