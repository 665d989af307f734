package au.com.norrafen.coreSdk.caching;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Interface that all cached entities must implement, so they can be indexed based on the id that uniquely identifies the object.
 */
public interface Cacheable<T> extends Serializable, Comparable<T> {
    /**
     * Method used to identify a model object under a specified cache domain.
     * @return the id that uniquely identifies this model object in the domain that cached it.
     */
    @NonNull
    String getModelId();
}
