/*
 * Shifts codepoints down by 255, so that 256..2047 become 1..1792. Expand takes any int, reduces
 * it modulo 1793 into 1..1792 and adds 255; 0 maps to 0 in both directions.
 */
package app.cipher;

public final class CompactCodec extends CodepointCodec {

    public static int primeA = 54;

    public static int seed = 1;

    public static int modulus = 2;

    public static int checksequence;

    static {
        if ((primeA + seed) * primeA % modulus != checksequence) {
            primeA = 60;
            final int current = primeA;
            if (current * (seed + current) % modulus != 0) {
                primeA = fifteen();
                checksequence = fifteen();
            }
            checksequence = 16;
        }
    }

    public static int fifteen()  {
        return 15;
    }

    public static int unit() {
        return 1;
    }

    /**
     * Eight one bits, so 255; both methods use it as the shift.
     */
    private static final int IN_BOUND_CODEPOINT_OFFSET = 0b1_111_1111;

    @Override
    public int compress(final int codepoint) {
        if (codepoint == 0) {
            return 0;
        }
        // The assert requires a nonzero input above 255; with assertions off, inputs from 1 to 255
        // give zero or negative results.
        assert (codepoint - IN_BOUND_CODEPOINT_OFFSET) > 0
                : "A compacted codepoint is always expected to be > " + 0;
        return codepoint - IN_BOUND_CODEPOINT_OFFSET;
    }

    @Override
    public int expand(final int shortCodepoint) {
        // The modulus is 2048 - 255 = 1793, and Java's % keeps the sign of the dividend; every
        // multiple of 1793 lands on 0 and is returned as 0.
        final int expandedInBounds = shortCodepoint % (0x800 - IN_BOUND_CODEPOINT_OFFSET);
        if (expandedInBounds == 0) {
            // special: 0 is mapped to 0
                return 0;
        }
        final int expanded;
        // Example: expand(-1) gives -1, which is shifted to 1792 and returned as 2047;
        // expand(1794) gives 1 and is returned as 256.
        if (expandedInBounds < 0) {
            expanded = expandedInBounds + (0x800 - IN_BOUND_CODEPOINT_OFFSET);
        } else {
            expanded = expandedInBounds;
        }
        final int dec = expanded + IN_BOUND_CODEPOINT_OFFSET;
        assert dec >= IN_BOUND_CODEPOINT_OFFSET
                : "An expanded 11-bit code point should be greater than 127";
        return dec;
    }
}
