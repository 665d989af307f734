/*
 * Obscures a PIN by XORing its UTF-8 bytes with a Mangler keystream from this instance's random
 * seed, then Base64-encoding the result without line breaks.
 */
package au.com.norrafen.securitysdk;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Stores user's PIN as a Base64 - of mangled string.
 * This is not a security measure.
 */
public class PinMangler {
    private static final Charset charset = Charset.forName("UTF-8");
    private final Random random = new SecureRandom();
    private int seed;

    public PinMangler() {
        seed = random.nextInt();
    }

    /**
     * Strings mangled before a reseed no longer decode to the original PIN.
     */
    public void randomiseSeed() {
        seed = random.nextInt();
    }

    @NonNull
    public String mangle(@NonNull final String pin) {
        byte[] bytes = pin.getBytes(charset);
        new Mangler(seed).mangle(bytes, 0, bytes.length);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @NonNull
    public String unMangle(@NonNull final String mangledPin) {
        byte[] bytes = Base64.decode(mangledPin, Base64.NO_WRAP);
        // The same seed gives the same keystream, and XOR applied twice cancels out, so this
        // restores the bytes that mangle started from.
        new Mangler(seed).mangle(bytes, 0, bytes.length);
        return new String(bytes, charset);
    }
}
