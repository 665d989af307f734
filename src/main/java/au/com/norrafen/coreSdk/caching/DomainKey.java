/*
 * Groups the requests made against one cached domain object, which is identified by a class paired
 * with a model id string. Each RequestInfo is stored in a HashMap under its getKey() string, so
 * lookups by type and identifier rebuild that same string through a temporary RequestInfo.
 * Equality and hashing use only the class and the model id, never the request map, so two keys
 * holding different requests still match each other as map keys.
 */
package au.com.norrafen.coreSdk.caching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is part of a composite key for caching.
 * The combination of mCacheId and mModelId identifies the Domain object; the requests made for it are
 * kept in a HashMap by their key.
 */
public class DomainKey
{
    private final Class                 mCacheId;
    private final String                mModelId;
    /**
     * Keyed by RequestInfo.getKey(), so adding a second request with the same type and identifier
     * replaces the first rather than storing a duplicate.
     */
    private final Map<String,RequestInfo> mRequests;

    public DomainKey(Class cacheId, String modelId)
    {
        mCacheId = cacheId;
        mModelId = modelId;
        mRequests = new HashMap<>();
    }

    public Class getCacheId() { return mCacheId; }
    public String getModelId() { return mModelId; }

    /**
     * Returns the live map rather than a copy, so a caller that changes it changes this key's
     * requests.
     */
    public Map<String, RequestInfo> getRequests() { return mRequests; }

    public void addRequest(RequestInfo request)
    {
        // Requests without a type are ignored, so nothing is ever stored under a key that begins
        // with "null_".
        if(request == null || request.getRequestType() == null)
        {
            return;
        }

        mRequests.put(request.getKey(), request);
    }

    public void removeRequest(RequestInfo request)
    {
        if(request == null || request.getRequestType() == null)
        {
            return;
        }

        mRequests.remove(request.getKey());
    }

    private String resolveKey(String requestType, String requestIdentifier)
    {
        // Building a RequestInfo applies the same null-identifier substitution used for stored
        // requests, so a null identifier here finds a request that was stored with a null
        // identifier.
        return new RequestInfo(requestType, requestIdentifier).getKey();
    }

    public boolean containsRequest(RequestInfo requestInfo)
    {
        if(requestInfo != null)
        {
            return containsRequest(requestInfo.getRequestType(), requestInfo.getRequestIdentifier());
        }

        return false;
    }

    public boolean containsRequest(String requestType, String requestIdentifier)
    {
        if (requestType != null)
        {
            return mRequests.containsKey(resolveKey(requestType, requestIdentifier));
        }
        else
        {
            return false;
        }
    }

    public List<RequestInfo> getRequestsWith(String requestType)
    {
        List<RequestInfo> requests = new ArrayList<>();

        for (Map.Entry<String, RequestInfo> entry : mRequests.entrySet())
        {
            RequestInfo requestInfo = entry.getValue();
            // Matches on type alone, so it returns every stored request of that type across all
            // identifiers, in the HashMap's unspecified order; the list is empty when none match.
            if (requestInfo.getRequestType().equals(requestType))
            {
                requests.add(requestInfo);
            }
        }

        return requests;
    }

    public RequestInfo getRequest(String requestType, String requestIdentifier)
    {
        return mRequests.get(resolveKey(requestType, requestIdentifier));
    }

    @Override
    public int hashCode()
    {
        return mCacheId.hashCode() | mModelId.hashCode();
    }

    @Override
    public boolean equals(Object object)
    {
        if(object instanceof  DomainKey)
        {
            DomainKey other = (DomainKey)object;

            return mCacheId.equals(other.getCacheId()) && mModelId.equals(other.getModelId());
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
        stringBuilder.append("DomainKey{");
        stringBuilder.append(mCacheId != null ? mCacheId.getSimpleName() : "none");
        stringBuilder.append(", ");
        stringBuilder.append(mModelId);
        stringBuilder.append('}');

        return stringBuilder.toString();
    }
}
