/*
 * String key-value store contract; the PreHashed methods take keys that are already hashed, and
 * the others take plain keys.
 */
package au.com.norrafen.securitysdk.preferences;

public interface KeyValueRepository {
  String get(String key);

  String getPreHashed(String key);

  void store(String key, String value);

  void storePreHashed(String key, String value);

  void remove(String key);

  void removeAllValues();

  void deleteRepository();
}
