package au.com.norrafen.coreSdk.caching;

public class CacheOperationManager {

    /**
     * Null until setCacheManager is called, so subclasses must not use it before then.
     */
    protected CacheManager mCacheManager;

    /**
     * A method to pass in a cache manager instance to be used as a persistent cache for this operation.
     *
     * @param cacheManager
     *            a cacheManager instance to be used during operation execution
     */
    public void setCacheManager(CacheManager cacheManager) {
        this.mCacheManager = cacheManager;
    }

}
