package au.com.norrafen.coreSdk.caching;

/**
 * Decides per request whether results are cached at all and when a cached result counts as
 * expired. CacheManager falls back to Never when none is registered.
 */
public interface CachePolicy {

    /**
     * The cache always counts as expired, and returns false for isCacheRequired (nothing will be saved to the cache)
     */
    public final static class Never implements CachePolicy {

        @Override
        public boolean isExpiredSince(long timeOfCaching) {
            return true;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName();
        }

        @Override
        public boolean isCacheRequired() {
            // Returning false makes CacheManager skip both writes and reads, so isExpiredSince is
            // not consulted for this policy there.
            return false;
        }

    }

    /**
     * The representation of a stored results that has an expiry time that is a certain time period from the last cache update time, and return true for isCacheRequired.
     */
    public static class After implements CachePolicy {

        private final long mExpiryPeriod; // The period after an event has been put into cache, that it is regarded as invalid ie no longer in the cache, and needs to be retrieved agian

        private TimeProvider mTimeProvider;


        /**
         * @param expiresAfter
         *            the period after which this cache object is regarded as invalid.
         */
        public After(long expiresAfter) {
            mExpiryPeriod = expiresAfter;
            // The clock is taken once, at construction. Later changes to CacheManager's provider
            // do not reach it.
            mTimeProvider = TimeProvider.getInstance();
        }

        /**
         * @param timeOfCaching
         *            the time at which this object was cached
         * @return <code>true</code> iff the amount of time between the timeOfCaching and now is
         *         greater than the expiry period set for this policy
         */
        @Override
        public boolean isExpiredSince(long timeOfCaching) {
            // Expiry is strict. Example: cached at 1,000 with a period of 500, the result is still
            // fresh at 1,500 and expired from 1,501. Both values must use the same units as
            // TimeProvider.now().
            return (timeOfCaching + mExpiryPeriod) < now();
        }

        private long now() {
            return mTimeProvider.now();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " " + mExpiryPeriod;
        }

        @Override
        public boolean isCacheRequired() {
            return true;
        }

    }

    /**
     * The cache will not expire and return true for isCacheRequired.
     */
    public final static class Forever implements CachePolicy {

        @Override
        public boolean isExpiredSince(long timeOfCaching) {
            // A request can still be refetched when its status is not VALID, because CacheManager
            // checks status separately.
            return false;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName();
        }

        @Override
        public boolean isCacheRequired() {
            return true;
        }
    }

    /**
     * @param timeOfCaching
     *            the time at which this object was cached
     * @return <code>true</code> if this object should be retrieved again
     */
    boolean isExpiredSince(long timeOfCaching);

    /**
     * @return <code>true</code> iff results under this policy should be cached
     */
    boolean isCacheRequired();

}
