/*
 * Decides whether a fresh request should be made when several requests for the same data are
 * tracked. None opts out and always allows the request, while FirstRequestCompleted asks the cache
 * policy whether the oldest entry's last update time has expired.
 */
package au.com.norrafen.coreSdk.caching;

import java.util.Collection;

public interface MultipleRequestCoordinator
{
    boolean requiresCoordination();
    boolean shouldMakeRequest(CachePolicy cachePolicy, Collection<RequestInfo> requestEntries);

    final class None implements MultipleRequestCoordinator
    {
        @Override
        public boolean requiresCoordination()
        {
            return false;
        }

        @Override
        public boolean shouldMakeRequest(CachePolicy cachePolicy, Collection<RequestInfo> requestEntries)
        {
            return true;
        }
    }

    class FirstRequestCompleted implements MultipleRequestCoordinator
    {
        @Override
        public boolean requiresCoordination()
        {
            return true;
        }

        @Override
        public boolean shouldMakeRequest(CachePolicy cachePolicy, Collection<RequestInfo> requestEntries)
        {
            // Taking the minimum means the request goes ahead only once even the least recently
            // updated entry counts as expired.
            long earliestUpdated = Long.MAX_VALUE;
            for(RequestInfo requestEntry : requestEntries)
            {
                earliestUpdated = Math.min(earliestUpdated, requestEntry.getTimeLastUpdated());
            }

            return cachePolicy.isExpiredSince(earliestUpdated);
        }
    }
}
