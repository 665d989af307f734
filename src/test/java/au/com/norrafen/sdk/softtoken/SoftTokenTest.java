/*
 * Drives the soft-token SDKs with Robolectric's application context. One test gives registration a
 * made-up QR payload and uses a recording fake of the registration service to confirm that nothing
 * is sent to the server. The other builds a key package by hand and activates it through
 * SoftTokenSaltService. It then reads the stored token through a separately built SoftTokenSdk for
 * OTPs, PIN checks and session signatures, so it depends on activation saving its state in the
 * context's storage. setUp empties the "salt-preference" store before each test so no token from
 * an earlier test survives.
 */
package au.com.norrafen.sdk.softtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import au.com.norrafen.connect.sdk.identity.TokenRegistrationService;
import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The soft token as the app drives it: registration, activation, OTPs, the PIN and session signing. */
@RunWith(RobolectricTestRunner.class)
public class SoftTokenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by RecordingServer, an inner class, so its calls land in this test's own list.
     */
    private final List<String> serverCalls = new ArrayList<>();

    @Before
    public void setUp() {
        // commit() writes synchronously, so the store is empty before the test body runs.
        context.getSharedPreferences("salt-preference", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void registrationRefusesAQrCodeNotSignedByTheBank() {
        SoftTokenRegistrationSdk sdk = new SoftTokenRegistrationSdk.Builder()
                .context(context)
                .tokenRegistrationService(new RecordingServer())
                .build();

        NabError<String> result = sdk.activate("{\"m\":\"00\",\"o\":\"1\",\"c\":{\"i\":484,\"d\":\"00\"}}",
                "12345678", "2580", "gcm-token");

        // Any error type other than NONE passes; the test does not pin down which error a rejected
        // QR code gives.
        assertNotEquals(NabError.ErrorType.NONE, result.getErrorType());
        assertTrue("nothing is sent to the server", serverCalls.isEmpty());
        // Still unregistered, so the failed activation left no token behind.
        assertFalse(sdk.isDeviceRegistered());
    }

    @Test
    public void activatedTokenGivesOtpsAndGuardsItsPin() throws Exception {
        // Fixed keys make the run repeatable: the token key is 3, 10, 17 and so on up to 164, and
        // the activation key is 100, 99 and so on down to 77.
        byte[] tokenKey = new byte[24];
        byte[] activationKey = new byte[24];
        for (int i = 0; i < 24; i++) {
            tokenKey[i] = (byte) (i * 7 + 3);
            activationKey[i] = (byte) (100 - i);
        }
        // the key package the server returns at registration, as TokenRegistration.pks: the token
        // key wrapped with the activation data by the engine's own transform
        Method wrap = Class.forName("au.com.belvivik.pinauth.CryptoUtil").getDeclaredMethod("transform", byte[].class, byte[].class, int.class);
        wrap.setAccessible(true);
        // The DER SEQUENCE holds the UTF-8 token id, the wrapped key as an OCTET STRING and a BIT
        // STRING of one zero byte, and is then Base64-encoded; the token id comes back from
        // getTokenId below.
        String pks = Base64.toBase64String(new DERSequence(new ASN1Encodable[] {new DERUTF8String("1234567"),
                new DEROctetString((byte[]) wrap.invoke(null, tokenKey, activationKey, 24)), new DERBitString(new byte[] {0})})
                .getEncoded());

        NabError<String> activation = new SoftTokenSaltService(context)
                .activate(Base64.toBase64String(activationKey), "2580", String.valueOf(System.currentTimeMillis()), pks);
        assertEquals(NabError.ErrorType.NONE, activation.getErrorType());

        // A new SDK with no key passed in, so everything it does below must come from what
        // activation stored.
        SoftTokenSdk sdk = new SoftTokenSdk.Builder().context(context).build();
        assertEquals("1234567", sdk.getTokenId());
        // A null second argument asks for a plain OTP; the calls after it pass 12-digit values and
        // expect 8-digit passcodes that differ between the two values.
        NabError<OneTimePassword> otp = sdk.getOneTimePassword("2580", null);
        assertEquals(NabError.ErrorType.NONE, otp.getErrorType());
        NabError<OneTimePassword> signed = sdk.getOneTimePassword("2580", "123456789012");
        assertTrue(signed.getResponse().passcode.matches("\\d{8}"));
        assertNotEquals(signed.getResponse().passcode,
                sdk.getOneTimePassword("2580", "999999999999").getResponse().passcode);

        assertTrue(sdk.isPinSimple("1234"));
        // A mismatched confirmation (3691 against 3692) is refused; the matching pair then
        // replaces 2580, which is why verifying 2580 fails next.
        assertNotEquals(NabError.ErrorType.NONE, sdk.setPin("2580", "3691", "3692").getErrorType());
        assertEquals(NabError.ErrorType.NONE, sdk.setPin("2580", "3691", "3691").getErrorType());
        assertNotEquals(NabError.ErrorType.NONE, sdk.verifyPin("2580").getErrorType());
        // Counters traced: one wrong PIN leaves 3 attempts, and the correct PIN brings the count
        // back to 4.
        assertEquals(3, sdk.getRemainingPinAttempts());
        assertEquals(NabError.ErrorType.NONE, sdk.verifyPin("3691").getErrorType());
        assertEquals(4, sdk.getRemainingPinAttempts());

        NabError<String> signature = sdk.getSessionSigningSignature("3691", "phase-1", "phase-2");
        assertEquals(NabError.ErrorType.NONE, signature.getErrorType());
        // Changing only the second phase string changes the signature, so both phases feed into
        // it.
        assertNotEquals(signature.getResponse(), sdk.getSessionSigningSignature("3691", "phase-1", "phase-3").getResponse());
        // With the old PIN the call fails, and its cause carries the message "Invalid PIN.".
        assertEquals("Invalid PIN.", sdk.getSessionSigningSignature("2580", "phase-1", "phase-2").getCause().getMessage());
    }

    /**
     * Every method records its call and returns null; the registration test only needs these never
     * to be reached.
     */
    private class RecordingServer implements TokenRegistrationService {
        public NabError<TokenRegistration> registerSoftToken(String deviceId, String serialNo, String tokenName, String password) {
            serverCalls.add("register");
            return null;
        }

        public NabError<TokenRegistration> registerSoftTokenWithSecurityHeader(String deviceId, String serialNo, String tokenName, String password, String header) {
            serverCalls.add("register");
            return null;
        }

        public NabError<Void> activateSoftToken(String certificate, String pin) {
            serverCalls.add("activate");
            return null;
        }

        public NabError<Void> activateSoftTokenWithSecurityHeader(String certificate, String pin, String header) {
            serverCalls.add("activate");
            return null;
        }
    }
}
