/*
 * Drives PinKeyStore under Robolectric. setUp clears the salt-preference store, builds a server
 * key package and imports it, and each test then activates that key with activation data and a
 * PIN. The tests check OTPs against an independent triple-DES computation, the status codes
 * returned for a weak PIN and bad activation data, and the wrong-PIN counter, which ends by
 * deleting the key. Those preferences are the only store state the tests touch, which is why setUp
 * clears them before getInstance.
 */
package au.com.belvivik.pinauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinKeyStoreTest {

    private static final String KEY = "default";
    private final byte[] plainKey = new byte[24];
    private final byte[] activationKey = new byte[24];
    private PinKeyStore store;

    @Before
    public void setUp() throws Exception {
        // Fixed byte patterns give both keys known values, so expected OTPs can be recomputed.
        // plainKey runs 3, 10, 17, … and activationKey runs 100, 99, …, 77. Twenty-four bytes is a
        // three-key triple-DES key.
        for (int i = 0; i < 24; i++) {
            plainKey[i] = (byte) (i * 7 + 3);
            activationKey[i] = (byte) (100 - i);
        }
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("salt-preference", Context.MODE_PRIVATE);
        // commit writes synchronously, so the empty state is in place before getInstance reads
        // these preferences.
        prefs.edit().clear().commit();
        store = PinKeyStore.getInstance(prefs);
        // the server's key package: serial number, the key wrapped with the activation data, usage
        byte[] wrapped = CryptoUtil.transform(plainKey, activationKey, 24);
        byte[] keys = new DERSequence(new ASN1Encodable[]{new DERUTF8String("1234567"), new DEROctetString(wrapped),
                new DERBitString(new byte[]{0})}).getEncoded();
        // importKeys takes the DER-encoded package as Base64 text and answers code 0 when it
        // accepts it.
        assertEquals(0, store.importKeys(KEY, Base64.toBase64String(keys)).code);
    }

    /** The counter OTP: the sequence number enciphered with the token key, each byte taken mod 10. */
    private String expectedOtp(int sequence) throws Exception {
        // NoPadding accepts only whole eight-byte blocks, and the counter block below is exactly
        // one block.
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(plainKey, "DESede"));
        byte[] seq = new byte[8];
        // The counter fills only the last byte, so this helper covers sequences 0 to 255; the
        // tests use 0 to 5.
        seq[7] = (byte) sequence;
        byte[] out = des.doFinal(seq);
        StringBuilder otp = new StringBuilder();
        for (byte b : out) {
            // Each of the eight cipher bytes, read unsigned, gives one digit, so the OTP always
            // has eight digits. For example, byte 0xF3 (243) gives 3.
            otp.append((b & 0xff) % 10);
        }
        return otp.toString();
    }

    @Test
    public void activateGenerateSignAndChangePin() throws Exception {
        PinResult activated = store.activate(KEY, Base64.toBase64String(activationKey), "2580");
        assertEquals(0, activated.code);
        // Activation answers with two consecutive OTPs, for counters 0 and 1, joined into one
        // sixteen-digit value.
        assertEquals(expectedOtp(0) + expectedOtp(1), activated.value);
        assertEquals(0, store.getKeyStatus(KEY).code);

        // The next OTP uses counter 2, so the store keeps its counter between calls.
        assertEquals(expectedOtp(2), store.generateOtp(KEY, "2580").value);

        PinResult signed = store.signTransaction(KEY, "2580", "123456789012");
        assertEquals(0, signed.code);
        // A signature is eight digits and depends on the transaction data: a different
        // twelve-digit value gives a different result.
        assertTrue(signed.value.matches("\\d{8}"));
        assertNotEquals(signed.value, store.signTransaction(KEY, "2580", "999999999999").value);

        assertEquals(0, store.changePin(KEY, "2580", "3691").code);
        // Once the PIN has changed, the old PIN is rejected with -1001, the same code as any wrong
        // PIN.
        assertEquals(-1001, store.generateOtp(KEY, "2580").code);
        // sequence 3 and 4 went to the two signatures; the key survives the PIN change
        assertEquals(expectedOtp(5), store.generateOtp(KEY, "3691").value);
    }

    @Test
    public void weakPinAndBadActivationDataAreRefused() {
        // -3001 refuses 1111 as a weak PIN, and -4002 refuses activation data that does not decode
        // into usable key bytes. Neither call activates, so the status stays 2. That is what an
        // imported but not yet activated key reports here, against 0 after activation and 1 once
        // the key is gone.
        assertEquals(-3001, store.activate(KEY, Base64.toBase64String(activationKey), "1111").code);
        assertEquals(-4002, store.activate(KEY, "too-short", "2580").code);
        assertEquals(2, store.getKeyStatus(KEY).code);
    }

    @Test
    public void wrongPinsCountDownAndLockOut() {
        assertEquals(0, store.activate(KEY, Base64.toBase64String(activationKey), "2580").code);
        // A fresh activation allows four PIN attempts, and each wrong PIN lowers the count by one:
        // 4, then 3, 2, 1.
        assertEquals(4, store.getPinAttempts(KEY));
        for (int left = 3; left >= 1; left--) {
            assertEquals(-1001, store.generateOtp(KEY, "7777").code);
            assertEquals(left, store.getPinAttempts(KEY));
        }
        // A correct PIN restores the full four attempts.
        assertEquals(0, store.generateOtp(KEY, "2580").code);
        assertEquals(4, store.getPinAttempts(KEY));
        for (int i = 0; i < 4; i++) {
            store.generateOtp(KEY, "7777");
        }
        // the fourth wrong PIN in a row removes the key
        assertEquals(1, store.getKeyStatus(KEY).code);
        // With the key removed, even the right PIN fails with -1001, and no attempts remain.
        assertEquals(-1001, store.generateOtp(KEY, "2580").code);
        assertEquals(0, store.getPinAttempts(KEY));
    }
}
