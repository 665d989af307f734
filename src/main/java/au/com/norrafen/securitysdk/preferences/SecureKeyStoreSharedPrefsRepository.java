/*
 * Stores string values in a private SharedPreferences file, hashing each key with CryptoUtils and
 * encrypting each value with KeyStoreCrypto under one fixed key alias. The constructor fixes the
 * file name, creates the alias key and writes a "version" entry, and throws if any of that fails.
 * When get misses, it looks in a legacy file opened through a provider from
 * CryptoUtilsProviderFactory and moves any value it finds into the current file. Once the legacy
 * file holds no keys besides "version", the file is deleted and migrationDone stops further legacy
 * lookups for this instance; remove also cleans legacy entries until then.
 */
package au.com.norrafen.securitysdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import au.com.norrafen.securitysdk.util.CryptoUtils;
import au.com.norrafen.securitysdk.util.CryptoUtilsProvider;
import au.com.norrafen.securitysdk.util.CryptoUtilsProviderFactory;
import au.com.norrafen.securitysdk.util.KeyStoreCrypto;

import support.log.Logger;

import java.io.File;
import java.util.HashSet;
import java.util.Map;

/**
 * Key Value Repository based on SharedPreference for storing KeyValue in encrypted form and Encryption key protected by Android KeyStore
 * SecureKeyStoreSharedPrefsRepository is to be used if KeyStore is available on the device
 */

public class SecureKeyStoreSharedPrefsRepository implements KeyValueRepository {
    private final Context context;
    /**
     * Hashes every plain key for the current file; the legacy file is keyed by the provider's hash
     * instead.
     */
    private final CryptoUtils cryptoUtils;
    private final KeyStoreCrypto keyStoreCrypto;
    private final String repositoryName;
    /**
     * Per instance and never persisted, so every new instance checks the legacy file again until
     * one of its misses finds that file empty.
     */
    private boolean migrationDone = false;
    // Custom file name used as repository name
    private final String prefFileName;
    private final static String ENCRYPT_KEY_AS = "sfRDtd47yTk9"; //Alias Name.

    /**
     * Builds its own CryptoUtils and a KeyStoreCrypto created with "AndroidKeyStore"; the
     * four-argument form lets callers pass both in.
     */
    public SecureKeyStoreSharedPrefsRepository(@NonNull Context context, @NonNull String repositoryName) {
        this(context, repositoryName, new CryptoUtils(context), new KeyStoreCrypto("AndroidKeyStore"));
    }

    public SecureKeyStoreSharedPrefsRepository(@NonNull Context context,
                                               @NonNull String repositoryName,
                                               @NonNull CryptoUtils cryptoUtils, @NonNull KeyStoreCrypto keyStoreCrypto) {
        this.context = context;
        this.cryptoUtils = cryptoUtils;
        this.keyStoreCrypto = keyStoreCrypto;
        this.repositoryName = repositoryName;
        // Only this one fixed repository name gets a safe file name derived from a hash of
        // "<package>.<repositoryName>"; any other name just gets a suffix, so "settings" becomes
        // "settingsAndroidID".
        if ("Swf45gyJ7WalletManager".equals(this.repositoryName)) {
            this.prefFileName =
                    CryptoUtils.getSafeFileName(this.cryptoUtils.hashSHA256WithAppKey(this.context.getPackageName() + "." + this.repositoryName));
        } else {
            this.prefFileName = String.format("%sAndroidID", this.repositoryName);
        }
        try {
            // Any failure creating the alias key or writing the version entry is logged and
            // rethrown unchecked, so construction fails instead of returning an instance.
            keyStoreCrypto.generateKeyStoreKey(ENCRYPT_KEY_AS, false);
            // The "version" entry shares the file with the values; collectKeys skips it so it
            // never counts as a stored value.
            storeVersion("AndroidID");
        } catch (Exception e) {
            Logger.error(e, "Key store is not available");
            throw new RuntimeException(e);
        }
    }

    @Override
    public String get(String key) {
        // Hashing here makes get the counterpart of store; callers that already hold a hashed key
        // use getPreHashed instead.
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        String value = getPreHashed(hashKey);
        // A null from getPreHashed counts as a miss, and the legacy file is consulted only on a
        // miss while migration is pending.
        if (value == null && !migrationDone) {
            value = migrateFromLegacy(key);
        }
        return value;
    }

