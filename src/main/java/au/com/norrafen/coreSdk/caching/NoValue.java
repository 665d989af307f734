/*
 * A Cacheable that carries nothing but a model id, sorted by that id's natural string order;
 * RequestInfo uses this class's canonical name as its identifier when none is given.
 */
package au.com.norrafen.coreSdk.caching;

import androidx.annotation.NonNull;

public class NoValue implements Cacheable<NoValue>
{
    private final String mModelId;

    public NoValue(@NonNull String modelId)
    {
        mModelId = modelId;
    }

    @Override
    @NonNull
    public String getModelId()
    {
        return mModelId;
    }

    @Override
    public int compareTo(NoValue o)
    {
        return mModelId.compareTo(o.getModelId());
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " for " + mModelId;
    }
}
