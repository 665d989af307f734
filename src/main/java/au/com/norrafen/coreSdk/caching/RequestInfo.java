/*
 * Describes one request made for a cached domain object: a type plus an identifier, combined into
 * the string key that DomainKey stores it under, along with a mutable status and last-update time.
 * Identity through equals, hashCode and getKey rests only on type and identifier, so status and
 * time can change without moving the entry within a map.
 */
package au.com.norrafen.coreSdk.caching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RequestInfo
{
    private final String mRequestType;

    /**
     * use the request identifier to identify the request when identical request is being executed at the same time
     */
    private final String    mRequestIdentifier;
    private Status          mStatus;
    /**
     * Holds TIME_NOT_SET until a caller records an update; because FirstRequestCompleted takes the
     * minimum of these times, an unset entry counts as the earliest possible time.
     */
    private long            mTimeLastUpdated;

    public static final long                    TIME_NOT_SET = Long.MIN_VALUE;

    public RequestInfo(@NonNull String requestType, @Nullable String requestIdentifier)
    {
        mRequestType = requestType;
        // Substituting NoValue's canonical name for a null identifier means getKey, equals and
        // hashCode never see a null identifier.
        mRequestIdentifier = requestIdentifier == null ? NoValue.class.getCanonicalName() : requestIdentifier;
        mStatus = Status.VALID;
        mTimeLastUpdated = TIME_NOT_SET;
    }

    public String getKey()
    {
        // The key is the type, an underscore, then the identifier, so type "search" with
        // identifier "42" gives "search_42".
        return mRequestType + "_" + mRequestIdentifier;
    }

    public String getRequestType()
    {
        return mRequestType;
    }

    public String getRequestIdentifier() { return mRequestIdentifier; }

    public Status getStatus()
    {
        return mStatus;
    }

    public void setStatus(Status status)
    {
        mStatus = status;
    }

    public long getTimeLastUpdated()
    {
        return mTimeLastUpdated;
    }

    public void setTimeLastUpdated(long timeLastUpdated)
    {
        mTimeLastUpdated = timeLastUpdated;
    }

    @Override
    public int hashCode()
    {
        return mRequestType.hashCode() | mRequestIdentifier.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if(o instanceof  RequestInfo)
        {
            RequestInfo other = (RequestInfo) o;
            return mRequestType.equals(other.getRequestType()) && mRequestIdentifier.equals(other.getRequestIdentifier());
        }
        else
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RequestInfo{");
        stringBuilder.append("mRequestType='").append(mRequestType).append('\'');
        stringBuilder.append(", mRequestIdentifier='").append(mRequestIdentifier).append('\'');
        stringBuilder.append(", mStatus=").append(mStatus);
        stringBuilder.append(", mTimeLastUpdated=").append(mTimeLastUpdated);
        stringBuilder.append('}');

        return stringBuilder.toString();
    }

    public enum Status
    {
        VALID, INVALID, DIRTY
    }
}
