package au.com.norrafen.coreSdk.caching;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A base class with the responsibility of translating cached objects into some representation type. This is useful when cached data needs to be translated
 * into a more generic collection or object type that may not take advantage of the rich caching implementation supported by this framework (e.g. Android
 * Loader objects).
 */
public class CacheMapper<T extends Cacheable> {

    /**
     * Performs a translation from a collection of type Cacheable to a collection of type [T]
     * 
     * @param collection
     *            the objects to be translated
     * @return a new List containing the translated objects, or null of the provided collection is null
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public List<T> transform(Collection<Cacheable> collection) {
        // Returns null for a null input. Otherwise returns a new list holding the same elements in
        // iteration order.
        List<T> result = null;
        if (collection != null) {
            result = new ArrayList<T>();
            for (Cacheable cacheable : collection) {
                // The cast is unchecked and erased, so a wrong element type fails later, where an
                // element is used as T, not here.
                result.add((T) cacheable);
            }
        }
        return result;
    }
}
