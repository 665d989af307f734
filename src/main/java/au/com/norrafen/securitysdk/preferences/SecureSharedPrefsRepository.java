/*
 * Stores string values in a private SharedPreferences file, hashing each key with CryptoUtils and
 * encrypting each value with a byte key that CryptoUtils generates once in the constructor. The
 * constructor also fixes the file name and writes a "version" entry, throwing if key generation or
 * that write fails. When get finds nothing and migration is pending, it searches a legacy file
 * through a provider from CryptoUtilsProviderFactory and moves any value found into the current
 * file. Once the legacy file holds no keys besides "version", it is deleted and migrationDone is
 * set for this instance; remove also cleans legacy entries until then.
 */
package au.com.norrafen.securitysdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import au.com.norrafen.securitysdk.util.CryptoUtils;
import au.com.norrafen.securitysdk.util.CryptoUtilsProvider;
import au.com.norrafen.securitysdk.util.CryptoUtilsProviderFactory;

import support.log.Logger;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashSet;
import java.util.Map;

/**
 * Default Secure Shared Preference based key ValueRepository.
 */

public class SecureSharedPrefsRepository implements KeyValueRepository {
    private final Context context;
    /**
     * Hashes every plain key for the current file; legacy entries are keyed by the provider's hash
     * instead.
     */
    private final CryptoUtils cryptoUtils;
    private final String repositoryName;
    /**
     * Generated once and used for every value in the current file; legacy values are decrypted
     * with a key the provider generates on each attempt.
     */
    private final byte[] encryptionKey;
    /**
     * Per instance and not persisted, so each new instance checks the legacy file again until one
     * of its misses finds that file empty.
     */
    private boolean migrationDone = false;
    // Custom file name used as repository name
    private final String prefFileName;

    public SecureSharedPrefsRepository(@NonNull Context context, @NonNull String repositoryName) {
        this(context, repositoryName, new CryptoUtils(context));
    }

    public SecureSharedPrefsRepository(@NonNull Context context, @NonNull String repositoryName, @NonNull CryptoUtils cryptoUtils) {
        this.context = context;
        this.cryptoUtils = cryptoUtils;
        this.repositoryName = repositoryName;
        // "COMMON_SECURE_SHARED_PREFS" hashes just the repository name and "WalletManager" hashes
        // "<package>.WalletManager", both made into safe file names; any other name gets a suffix,
        // so "settings" becomes "settingsAndroidID".
        if ("COMMON_SECURE_SHARED_PREFS".equals(this.repositoryName)) {
            this.prefFileName = CryptoUtils.getSafeFileName(this.cryptoUtils.hashSHA256WithAppKey(this.repositoryName));
        } else if ("WalletManager".equals(this.repositoryName)) {
            this.prefFileName = CryptoUtils.getSafeFileName(this.cryptoUtils.hashSHA256WithAppKey(this.context.getPackageName() + "." + this.repositoryName));
        } else {
            this.prefFileName = String.format("%sAndroidID", this.repositoryName);
        }
        try {
            // Any failure generating the key or writing the version entry is logged and rethrown
            // unchecked, so construction fails instead of returning an instance.
            this.encryptionKey = cryptoUtils.generateEncryptionKey();
            // The "version" entry shares the file with the values; collectKeys skips it so it
            // never counts as a stored value.
            storeVersion("AndroidID");
        } catch (Exception e) {
            Logger.error(e, "Cannot create crypto key for Secure storage");
            throw new RuntimeException(e);
        }
    }

    /**
     * May be a hashed file name rather than repositoryName, depending on the branch taken in the
     * constructor.
     */
    @NonNull
    public String getPrefName() {
        return prefFileName;
    }

    @Override
    public String get(String key) {
        // Hashing here makes get the counterpart of store; callers holding an already hashed key
        // use getPreHashed.
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        String value = getPreHashed(hashKey);
        // A null from getPreHashed counts as a miss, and the legacy file is read only on a miss
        // while migration is pending.
        if (value == null && !migrationDone) {
            value = migrateFromLegacy(key);
        }
        return value;
    }