    /**
     * Looks up the plain key under the legacy provider's hash, first hashed once and then twice.
     * On a hit it deletes the legacy entry and re-stores the value through store, so it lands in
     * the current file under the current hash. Returns null when neither lookup yields a value.
     */
    private String migrateFromLegacy(String key) {
        CryptoUtilsProvider cryptoProvider = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, "Serial");
        String fName = null;
        String encryptedValue;
        String value = null;
        try {
            fName = legacyFileName(cryptoProvider);
            String hashedKey = cryptoProvider.hashSHA256WithAppKey(key);
            encryptedValue = getPrefs(fName).getString(hashedKey, null);
            // Legacy values are decrypted with the same key store alias as current ones; only the
            // key hashing and the file name differ.
            value = keyStoreCrypto.decrypt(ENCRYPT_KEY_AS, encryptedValue);
            if (value != null) {
                getPrefs(fName).edit().remove(hashedKey).apply();
                store(key, value);
            } else {
                // Fall back to the key hashed twice
                String legacyKeyName = cryptoProvider.hashSHA256WithAppKey(hashedKey);
                encryptedValue = getPrefs(fName).getString(legacyKeyName, null);
                value = keyStoreCrypto.decrypt(ENCRYPT_KEY_AS, encryptedValue);
                if (value != null) {
                    getPrefs(fName).edit().remove(legacyKeyName).apply();
                    store(key, value);
                }
            }
            // On Android a preferences file that does not exist reads as empty, so on a device
            // with no legacy data the first miss deletes it and ends migration at once.
            if (collectKeys(fName).isEmpty()) {
                deleteStorage(fName);
                migrationDone = true;
            }
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here; any other exception from hashing or
            // decryption reaches the caller of get.
            Logger.error(e, "Cannot migrate Secure storage");
        }
        return value;
    }

    /**
     * The legacy file is named after the repository itself, except for the one fixed name, which
     * uses a safe file name built from the legacy provider's hash of "<package>.<repositoryName>".
     */
    private String legacyFileName(CryptoUtilsProvider cryptoProvider) {
        String fName = "Serial".equals("Serial") ? repositoryName : String.format("%sSerial", repositoryName);
        if ("Swf45gyJ7WalletManager".equals(repositoryName)) {
            fName = CryptoUtils.getSafeFileName(cryptoProvider
                    .hashSHA256WithAppKey(context.getPackageName() + "." + repositoryName));
        }
        return fName;
    }

    /**
     * Expects a key already hashed with cryptoUtils; a missing entry passes null to decrypt, and
     * get treats a null result as a miss.
     */
    public String getPreHashed(String key) {
        String encryptedValue = getPrefs(prefFileName).getString(key, null);
        String value = keyStoreCrypto.decrypt(ENCRYPT_KEY_AS, encryptedValue);
        return value;
    }

    @Override
    public void store(String key, String value) {
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        storePreHashed(hashKey, value);
    }

    /**
     * Overwrites any earlier value under the same hashed key; apply updates the in-memory
     * preferences at once and writes the file in the background.
     */
    @Override
    public void storePreHashed(String key, String value) {
        String encryptedValue = keyStoreCrypto.encrypt(ENCRYPT_KEY_AS, value);
        getPrefs(prefFileName).edit().putString(key, encryptedValue).apply();
    }

    private void storeVersion(String version) {
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().putString("version", version).apply();
    }

    private SharedPreferences getPrefs(String fName) {
        return context.getSharedPreferences(fName, Context.MODE_PRIVATE);
    }

    /**
     * While migration is pending it also removes the once-hashed and twice-hashed legacy entries,
     * so a removed value cannot return through migrateFromLegacy on a later get.
     */
    public void remove(String key) {
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        getPrefs(prefFileName).edit().remove(hashKey).apply();
        if (!migrationDone) {
            CryptoUtilsProvider cryptoProvider = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, "Serial");
            String legacyHashedKey = cryptoProvider.hashSHA256WithAppKey(key);
            getPrefs(legacyFileName(cryptoProvider)).edit().remove(legacyHashedKey)
                    .remove(cryptoProvider.hashSHA256WithAppKey(legacyHashedKey)).apply();
        }
    }

    /**
     * Clears every entry in the current file, including "version", but leaves the legacy file and
     * the alias key in place.
     */
    @Override
    public void removeAllValues() {
        clearPrefs(prefFileName);
    }

    private void clearPrefs(String fName) {
        getPrefs(fName).edit().clear().apply();
    }

    /**
     * Attempts to clear all saved values
     * and remove the file. This should be used
     * with caution
     */
    @Override
    public void deleteRepository() {
        // Deletes the current file, then the alias key; the legacy file is left alone.
        deleteStorage(prefFileName);
        removeKey();
    }

    /**
     * Clears through the editor first so the cached SharedPreferences instance is emptied too,
     * then deletes the backup and main XML files under the app's shared_prefs directory. Each step
     * swallows its own exceptions, so a failure on the backup file still lets the main file be
     * tried.
     */
    private void deleteStorage(String fName) {
        try {
            clearPrefs(fName);
            final String prefPath = "/data/data/" + context.getPackageName() + "/shared_prefs/" +
                    fName + ".bak";
            File backupFile = new File(prefPath);
            if (backupFile.exists()) {
                backupFile.delete();
            }
        } catch (Exception ignored) {
        }

        try {
            final String prefPath = "/data/data/" + context.getPackageName() + "/shared_prefs/" +
                    fName + ".xml";
            File prefFile = new File(prefPath);
            if (prefFile.exists()) {
                prefFile.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Failures are only logged, so deleteRepository never throws from removing the key.
     */
    private void removeKey() {
        try {
            keyStoreCrypto.removeKeyStoreKey(ENCRYPT_KEY_AS);
        } catch (Exception e) {
            Logger.error(e, "Unable to remove Key");
        }
    }

    /**
     * Returns hashed keys, since plain keys are never stored, and leaves out the "version" entry.
     */
    public HashSet<String> getAllStoredKey() {
        return collectKeys(prefFileName);
    }

    private HashSet<String> collectKeys(String fName) {
        HashSet<String> keys = new HashSet<>();
        Map<String, ?> allPrefs = getPrefs(fName).getAll();
        for (Map.Entry<String, ?> e : allPrefs.entrySet()) {
            if (!"version".equals(e.getKey())) {
                keys.add(e.getKey());
            }
        }
        return keys;
    }
}
