/*
 * Keeps PIN-protected one-time-code keys in SharedPreferences and derives codes from them, with
 * every entry named either by a fixed string such as "_serial_number" or by a caller-chosen key
 * name plus a suffix. processMessage checks a signed JSON envelope and either stores recovery
 * material or decrypts an inner message that buildInstruction checks and stores as integrity,
 * transport or protected keys, serial number or pending transaction. importKeys is another way to
 * store a protected key. activate then unwraps the protected key with activation data and
 * re-encrypts it under a PIN-derived key, and only after that can generateOtp, signTransaction and
 * changePin work, each gated by verifyPin and updateAttempts. Time-based modes also need
 * setServerTime to have stored a clock offset first.
 */
package au.com.belvivik.pinauth;

import android.content.Intent;
import android.content.SharedPreferences;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1UTCTime;
import org.bouncycastle.util.encoders.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PinKeyStore {

    /**
     * Single cached store shared by all callers of getInstance; obtainInstance replaces it
     * whenever a different preferences object or config is passed.
     */
    private static PinKeyStore instance;

    /**
     * Holds all persistent state; nothing is cached in fields, so every method reads the current
     * entries and commits its own writes.
     */
    private final SharedPreferences preferences;
    private final PinConfig config;

    private PinKeyStore(SharedPreferences prefs, PinConfig config) {
        preferences = prefs;
        this.config = config;
    }

    /**
     * Always uses the default config, so callers of this method share one instance as long as they
     * pass the same preferences object.
     */
    public static PinKeyStore getInstance(SharedPreferences prefs) {
        return obtainInstance(prefs, DefaultPinConfig.INSTANCE);
    }

    protected static PinKeyStore obtainInstance(SharedPreferences prefs, PinConfig config) {
        // Both checks are by reference, so calling with preferences A, then B, then A again builds
        // three separate instances even if the objects hold the same data.
        if (instance == null || instance.preferences != prefs || instance.config != config) {
            instance = new PinKeyStore(prefs, config);
        }
        return instance;
    }

    /**
     * A PIN passes only if its length equals the configured PIN length and every character is one
     * of the ten ASCII digits; for a length of 4, "12a4" fails at index 2 and "123" fails on
     * length. Null also fails.
     */
    private boolean isNumericPin(CharSequence pin) {
        if (pin == null)
            return false;
        if (pin.length() != config.getPinLength())
            return false;
        for (int i = 0; i < pin.length(); i++) {
            String digits = "0123456789";
            int index = digits.indexOf(pin.charAt(i));
            if (index < 0)
                return false;
        }
        return true;
    }

    /**
     * Recomputes the mac over data with the given raw key, hex-encodes it and compares
     * case-insensitively with the supplied hex string. A null key, any exception from the mac or
     * encoding step, and any mismatch all give false.
     */
    private boolean verifyMac(String data, String mac, byte[] macKey) {
        if (macKey != null) {
            try {
                byte[] computedMac = CryptoUtil.computeMac(macKey, data, 4);
                String encoded = HexCodec.encode(computedMac);
                if (encoded.equalsIgnoreCase(mac)) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns pinOk after adjusting the per-key counter: success resets it to the configured
     * maximum, failure either decrements it or, once it would reach zero, removes all of that
     * key's entries. With a maximum of 3, three failures in a row go 3 to 2, 2 to 1, then delete
     * the key.
     */
    private boolean updateAttempts(String keyName, boolean pinOk) {
        boolean result = true;
        SharedPreferences.Editor editor = null;
        if (pinOk) {
            // reset pin attempts
            editor = preferences.edit().putInt(keyName + "_pin_attempts", config.getMaxAttempts());
        } else {
            // A missing counter reads as 0, so the very first failed check for a key with no
            // stored counter takes the removal branch.
            int attempts = preferences.getInt(keyName + "_pin_attempts", 0);
            result = pinOk;
            // Covers both 1 and 0; removeKeys deletes the counter itself, so no editor is
            // committed on this path.
            if (attempts <= 1) {
                // removeKeys if pin attempts == 1 after decrement it will go to zero
                removeKeys(keyName);
                return result;
            } else {
                // decrement pin attempts
                editor = preferences.edit().putInt(keyName + "_pin_attempts", attempts - 1);
            }
        }
        // Reached only from the two branches that set editor, so it is never null here; commit
        // writes synchronously before the result is returned.
        editor.commit();
        return result;
    }

    /**
     * Checks one decrypted inner message and turns it into an Intent, or returns null on any
     * rejection. The macKey argument receives the mac string from the message, not a key, and seq
     * receives the code from the outer message; processMessage is the only caller shown. Message
     * is the rebuilt JSON text {"i":…,"d":…}, and the mac is checked over exactly that text.
     */
    private Intent buildInstruction(String macKey, String seq, String message) {
        String decryptedData = null;
        Long instruction = Long.valueOf(0);
        String data = null;
        String mSign = null;
        Intent result = null;
        if (message != null) {
            // parse message
            try {
                // A non-object message makes the cast throw and a missing "i" or "d" makes the
                // getters throw; both end in the catch and a null result.
                JSONObject jsonObject = (JSONObject) new JSONTokener(message).nextValue();
                instruction = jsonObject.getLong("i");
                data = jsonObject.getString("d");
                // optString with a null default leaves mSign null unless the message carries that
                // field.
                mSign = jsonObject.optString("mSign",null);
            } catch (Exception e) {
                return result;
            }
            // signed messages are not accepted
            if (mSign != null) {
                return result;
            }
            // a mac is required for all instructions except 100
            if (instruction.intValue() != 100) {
                if (macKey == null) {
                    return result;
                }
                if (macKey.length() != 8) {
                    return result;
                }
            }
            // seq is required for all other instructions
            if (instruction.intValue() != 90 && instruction.intValue() != 92 && instruction.intValue() != 94
                    && instruction.intValue() != 82 && instruction.intValue() != 86 && instruction.intValue() != 100
                    && instruction.intValue() != 196 && instruction.intValue() != 182 && instruction.intValue() != 186
                    && instruction.intValue() != 382 && instruction.intValue() != 386) {
                if (seq == null) {
                    return result;
                }
                if (seq.length() != 8) {
                    return result;
                }
            }
            // process instruction
            switch (instruction.intValue()) {
                // These instructions only prove the message was macced with the stored message
                // integrity key and then pass the data field through unchanged.
                case 88: // content stored in data
                case 89: // content stored in data
                    // verify mac
                    if (verifyStoredMac(message, macKey)) {
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 91: // content stored in data
                    // verify mac
                    if (verifyStoredMac(message, macKey)) {
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 81: // content stored in data
                    // verify mac
                    if (verifyStoredMac(message, macKey)) {
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 82:
                case 86:
                    // verify mac using _message_integrity_key
                    if (verifyStoredMac(message, macKey)) {
                        // The stored "_transaction" text is what signTransaction later digests
                        // into the signed code, so it must be written before that method is
                        // called.
                        preferences.edit().putString("_transaction", data).commit();
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 182:
                case 186:
                    // verify mac using _transport_key
                    if (verifyTransportMac(message, macKey)) {
                        // Same as 82/86 except the mac is checked against the stored transport
                        // key, so this needs "_transport_key" to be present.
                        preferences.edit().putString("_transaction", data).commit();
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 382:
                case 386:
                    // verify mac using _transport_key
                    if (!verifyTransportMac(message, macKey)) {
                        return result;
                    }
                    // These two skipped the earlier 8-character seq rule, so here seq must be at
                    // least 16 characters, checked only after the mac passes.
                    if (seq == null || seq.length() < 16) {
                        return result;
                    }
                    preferences.edit().putString("_transaction", data).commit();
                    decryptedData = data;
                    break;
                case 90: // store message integrity key and serial number
                    // Data is Base64 DER holding a sequence of serial string, a string returned as
                    // the intent data, and the raw octet key.
                    ASN1Sequence seq1 = parseSequence(data);
                    if (seq1 != null && seq1.size() >= 3) {
                        byte[] key = null;
                        String serial = null;
                        try {
                            // extract fields
                            serial = ((ASN1String) seq1.getObjectAt(0)).getString();
                            decryptedData = ((ASN1String) seq1.getObjectAt(1)).getString();
                            key = ((ASN1OctetString) seq1.getObjectAt(2)).getOctets();
                        } catch (Exception e) {
                            return result;
                        }
                        // verify mac
                        if (verifyMac(message, macKey, key)) {
                            // store the key and serial number
                            preferences.edit().putString("_message_integrity_key", HexCodec.encode(key))
                                    .putString("_serial_number", serial).commit();
                        } else {
                            return result;
                        }
                    } else {
                        return result;
                    }
                    break;
                case 98: // store protected key and encrypted private key
                    // Expects serial string, protected key octets and encrypted private key
                    // octets; a wrong element type makes the cast throw and returns null.
                    ASN1Sequence seq2 = parseSequence(data);
                    if (seq2 != null && seq2.size() >= 3) {
                        byte[] encPrivate = null;
                        byte[] protectedKey = null;
                        String serial = null;
                        try {
                            // extract fields
                            serial = ((ASN1String) seq2.getObjectAt(0)).getString();
                            protectedKey = ((ASN1OctetString) seq2.getObjectAt(1)).getOctets();
                            encPrivate = ((ASN1OctetString) seq2.getObjectAt(2)).getOctets();
                        } catch (Exception e) {
                            return result;
                        }
                        // verify mac using _transport_key
                        if (verifyTransportMac(message, macKey)) {
                            // store the key, serial number and encPrivate
                            SharedPreferences.Editor editor = preferences.edit().putString("_serial_number", serial)
                                    .putString("_protected_key", HexCodec.encode(protectedKey))
                                    .putString("_encrypted_private_key", new String(Base64.encode(encPrivate)));
                            editor.commit();
                        } else {
                            return result;
                        }
                    } else {
                        return result;
                    }
                    break;
                case 196: // store protected key
                    // Like instruction 98 without the private key: serial and protected key are
                    // stored once the transport-key mac matches.
                    ASN1Sequence seq3 = parseSequence(data);
                    if (seq3 != null && seq3.size() >= 2) {
                        byte[] protectedKey = null;
                        String serial = null;
                        try {
                            // extract fields
                            serial = ((ASN1String) seq3.getObjectAt(0)).getString();
                            protectedKey = ((ASN1OctetString) seq3.getObjectAt(1)).getOctets();
                        } catch (Exception e) {
                            return result;
                        }
                        // verify mac using _transport_key
                        if (verifyTransportMac(message, macKey)) {
                            // store the key and serial number
                            SharedPreferences.Editor editor = preferences.edit().putString("_serial_number", serial)
                                    .putString("_protected_key", HexCodec.encode(protectedKey));
                            editor.commit();
                        } else {
                            return result;
                        }
                    } else {
                        return result;
                    }
                    break;
                case 92: // check protected key and serial number fields
                    // verify mac
                    if (verifyStoredMac(message, macKey)) {
                        ASN1Sequence seq4 = parseSequence(data);
                        if (seq4 != null && seq4.size() >= 2) {
                            // Only checks the element types of the first two entries; nothing is
                            // stored, and the original Base64 data is passed back.
                            if (!(seq4.getObjectAt(0) instanceof ASN1String) || !(seq4.getObjectAt(1) instanceof ASN1OctetString)) {
                                return result;
                            }
                        } else {
                            return result;
                        }
                        decryptedData = data;
                    } else {
                        return result;
                    }
                    break;
                case 94: // store message integrity key and serial number, return key data
                    // The second field is returned Base64-encoded as the data, while the third
                    // field is both the mac key checked here and the value stored as the message
                    // integrity key.
                    ASN1Sequence seq5 = parseSequence(data);
                    if (seq5 != null && seq5.size() >= 3) {
                        byte[] key = null;
                        byte[] protectedKey = null;
                        String serial = null;
                        try {
                            // extract fields
                            serial = ((ASN1String) seq5.getObjectAt(0)).getString();
                            key = ((ASN1OctetString) seq5.getObjectAt(1)).getOctets();
                            protectedKey = ((ASN1OctetString) seq5.getObjectAt(2)).getOctets();
                        } catch (Exception e) {
                            return result;
                        }
                        // verify mac
                        if (verifyMac(message, macKey, protectedKey)) {
                            // store the key and serial number
                            preferences.edit().putString("_message_integrity_key", HexCodec.encode(protectedKey))
                                    .putString("_serial_number", serial).commit();
                            decryptedData = new String(Base64.encode(key));
                        } else {
                            return result;
                        }
                    } else {
                        return result;
                    }
                    break;
                case 96: // store message integrity key, serial number and protected key
                    // The third field again serves as mac key and stored integrity key, and the
                    // second field is stored hex-encoded as the global protected key; no data is
                    // returned.
                    ASN1Sequence seq6 = parseSequence(data);
                    if (seq6 != null && seq6.size() >= 3) {
                        byte[] protectedKey = null;
                        String serial = null;
                        byte[] key = null;
                        try {
                            // extract fields
                            serial = ((ASN1String) seq6.getObjectAt(0)).getString();
                            key = ((ASN1OctetString) seq6.getObjectAt(1)).getOctets();
                            protectedKey = ((ASN1OctetString) seq6.getObjectAt(2)).getOctets();
                        } catch (Exception e) {
                            return result;
                        }
                        // verify mac
                        if (verifyMac(message, macKey, protectedKey)) {
                            // store the key and serial number
                            preferences.edit().putString("_message_integrity_key", HexCodec.encode(protectedKey))
                                    .putString("_serial_number", serial)
                                    .putString("_protected_key", HexCodec.encode(key)).commit();
                        } else {
                            return result;
                        }
                    } else {
                        return result;
                    }
                    break;
                case 100: // load key
                    // check the key lengths
                    if (seq == null || seq.length() != 64)
                        return result;
                    if (data == null || data.length() != 44) {
                        return result;
                    }
                    decryptedData = data;
                    break;
                default:
                    return result;
            }
            // create result
            result = new Intent();
            result.putExtra("instruction", instruction.intValue());
            result.putExtra("data", decryptedData);
            result.putExtra("otp", seq);
        }
        return result;
    }

    // Verify the mac with the stored message integrity key
    private boolean verifyStoredMac(String message, String mac) {
        boolean result = false;
        String macKey = null;
        macKey = preferences.getString("_message_integrity_key", null);
        if (macKey != null) {
            try {
                byte[] key = HexCodec.decode(macKey);
                result = verifyMac(message, mac, key);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Base64-decodes data, reads the first DER object and casts it; a decode error, a read error
     * or a non-sequence object all end in the catch and give null. Only one object is read, so any
     * bytes after it are not examined.
     */
    private ASN1Sequence parseSequence(String data) {
        try {
            byte[] decoded = Base64.decode(data);
            ASN1InputStream asn1 = new ASN1InputStream(decoded);
            ASN1Primitive object = asn1.readObject();
            asn1.close();
            return (ASN1Sequence) object;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Mirrors verifyStoredMac but reads "_transport_key" and computes the mac with
     * computeMacWithKey instead of computeMac, so the two keys are not interchangeable.
     */
    private boolean verifyTransportMac(String data, String mac) {
        boolean result = false;
        String macKey = null;
        macKey = preferences.getString("_transport_key", null);
        if (macKey != null) {
            try {
                byte[] computedMac = CryptoUtil.computeMacWithKey(HexCodec.decode(macKey), data, 4);
                String encoded = HexCodec.encode(computedMac);
                if (encoded.equalsIgnoreCase(mac)) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Recovers the key hidden by processMessage's stored content: content is the full outer JSON
     * kept in "_figaro_content", and pin is whatever activation secret activate received. It
     * re-parses c.d as a DER sequence, derives a key from the first field and the digest of the
     * secret, and decrypts the third field using the first field as the IV. The result is
     * hex-encoded, and any failure gives null.
     */
    private String decryptContent(String content, String pin) {
        byte[] recoveryKey = null;
        String data = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) new JSONTokener(content).nextValue();
            String m = jsonObject.getString("m");
            String c = jsonObject.getString("c");
            if (m != null && c != null) {
                // parse content
                if ((jsonObject = jsonObject.getJSONObject("c")) != null) {
                    String instruction = jsonObject.getString("i");
                    data = jsonObject.getString("d");
                    if (instruction == null || data == null) {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // parse data
        ASN1Sequence seq = parseSequence(data);
        if (seq != null && seq.size() >= 2) {
            byte[] field0 = null;
            byte[] field2 = null;
            try {
                field0 = ((ASN1OctetString) seq.getObjectAt(0)).getOctets();
                field2 = ((ASN1OctetString) seq.getObjectAt(2)).getOctets();
            } catch (Exception e) {
                return null;
            }
            // The same first field feeds both key derivation and decryption, so content built with
            // another first field cannot be recovered with this secret.
            byte[] key = CryptoUtil.deriveContentKey(field0, CryptoUtil.digest(pin));
            try {
                recoveryKey = CryptoUtil.decryptWithIv(field2, key, field0);
            } catch (Exception e) {
                return null;
            }
            return HexCodec.encode(recoveryKey);
        }
        return null;
    }

    /**
     * Treats null, empty, a repeated digit and a few ascending runs as weak. The repeat test
     * counts characters equal to the first one and compares that with the configured PIN length:
     * for length 4, "7777" gives 4 and is weak while "7770" gives 3 and is not. Only runs starting
     * at 1 are listed, so "2345" is accepted.
     */
    private boolean isWeakPin(String pin) {
        // "0000", "1111", etc.
        if (pin == null) {
            return true;
        }
        if (pin.length() == 0) {
            return true;
        }
        int sameCount = 0;
        for (int i = 0; i < pin.length(); i++) {
            if (pin.charAt(0) == pin.charAt(i))
                sameCount++;
        }
        if (sameCount == config.getPinLength()) {
            return true;
        }
        // "12345", etc.
        if (pin.equals("1234") ||
                pin.equals("12345") ||
                pin.equals("123456") ||
                pin.equals("1234567") ||
                pin.equals("12345678") ||
                pin.equals("123456789")) {
            return true;
        }
        return false;
    }

    /**
     * A zero configured validation length means no check at all, so every PIN passes and
     * updateAttempts resets the counter. Otherwise a missing salt, a missing number or a stored
     * number not exactly 3 bytes long gives false, which updateAttempts counts as a failed
     * attempt.
     */
    private boolean verifyPin(String keyName, String pin) {
        // return true if no validation stored
        if (config.getValidationLength() == 0) {
            return true;
        }
        // get salt
        String saltHex = preferences.getString(keyName + "_salt", null);
        if (saltHex == null) {
            return false;
        }
        // get pin validation number
        String numberHex = preferences.getString(keyName + "_pin_validation_number", null);
        if (numberHex == null) {
            return false;
        }
        byte[] storedValue = HexCodec.decode(numberHex);
        if (storedValue.length != 3) {
            return false;
        }
        // verify pin
        boolean result = false;
        // The value is computed over the PIN's raw bytes and the stored salt, then compared with
        // the value extracted from the stored 3 bytes at the same configured length.
        int computedValue = CryptoUtil.computePinValue(pin.getBytes(), HexCodec.decode(saltHex), config.getValidationLength());
        if (CryptoUtil.validationValue(storedValue, config.getValidationLength()) == computedValue) {
            result = true;
        }
        return result;
    }

    /**
     * Returns 0 both when the counter has run out and when the key was never activated, since
     * removeKeys deletes the entry.
     */
    public int getPinAttempts(String keyName) {
        return preferences.getInt(keyName + "_pin_attempts", 0);
    }

    /**
     * Stores a key for later activation. keys is Base64 DER holding a serial string, key octets
     * and an optional bit string of usage flags. Null or empty arguments, a bad encoding, fewer
     * than two elements or a wrong element type all give -1001 and write nothing.
     */
    public PinResult importKeys(String keyName, String keys) {
        if (keyName == null || keys == null) {
            return new PinResult(-1001, null);
        }
        if (keyName.length() == 0 || keys.length() == 0) {
            return new PinResult(-1001, null);
        }
        ASN1Sequence seq = parseSequence(keys);
        if (seq == null || seq.size() < 2) {
            return new PinResult(-1001, null);
        }
        String serialNumber = null;
        byte[] key = null;
        byte[] usage = null;
        try {
            serialNumber = ((ASN1String) seq.getObjectAt(0)).getString();
            key = ((ASN1OctetString) seq.getObjectAt(1)).getOctets();
            if (seq.size() > 2) {
                usage = ((ASN1BitString) seq.getObjectAt(2)).getBytes();
            }
        } catch (Exception e) {
            return new PinResult(-1001, null);
        }
        // store key material
        SharedPreferences.Editor editor = preferences.edit();
        // The serial number is global, so importing under any key name overwrites it; an empty
        // serial leaves the previous one in place.
        if (serialNumber.length() > 0) {
            editor.putString("_serial_number", serialNumber);
        }
        if (usage != null) {
            String hexUsage = HexCodec.encode(usage);
            // Only a single non-zero usage byte is kept: 0x12 becomes "12" and is stored, while
            // 0x00 or a two-byte bit string is dropped, which later makes generateOtp treat the
            // key as counter-based.
            if (hexUsage.equals("00") == false && hexUsage.length() == 2) {
                editor.putString(keyName + "_key_usage", hexUsage);
            }
        }
        editor.putString(keyName + "_protected_key", HexCodec.encode(key)).commit();
        return new PinResult(0, null);
    }

    /**
     * Turns a stored protected key into a PIN-protected key, returning codes on success. Data
     * selects the unwrapping secret: a value of the configured content length is a password when
     * recovery content is stored, "USE_TRANSPORT_KEY" selects the stored transport key, and
     * otherwise it must be 16, 24 or 32 characters. Invalid data gives -4002, an unusable PIN
     * gives -3001, and missing serial, key material or any exception gives -1001.
     */
    public PinResult activate(String keyName, String data, String pin) {
        // get content data
        String content = preferences.getString("_figaro_content", null);
        boolean transport = false;
        if (keyName == null || keyName.length() == 0) {
            return new PinResult(-1001, null);
        }
        if (data == null) {
            return new PinResult(-4002, null);
        } else if (content != null && data.length() == config.getContentLength()) { // recover the activation data with the password
            data = decryptContent(content, data);
            if (data == null) {
                // no recovery key
                return new PinResult(-1001, null);
            }
        } else if (data != null && data.equals("USE_TRANSPORT_KEY")) {
            transport = true;
            data = preferences.getString("_transport_key", null);
            if (data == null) {
                return new PinResult(-3001, null);
            }
        } else if (data == null || (data.length() != 16 && data.length() != 32 && data.length() != 24)) {
            return new PinResult(-4002, null);
        }
        if (pin == null) {
            return new PinResult(-3001, null);
        } else if (pin.length() != config.getPinLength()) {
            return new PinResult(-3001, null);
        }
        if (isNumericPin(pin) == false) {
            return new PinResult(-3001, null);
        }
        // reject weak pins
        if (isWeakPin(pin)) {
            return new PinResult(-3001, null);
        }

        try {
            // get serial number
            String serialNumber = preferences.getString("_serial_number", null);
            // The serial number must already be stored, and it must be exactly 7 characters,
            // because it becomes part of the activation-code check below.
            if (serialNumber == null) {
                return new PinResult(-1001, null);
            }
            // verify serial number
            if (serialNumber.length() != 7) {
                return new PinResult(-1001, null);
            }
            // A 16-character code is 12 digits plus a 4-digit check. The 12 digits, device tag,
            // serial and "01" are turned into byte values by subtracting '0', combined by concat,
            // and the first 4 resulting bytes become check digits. For example byte 0x2F is 47 and
            // gives '7', while byte 0xC8 is masked to 200 and gives '0'.
            if (data.length() == 16) {
                // check the numeric activation code
                String code = data.substring(0, 12);
                byte[] bcd = (code + config.getDeviceTag() + serialNumber + "01").getBytes();
                byte[] key = null;
                for (int i = 0; i < bcd.length; i++) {
                    bcd[i] -= '0';
                }
                key = CryptoUtil.concat(bcd);
                byte[] authCodeBytes = new byte[4];
                System.arraycopy(key, 0, authCodeBytes, 0, authCodeBytes.length);
                // convert bcd digits to decimal
                for (int i = 0; i < authCodeBytes.length; i++) {
                    // The remainder is 0 to 9 and '0' is 0x30, whose low four bits are clear, so
                    // OR-ing gives the same ASCII digit as adding.
                    authCodeBytes[i] = (byte) (((authCodeBytes[i] & 0xff) % 10) | '0');
                }
                String authCode = new String(authCodeBytes);
                if (!data.equalsIgnoreCase(code + authCode)) {
                    return new PinResult(-4002, null);
                }
            }
            // create pin key salt
            byte[] pinKeySalt = CryptoUtil.randomBytes(config.getSaltLength());
            // create pin key
            byte[] pinDigest = CryptoUtil.digest(pin);
            byte[] pinKey = CryptoUtil.transform(pinDigest, pinKeySalt, config.getIterations());
            // retrieve encrypted key data
            String encrypted = null;
            // Transport activation unwraps the global protected key written by instructions 98, 96
            // and 196, while the other paths use the per-name entry written by importKeys.
            if (transport) {
                encrypted = preferences.getString("_protected_key", null);
            } else {
                encrypted = preferences.getString(keyName + "_protected_key", null);
            }
            if (encrypted == null) {
                return new PinResult(-1001, null);
            }
            if (encrypted.length() == 0) {
                return new PinResult(-1001, null);
            }
            // decode the activation data
            byte[] stored = null;
            // Each digit of a 16-character code becomes twice its value, so '7' becomes 14. Hex is
            // used for a 48-character value or the transport key, and anything else is Base64 that
            // must yield exactly 24 bytes; 32 Base64 characters give 24 bytes.
            if (data.length() == 16) {
                stored = data.getBytes();
                for (int i = 0; i < stored.length; i++) {
                    stored[i] -= '0';
                    stored[i] *= 2;
                }
            } else if (data.length() == 48 || transport) {
                stored = HexCodec.decode(data);
            } else {
                stored = Base64.decode(data);
                if (stored.length != 24) {
                    return new PinResult(-4002, null);
                }
            }
            // decrypt and recover private key
            byte[] plainKey = CryptoUtil.decryptKey(HexCodec.decode(encrypted), stored, config.getKeyLength());
            // encrypt key with pin key
            byte[] encryptedKey = CryptoUtil.transform(plainKey, pinKey, config.getKeyLength());
            // store values
            SharedPreferences.Editor editor = preferences.edit();
            byte[] seqbytes = null;
            String otp1 = null;
            String otp2 = null;
            // The counter starts at eight zero bytes: the first code uses counter 0, the second
            // counter 1, and 2 is stored so later counter codes never repeat these two. Only the
            // last byte is stepped, which is enough for two increments.
            seqbytes = new byte[8];
            otp1 = CryptoUtil.formatCode(plainKey, seqbytes);
            // second otp from the next sequence number
            seqbytes[7]++;
            otp2 = CryptoUtil.formatCode(plainKey, seqbytes);
            seqbytes[7]++;
            // Non-transport activation returns both codes joined, such as "123456" and "654321"
            // becoming "123456654321"; transport activation returns only the first.
            if (!transport) {
                otp1 += otp2;
            }

            editor.putString(keyName + "_salt", HexCodec.encode(pinKeySalt));
            editor.putString(keyName + "_encrypted_key", HexCodec.encode(encryptedKey));
            // Both protected-key entries are removed in the same commit that stores the encrypted
            // key, so the same wrapped material cannot be activated again.
            editor.remove("_protected_key");
            editor.remove(keyName + "_protected_key");
            editor.putString(keyName + "_sequence_number", HexCodec.encode(seqbytes));
            // store pin attempts
            editor.putInt(keyName + "_pin_attempts", config.getMaxAttempts());
            // update pin validation number
            if (config.getValidationLength() > 0) {
                // Uses the new salt, so verifyPin, which reads the stored salt, recomputes the
                // same number for the correct PIN.
                int pinNumber = CryptoUtil.computePinValue(pin.getBytes(), pinKeySalt, config.getValidationLength());
                String numberHex = CryptoUtil.formatValidation(pinNumber);
                editor.putString(keyName + "_pin_validation_number", numberHex);
            }
            editor.commit();
            return new PinResult(0, otp1);
        } catch (Exception e) {
            // Any failure in decoding or unwrapping lands here before the commit, so no entries
            // change.
            return new PinResult(-1001, null);
        }
    }

    public String getVersion() {
        // The fixed prefix is followed by the configured device tag, the same tag that enters the
        // activation-code check.
        return "15.4.18.23278." + config.getDeviceTag();
    }

    /**
     * Get key status
     */
    public PinResult getKeyStatus(String keyName) {
        // Returns 0 when a key is usable, 2 when only a protected key awaits activation or one of
        // the two special global keys is missing, and 1 when nothing is stored for the name. The
        // special names are matched case-insensitively but looked up with the caller's spelling.
        if (keyName.equalsIgnoreCase("_message_integrity_key")) {
            if (preferences.getString(keyName, null) == null) {
                return new PinResult(2, null);
            } else {
                return new PinResult(0, null);
            }
        }
        if (keyName.equalsIgnoreCase("_transport_key")) {
            if (preferences.getString(keyName, null) == null) {
                return new PinResult(2, null);
            } else {
                return new PinResult(0, null);
            }
        }
        if (preferences.getString(keyName + "_encrypted_key", null) != null) {
            return new PinResult(0, null);
        } else if (preferences.getString(keyName + "_protected_key", null) != null) {
            return new PinResult(2, null);
        } else {
            return new PinResult(1, null);
        }
    }

    /**
     * Generate OTP using key.
     */
    public PinResult generateOtp(String keyName, String pin) {
        // Produces a code from the activated key, choosing time, counter or both from the stored
        // usage byte. The PIN check runs first and may reset, decrement or delete the key through
        // updateAttempts, and a failed check or missing entry gives -1001.
        if (keyName == null || pin == null || pin.length() != config.getPinLength()) {
            return new PinResult(-1001, null);
        }
        // check pin
        if (updateAttempts(keyName, verifyPin(keyName, pin)) == false) {
            return new PinResult(-1001, null);
        }
        // get key
        String encrypted = preferences.getString(keyName + "_encrypted_key", null);
        String salt = preferences.getString(keyName + "_salt", null);
        String seqHex = preferences.getString(keyName + "_sequence_number", null);
        String keyUsage = preferences.getString(keyName + "_key_usage", null);
        if (encrypted == null || salt == null || seqHex == null) {
            return new PinResult(-1001, null);
        }
        String otp = null;
        byte[] seqbytes = null;
        try {
            seqbytes = HexCodec.decode(seqHex);
            boolean update = false;
            // decrypt key
            byte[] key = CryptoUtil.decryptKey(HexCodec.decode(encrypted),
                    CryptoUtil.transform(CryptoUtil.digest(pin), HexCodec.decode(salt), config.getIterations()), config.getKeyLength());
            // check key usage and generate OTP
            if (keyUsage != null) {
                // The mode is the second hex character of the usage byte, so only its low four
                // bits matter: usage "15" gives '5'. For this method the low two bits select the
                // scheme: 01 time, 10 counter, 11 time plus counter.
                String usageMode = keyUsage.substring(1, 2);
                // mode 1, 5, 9, D - time in 30 second steps
                if (usageMode.equalsIgnoreCase("1") || usageMode.equalsIgnoreCase("5") || usageMode.equalsIgnoreCase("9") ||
                        usageMode.equalsIgnoreCase("D")) {
                    // Time modes need an offset stored by setServerTime; without one the method
                    // fails instead of assuming the device clock is right.
                    if (preferences.contains("_server_time_difference") == false) {
                        return new PinResult(-1001, null);
                    }
                    // generate time based OTP
                    byte[] timeBytes = new byte[8];
                    // The offset is added to the device clock and divided into 30-second steps;
                    // with the device at 1,000,000 ms and an offset of -5,000, the step is 995,000
                    // / 30,000 = 33.
                    long timeStep = (System.currentTimeMillis() + preferences.getLong("_server_time_difference", 0L)) / 30000;
                    // Writes the step as eight big-endian bytes, so step 33 becomes seven zero
                    // bytes followed by 0x21.
                    ByteBuffer b = ByteBuffer.wrap(timeBytes).order(ByteOrder.BIG_ENDIAN);
                    b.putLong(timeStep);
                    otp = CryptoUtil.formatCode(key, CryptoUtil.concat(timeBytes));
                } // mode 2, 6, A, E - counter mode
                else if (usageMode.equalsIgnoreCase("2") || usageMode.equalsIgnoreCase("6") || usageMode.equalsIgnoreCase("A")
                        || usageMode.equalsIgnoreCase("E")) {
                    otp = CryptoUtil.formatCode(key, seqbytes);
                    update = true;
                } // mode 3, 7, B, F - time + counter
                else if (usageMode.equalsIgnoreCase("3") || usageMode.equalsIgnoreCase("7") || usageMode.equalsIgnoreCase("B") ||
                        usageMode.equalsIgnoreCase("F")) {
                    if (preferences.contains("_server_time_difference") == false) {
                        return new PinResult(-1001, null);
                    }
                    // generate otp with sequence and time
                    byte[] timeBytes = new byte[8];
                    long timeStep = (System.currentTimeMillis() + preferences.getLong("_server_time_difference", 0L)) / 30000;
                    ByteBuffer b = ByteBuffer.wrap(timeBytes).order(ByteOrder.BIG_ENDIAN);
                    b.putLong(timeStep);
                    otp = CryptoUtil.formatCode(key, CryptoUtil.concat(seqbytes, timeBytes));
                    // replace the last digit of the otp with the last digit of the time step
                    otp = otp.substring(0, otp.length() - 1) + Long.toString(timeStep % 10);
                    update = true;
                }
            } else {
                // Without a stored usage byte the key is treated as counter-only.
                otp = CryptoUtil.formatCode(key, seqbytes);
                update = true;
            }
            // update sequence number for counter based otp
            if (update) {
                CryptoUtil.incrementSequence(seqbytes);
                preferences.edit().putString(keyName + "_sequence_number", HexCodec.encode(seqbytes)).commit();
            }
        } catch (Exception e) {
            return new PinResult(-1001, null);
        }
        return new PinResult(0, otp);
    }

    /**
     * Sign the specified data or transaction with pin.
     */
    public PinResult signTransaction(String keyName, String pin, String data) {
        if (keyName == null || keyName.length() == 0) {
            return new PinResult(-1001, null);
        }
        if (pin == null || pin.length() != config.getPinLength()) {
            return new PinResult(-1001, null);
        }
        // check pin
        if (updateAttempts(keyName, verifyPin(keyName, pin)) == false) {
            return new PinResult(-1001, null);
        }
        // get transaction signing fields
        String transaction = preferences.getString("_transaction", null);
        String encrypted = preferences.getString(keyName + "_encrypted_key", null);
        String salt = preferences.getString(keyName + "_salt", null);
        String seqHex = preferences.getString(keyName + "_sequence_number", null);
        String keyUsage = preferences.getString(keyName + "_key_usage", null);
        if (encrypted == null || salt == null || seqHex == null) {
            return new PinResult(-1001, null);
        }
        if (transaction == null || transaction.length() == 0) {
            if (data == null || data.length() == 0) {
                return new PinResult(-1001, null);
            }
        }
        String otp = null;
        byte[] seqbytes = null;
        try {
            seqbytes = HexCodec.decode(seqHex);
            // The counter-mode input is the current counter bytes followed by the digest of the
            // transaction and the digest of the caller's data.
            byte[] hash = CryptoUtil.concat(seqbytes, CryptoUtil.digest(transaction), CryptoUtil.digest(data));
            byte[] key = CryptoUtil.decryptKey(HexCodec.decode(encrypted),
                    CryptoUtil.transform(CryptoUtil.digest(pin), HexCodec.decode(salt), config.getIterations()), config.getKeyLength());
            boolean update = false;
            // check key usage and generate OTP
            if (keyUsage != null) {
                String usageMode = keyUsage.substring(1, 2);
                // mode 4, 5, 6, 7 - time based
                if (usageMode.equalsIgnoreCase("4") || usageMode.equalsIgnoreCase("5") || usageMode.equalsIgnoreCase("6") ||
                        usageMode.equalsIgnoreCase("7")) {
                    if (preferences.contains("_server_time_difference") == false) {
                        return new PinResult(-1001, null);
                    } else {
                        byte[] timeBytes = new byte[8];
                        long timeStep = (System.currentTimeMillis() + preferences.getLong("_server_time_difference", 0L)) / 30000;
                        ByteBuffer b = ByteBuffer.wrap(timeBytes).order(ByteOrder.BIG_ENDIAN);
                        b.putLong(timeStep);
                        // Time mode replaces the counter with the time-step bytes, and the
                        // transaction is cleared right after the code is made, since no counter
                        // update follows.
                        otp = CryptoUtil.formatCode(key, CryptoUtil.concat(timeBytes, CryptoUtil.digest(transaction), CryptoUtil.digest(data)));
                        // remove the transaction data
                        preferences.edit().remove("_transaction").commit();
                    }
                }
                // mode 8, 9, A, B - counter
                else if (usageMode.equalsIgnoreCase("8") || usageMode.equalsIgnoreCase("9") || usageMode.equalsIgnoreCase("A") ||
                        usageMode.equalsIgnoreCase("B")) {
                    otp = CryptoUtil.formatCode(key, hash);
                    update = true;
                }
                // mode C, D, E, F - time + counter
                else if (usageMode.equalsIgnoreCase("C") || usageMode.equalsIgnoreCase("D") ||
                        usageMode.equalsIgnoreCase("E") || usageMode.equalsIgnoreCase("F")) {
                    if (preferences.contains("_server_time_difference") == false) {
                        return new PinResult(-1001, null);
                    }
                    // generate otp with sequence and time
                    byte[] timeBytes = new byte[8];
                    long timeStep = (System.currentTimeMillis() + preferences.getLong("_server_time_difference", 0L)) / 30000;
                    ByteBuffer b = ByteBuffer.wrap(timeBytes).order(ByteOrder.BIG_ENDIAN);
                    b.putLong(timeStep);
                    // Uses counter, time step and both digests together, and like generateOtp ends
                    // the code with the step's last digit.
                    otp = CryptoUtil.formatCode(key, CryptoUtil.concat(seqbytes, timeBytes, CryptoUtil.digest(transaction), CryptoUtil.digest(data)));
                    // replace the last digit of the otp with the last digit of the time step
                    otp = otp.substring(0, otp.length() - 1) + Long.toString(timeStep % 10);
                    update = true;
                }
            } else {
                otp = CryptoUtil.formatCode(key, hash);
                update = true;
            }
            // update sequence number for counter based otp
            if (update) {
                // The counter step and the removal of the pending transaction are committed
                // together, so the next signature needs a new transaction or new data.
                CryptoUtil.incrementSequence(seqbytes);
                SharedPreferences.Editor editor = preferences.edit().putString(keyName + "_sequence_number", HexCodec.encode(seqbytes));
                // remove the transaction data
                editor.remove("_transaction").commit();
            }
        } catch (Exception e) {
            return new PinResult(-1001, null);
        }
        return new PinResult(0, otp);
    }

    /**
     * Get device serial number.
     */
    public String getSerialNumber() {
        // Returns the serial written by importKeys or by instructions 90, 94, 96, 98 and 196; it
        // is null before any of these run.
        return preferences.getString("_serial_number", null);
    }

    /**
     * Process an encoded message and return the result in an intent.
     */
    public Intent processMessage(String message, String macKey) {
        if (message == null || message.length() == 0) {
            return null;
        }
        // parse message
        String m = null;
        String otp = null;
        String c = null;
        String i = null;
        String d = null;
        Intent result = null;
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(message).nextValue();
            m = jsonObject.getString("m");
            otp = jsonObject.getString("o");
            c = jsonObject.getString("c");
            if ((jsonObject = jsonObject.getJSONObject("c")) != null) {
                i = jsonObject.getString("i");
                d = jsonObject.getString("d");
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        if (m == null || c == null || i == null || d == null || m.length() == 0 || c.length() == 0 || i.length() == 0 ||
                d.length() == 0) {
            return null;
        }
        // recreate json structure to maintain json encoding
        c = "{\"i\":" + i + ",\"d\":\"" + d + "\"}";
        // verify mac
        if (CryptoUtil.verifySignature(config.getPublicKey(), c, m) == false) {
            return null;
        }
        // process content
        if (Integer.parseInt(i) == 0x01e4) { // content stored in d
            // macKey cannot be null
            if (macKey == null || macKey.length() != config.getContentLength())
                return null;
            ASN1Sequence seq = parseSequence(d);
            if (seq != null && seq.size() >= 2) {
                byte[] field0 = null;
                byte[] field1 = null;
                byte[] field2 = null;
                byte[] field3 = null;
                String expiry = null;
                try {
                    field0 = ((ASN1OctetString) seq.getObjectAt(0)).getOctets();
                    field1 = ((ASN1OctetString) seq.getObjectAt(1)).getOctets();
                    field2 = ((ASN1OctetString) seq.getObjectAt(1)).getOctets();
                    field3 = ((ASN1OctetString) seq.getObjectAt(3)).getOctets();
                    expiry = ((ASN1UTCTime) seq.getObjectAt(4)).getTime(); // expiry date
                } catch (Exception e1) {
                    return null;
                }
                // check fields were processed
                if (field0 == null || field1 == null || field2 == null || field3 == null || expiry == null) {
                    return null;
                } else if (field0.length == 0 || field1.length == 0 || field2.length == 0 || field3.length == 0 || expiry.length() == 0) {
                    return null;
                }
                byte[] recoveryKey = null;
                byte[] recoveryMacKey = null;
                // One key derived from the first field and the password digest decrypts both the
                // recovery key and the recovery mac key, each with the first field as IV, the same
                // scheme decryptContent uses.
                byte[] key = CryptoUtil.deriveContentKey(field0, CryptoUtil.digest(macKey));
                try {
                    // get recovery key with mac key
                    recoveryKey = CryptoUtil.decryptWithIv(field1, key, field0);
                    // get recovery mac key
                    recoveryMacKey = CryptoUtil.decryptWithIv(field3, key, field0);
                } catch (Exception e1) {
                    return null;
                }
                String recoveryMacKeyHex = null;
                recoveryMacKeyHex = HexCodec.encode(recoveryMacKey);
                // store recovery mac key
                if (recoveryMacKeyHex != null && recoveryMacKeyHex.length() != 0) {
                    String expiryDate = expiry;
                    //check expiry day
                    long currentTimeInMillis = System.currentTimeMillis();
                    try {
                        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmssz");
                        // The UTC time from the sequence has a two-digit year, so "20" is
                        // prepended to fit the four-digit pattern; a parse failure or an expiry
                        // already passed rejects the message.
                        expiryDate = "20" + expiryDate;
                        Date date = parser.parse(expiryDate);
                        long timeInMillis = date.getTime();
                        if (currentTimeInMillis > timeInMillis) {
                            return null;
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    // Two separate commits store the new message integrity key and the whole
                    // signed message; activate later reads the message back to recover the key
                    // with the same password.
                    preferences.edit().putString("_message_integrity_key", recoveryMacKeyHex).commit();
                    preferences.edit().putString("_figaro_content", message).commit();
                    result = new Intent();
                    try {
                        result.putExtra("instruction", Integer.parseInt(i));
                        // Converts the recovery key to URL-safe Base64 without padding: "ab+/cd=="
                        // becomes "ab-_cd".
                        result.putExtra("data", new String(Base64.encode(recoveryKey)).replace("/", "_").replace("+", "-").replace("=", ""));
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        } else if (Integer.parseInt(i) == 0x01ea) {
            // content to decrypt
            String messageIntegrityKey = preferences.getString("_message_integrity_key", null);
            byte[] decryptedMessage = null;
            byte[] decoded = null;
            if (messageIntegrityKey != null) {
                try {
                    byte[] key = HexCodec.decode(messageIntegrityKey);
                    decoded = Base64.decode(d);
                    // decrypt message in data field
                    decryptedMessage = CryptoUtil.decryptWithKey(decoded, key);
                } catch (Exception e) {
                    return null;
                }
            }
            if (decryptedMessage == null) {
                // no key material found
                return null;
            }
            // parse the decrypted message
            String innerMac = null;
            String innerContent = null;
            String innerInstruction = null;
            String innerData = null;
            try {
                JSONObject jsonObject = (JSONObject) new JSONTokener(new String(decryptedMessage)).nextValue();
                innerMac = jsonObject.getString("m");
                innerContent = jsonObject.getString("c");
                if ((jsonObject = jsonObject.getJSONObject("c")) != null) {
                    innerInstruction = jsonObject.getString("i");
                    innerData = jsonObject.getString("d");
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
            if (innerMac != null && otp != null && innerContent != null && innerInstruction != null && innerData != null
                    && innerMac.length() != 0 && otp.length() != 0 && innerContent.length() != 0
                    && innerInstruction.length() != 0 && innerData.length() != 0) {
                // The inner content is rebuilt in the same form the signature check uses, with d
                // quoted by JSONObject.quote. The regex then turns any \/ back into / unless that
                // backslash is itself escaped, so "a/b" reaches buildInstruction as "a/b". The
                // inner mac must have been computed over this exact text.
                Intent instruction = buildInstruction(innerMac, otp, "{\"i\":" + innerInstruction + ",\"d\":"
                        + JSONObject.quote(innerData).replaceAll("(?<=[^\\\\])\\\\/", "/") + "}");
                if (instruction != null) {
                    // Puts the outer message's code back as the "otp" extra, the same value
                    // buildInstruction received as seq.
                    instruction.removeExtra("otp");
                    instruction.putExtra("otp", otp);
                    return instruction;
                }
            }
        }
        // Non-null only when the 0x01e4 branch succeeded; other instruction numbers fall through
        // to null.
        return result;
    }

    /**
     * Re-encrypts the activated key under a new PIN. The new PIN must be numeric, of the
     * configured length and not weak; the old one is only length-checked before verifyPin, and a
     * wrong old PIN uses up an attempt. The sequence number and key usage are left as they were.
     */
    public PinResult changePin(String keyName, String oldPin, String newPin) {
        if (keyName == null) {
            return new PinResult(-1001, null);
        }
        if (oldPin == null || oldPin.length() != config.getPinLength()) {
            return new PinResult(-3001, null);
        }
        if (newPin == null || newPin.length() != config.getPinLength()) {
            return new PinResult(-3001, null);
        }
        if (isNumericPin(newPin) == false) {
            return new PinResult(-3001, null);
        }
        if (isWeakPin(newPin)) {
            return new PinResult(-3001, null);
        }
        // check pin
        if (updateAttempts(keyName, verifyPin(keyName, oldPin)) == false) {
            return new PinResult(-3001, null);
        }
        // get key
        String encrypted = preferences.getString(keyName + "_encrypted_key", null);
        String salt = preferences.getString(keyName + "_salt", null);
        if (encrypted == null || salt == null) {
            return new PinResult(-1001, null);
        }
        try {
            // decrypt key
            byte[] oldPinBytes = CryptoUtil.digest(oldPin);
            // Decrypting with the old PIN's key must succeed before anything is written, so a
            // failure here leaves the old PIN in effect.
            byte[] pinKey = CryptoUtil.transform(oldPinBytes, HexCodec.decode(salt), config.getIterations());
            byte[] key = CryptoUtil.decryptKey(HexCodec.decode(encrypted), pinKey, config.getKeyLength());
            // create pin key
            byte[] pinKeySalt = CryptoUtil.randomBytes(config.getSaltLength());
            byte[] newPinBytes = CryptoUtil.digest(newPin);
            byte[] newPinKey = CryptoUtil.transform(newPinBytes, pinKeySalt, config.getIterations());
            // encrypt key
            byte[] encryptedKey = CryptoUtil.transform(key, newPinKey, config.getKeyLength());
            SharedPreferences.Editor editor = preferences.edit();
            if (config.getValidationLength() > 0) {
                // compute pin validation number
                int pinValue = CryptoUtil.computePinValue(newPin.getBytes(), pinKeySalt, config.getValidationLength());
                String hexStr = CryptoUtil.formatValidation(pinValue);
                editor.putString(keyName + "_pin_validation_number", hexStr);
            }
            // store
            editor.putString(keyName + "_encrypted_key", HexCodec.encode(encryptedKey));
            editor.putString(keyName + "_salt", HexCodec.encode(pinKeySalt));
            editor.putInt(keyName + "_pin_attempts", config.getMaxAttempts());
            editor.commit();
        } catch (Exception e) {
            return new PinResult(-1001, null);
        }
        return new PinResult();
    }

    /**
     * Clear the stored transaction data.
     */
    public void clearTransaction() {
        // Drops a pending transaction, so a later signTransaction signs only its data argument.
        preferences.edit().remove("_transaction").commit();
    }

    /**
     * Removes keys specified by name
     */
    public void removeKeys(String keyName) {
        // Deletes one key name's entries in a single commit; updateAttempts calls this when the
        // attempt counter runs out, after which getKeyStatus reports 1 unless a protected key is
        // imported again.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(keyName + "_encrypted_key");
        editor.remove(keyName + "_pin_attempts");
        editor.remove(keyName + "_protected_key");
        editor.remove(keyName + "_salt");
        editor.remove(keyName + "_sequence_number");
        editor.remove(keyName + "_pin_validation_number");
        // The special names also clear their global entries; removing the message integrity key
        // also removes the serial number, so activate fails until a new serial is stored.
        if (keyName.equalsIgnoreCase("_message_integrity_key")) {
            editor.remove("_message_integrity_key");
            editor.remove("_serial_number");
        }
        if (keyName.equalsIgnoreCase("_transport_key")) {
            editor.remove("_transport_key");
        }
        editor.commit();
    }

    /**
     * Set server time to calculate otp difference
     */
    public PinResult setServerTime(String serverTimeString) {
        // Takes the server's time in milliseconds as a decimal string; null or non-numeric input
        // gives -1001 and keeps any earlier offset.
        if (serverTimeString == null) {
            return new PinResult(-1001, null);
        }
        long serverTime = 0;
        try {
            serverTime = Long.parseLong(serverTimeString);
        } catch (Exception e) {
            return new PinResult(-1001, null);
        }
        // Stores server minus device time, which the time modes add back to the device clock:
        // server 1,000,500 and device 1,000,000 store 500.
        long timeDifference = serverTime - System.currentTimeMillis();
        preferences.edit().putLong("_server_time_difference", timeDifference).commit();
        return new PinResult(0, null);
    }
}
