package au.com.norrafen.sdk.softtoken.util;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;

/**
 * A base {@link NabListener} with default empty implementations.
 * <p>
 * Allows users to override only the methods they need without having to implement all of the NabListener interface.
 */
public class BaseNabListener<T> implements NabListener<T> {

    /**
     * All callbacks do nothing, so errors are dropped unless onError is overridden.
     */
    @Override
    public void onCache(T cachedResponse) {

    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onError(NabError<T> error) {

    }

}
