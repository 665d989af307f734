/*
 * Hands out random UUID strings as keys for stored objects. retrieve removes the entry, so a
 * second retrieve with the same key returns null.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ObjectRegistry
  implements ObjectRegistryContract
{
  private final Map<UUID, Object> registry = new HashMap<>();
  
  public ObjectRegistry() {}
  
  @Override
  @NonNull
  public <RegistryT> String register(@NonNull RegistryT object)
  {
    UUID uuid = UUID.randomUUID();
    registry.put(uuid, object);
    return uuid.toString();
  }
  
  @Override
  @Nullable
  public <RegistryT> RegistryT retrieve(@NonNull String registryUUID)
  {
    // A string that is not in UUID form makes fromString throw IllegalArgumentException.
    UUID uuid = UUID.fromString(registryUUID);
    return (RegistryT)registry.remove(uuid);
  }
}
