/*
 * Stores an object under a returned string key and gives it back by that key, or returns null.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract interface ObjectRegistryContract
{
  @NonNull
  public abstract <RegistryT> String register(@NonNull RegistryT object);
  
  @Nullable
  public abstract <RegistryT> RegistryT retrieve(@NonNull String registryUUID);
}
