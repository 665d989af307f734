package au.com.norrafen.connect.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keyed hand-off of objects between callers.
 */
public interface Registry {

    /**
     * Retrieves and removes a mapped object.
     * @param key Key of mapped object
     * @return The mapped object if found, null otherwise.
     */
    @Nullable
    <RegistryT> RegistryT take(@NonNull String key);

    /**
     * Sets a new object to map.
     * @param key Key of object being mapped
     * @param value Object being mapped
     */
    <RegistryT> void put(@NonNull String key, @NonNull RegistryT value);

}