    /**
     * Looks up the plain key under the legacy provider's hash, once-hashed first and then
     * twice-hashed. On a hit it removes the legacy entry and re-stores the value through store, so
     * it moves to the current file, current hash and current key. Returns null if neither lookup
     * yields a value.
     */
    private String migrateFromLegacy(String key) {
        CryptoUtilsProvider cryptoProvider = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, "Serial");
        String fName = null;
        String encryptedValue;
        String value = null;
        try {
            fName = legacyFileName(cryptoProvider);
            String hashedKey = cryptoProvider.hashSHA256WithAppKey(key);
            encryptedValue = getSharedPreferences(fName).getString(hashedKey, null);
            value = cryptoProvider.decrypt(cryptoProvider.generateEncryptionKey(), encryptedValue);
            if (value != null) {
                getSharedPreferences(fName).edit().remove(hashedKey).apply();
                store(key, value);
            } else {
                // Fall back to the key hashed twice
                String legacyKeyName = cryptoProvider.hashSHA256WithAppKey(hashedKey);
                encryptedValue = getSharedPreferences(fName).getString(legacyKeyName, null);
                value = cryptoProvider.decrypt(cryptoProvider.generateEncryptionKey(), encryptedValue);
                if (value != null) {
                    getSharedPreferences(fName).edit().remove(legacyKeyName).apply();
                    store(key, value);
                }
            }
            // A preferences file that does not exist reads as empty on Android, so on a device
            // with no legacy data the first miss deletes it and ends migration.
            if (collectKeys(fName).isEmpty()) {
                // Deletes only the legacy file; the current file and encryptionKey are not
                // touched.
                deleteRepository(fName);
                migrationDone = true;
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException |
                NullPointerException e) {
            // Catches the three checked exceptions from the provider's key generation plus
            // NullPointerException; anything else reaches the caller of get.
            Logger.error(e, "Cannot migrate Secure storage");
        }
        return value;
    }

    /**
     * The legacy file is named after the repository itself, except for the two fixed names, which
     * use safe file names built from the legacy provider's hash.
     */
    private String legacyFileName(CryptoUtilsProvider cryptoProvider) {
        String fName = "Serial".equals("Serial") ? repositoryName : String.format("%sSerial", repositoryName);
        if ("COMMON_SECURE_SHARED_PREFS".equals(repositoryName)) {
            fName = CryptoUtils.getSafeFileName(cryptoProvider.hashSHA256WithAppKey(repositoryName));
        } else if ("WalletManager".equals(repositoryName)) {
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
        String encryptedValue = getSharedPreferences(prefFileName).getString(key, null);
        return cryptoUtils.decrypt(encryptionKey, encryptedValue);
    }

    @Override
    public void store(String key, String value) {
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        storePreHashed(hashKey, value);
    }

    @Override
    public void storePreHashed(String key, String value) {
        // Overwrites any earlier value under the same hashed key; apply updates memory at once and
        // writes the file in the background.
        String encryptedValue = cryptoUtils.encrypt(encryptionKey, value);
        getSharedPreferences(prefFileName).edit().putString(key, encryptedValue).apply();
    }

    private void storeVersion(String version) {
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().putString("version", version).apply();
    }

    /**
     * Public, so any preferences file can be opened by name, not only this repository's.
     */
    public SharedPreferences getSharedPreferences(String fName) {
        return context.getSharedPreferences(fName, Context.MODE_PRIVATE);
    }

    /**
     * While migration is pending it also removes the once-hashed and twice-hashed legacy entries,
     * so a removed value cannot come back through migrateFromLegacy.
     */
    public void remove(String key) {
        final String hashKey = cryptoUtils.hashSHA256WithAppKey(key);
        getSharedPreferences(prefFileName).edit().remove(hashKey).apply();
        if (!migrationDone) {
            CryptoUtilsProvider cryptoProvider = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, "Serial");
            String legacyHashedKey = cryptoProvider.hashSHA256WithAppKey(key);
            getSharedPreferences(legacyFileName(cryptoProvider)).edit().remove(legacyHashedKey)
                    .remove(cryptoProvider.hashSHA256WithAppKey(legacyHashedKey)).apply();
        }
    }

    @Override
    public void removeAllValues() {
        // Clears every entry, including "version"; the legacy file is left as it is.
        clearPrefs(prefFileName);
    }

    private void clearPrefs(String fName) {
        getSharedPreferences(fName).edit().clear().apply();
    }

    /**
     * Attempts to clear all saved values
     * and remove the file. This should be used
     * with caution
     */
    @Override
    public void deleteRepository() {
        // Only the current file is deleted; no key is removed, and encryptionKey stays in this
        // instance.
        deleteRepository(prefFileName);
    }

    /**
     * Clears through the editor first so the cached SharedPreferences instance is emptied too,
     * then deletes the backup and main XML files under the app's shared_prefs directory. Each step
     * swallows its own exceptions, so a failure on the backup file does not stop the main file
     * from being tried.
     */
    public void deleteRepository(String fName) {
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
     * Returns hashed keys, since plain keys are never stored, and leaves out the "version" entry.
     */
    public HashSet<String> getAllStoredKey() {
        return collectKeys(prefFileName);
    }

    private HashSet<String> collectKeys(String fName) {
        HashSet<String> keys = new HashSet<>();
        Map<String, ?> allPrefs = getSharedPreferences(fName).getAll();
        for (Map.Entry<String, ?> e : allPrefs.entrySet()) {
            if (!"version".equals(e.getKey())) {
                keys.add(e.getKey());
            }
        }
        return keys;
    }

}
