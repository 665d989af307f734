package au.com.norrafen.coreSdk.operation;

import androidx.annotation.Nullable;

/**
 * Interface definition for the persistence of operation Ids.
 */
public interface OperationPersistence {

    /**
     * Returns the operation Id associated with a cache id
     *
     * @param cacheId  The unique cacheId associated with the operation
     * @return  The operation Id associated with the cacheId, or null if unknown.
     */
    @Nullable Integer getOperationId(String cacheId);

    /**
     * Removes the associated operation Id
     *
     * @param cacheId  The unique cacheId associated with the operation
     */
    void removeOperationId(String cacheId);

    /**
     * Sets the operation Id associated with a cacheId
     *
     * @param cacheId  The unique cacheId associated with the operation
     * @param operationId  The Id of the operation associated with the cacheId
     */
    void setOperationId(String cacheId, int operationId);
}
