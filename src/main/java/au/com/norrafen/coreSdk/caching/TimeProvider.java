/*
 * Lazily created, synchronized singleton that reports wall-clock time in milliseconds; its
 * instance field is package-visible and not final.
 */
package au.com.norrafen.coreSdk.caching;

public class TimeProvider
{
    static TimeProvider instance;

    public static synchronized TimeProvider getInstance()
    {
        if(instance == null)
        {
            instance = new TimeProvider();
        }
        return instance;
    }

    public long now()
    {
        return System.currentTimeMillis();
    }

}
