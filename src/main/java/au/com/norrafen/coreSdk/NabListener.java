/*
 * Callback with separate paths for a fresh result, a cached result, and an error.
 */
package au.com.norrafen.coreSdk;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabError;

public interface NabListener<T> {

  void onSuccess(@Nullable T result);

  void onCache(@Nullable T cachedResult);

  void onError(NabError<T> error);
}
