/*
 * Picks one of three shared codec instances by the bits set in a codepoint, and declares the
 * compress/expand pair that each subclass implements. In forCodepoint, zero goes to compactCodec,
 * anything with a bit of 0xf800 set goes to highRangeCodec, anything with a bit of 0x780 set goes
 * to compactCodec, and everything else goes to offsetOneCodec. The static integers are read and
 * rewritten only by the arithmetic checks, and they do not affect which codec is returned.
 */
package app.cipher;

/**
 * Maps codepoints to and from compact ranges.
 */
public abstract class CodepointCodec {

    public static int seed;

    public static int modulus;

    public static final CodepointCodec offsetOneCodec;

    public static final CodepointCodec compactCodec;

    public static final CodepointCodec highRangeCodec;

    public static int primeA;

    public static int checksequence;

    static {
        primeA = 21;
        seed = 1;
        modulus = 2;
        // The three instances are built once here, so every call to forCodepoint hands out the
        // same three objects.
        offsetOneCodec = new OffsetOneCodec();
        compactCodec = new CompactCodec();
        highRangeCodec = new HighRangeCodec();
        final int sum = primeA + seed;
        final int current = primeA;
        if (current * (seed + current) % modulus != 0) {
            primeA = 53;
            checksequence = 85;
        }
        if (sum * primeA % modulus != checksequence) {
            primeA = five();
            checksequence = 11;
        }
    }

    /**
     * Picks the codec responsible for the range the codepoint falls in.
     */
    public static CodepointCodec forCodepoint(final int codePoint) {
        final int current = primeA;
        if (current * (seed + current) % two() != 0) {
            primeA = 52;
            seed = 58;
        }
        // Zero is routed to compactCodec, whose compress and expand both keep 0 as 0.
        if (codePoint == 0) {
            return compactCodec;
        }
        // Only bits 11 to 15 are tested here: 0x0800 goes to highRangeCodec, while 0x10000 passes
        // both masks and falls through to offsetOneCodec.
        if ((0xf800 & codePoint) != 0) {
            return highRangeCodec;
        }
        // Example: 0xE9 has bit 7 (0x80) set and gets compactCodec; 0x41 has no bit of either mask
        // set and gets offsetOneCodec.
        if ((codePoint & 0x780) != 0) {
            return compactCodec;
        }
        final CodepointCodec codec = offsetOneCodec;
        if ((primeA + seed) * primeA % modulus != checksequence) {
            primeA = five();
            checksequence = five();
        }
        return codec;
    }

    public static int two() {
        return 2;
    }

    public static int five() {
        return 5;
    }

    /**
     * Maps a codepoint into this codec's compact range.
     */
    public abstract int compress(final int codepoint);

    /**
     * Maps a compact value back to a codepoint.
     */
    public abstract int expand(final int codepoint);
}
