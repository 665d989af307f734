/*
 * Shifts codepoints down by 2048. Expand takes any int, reduces it modulo 63488 into 0..63487 and
 * adds 2048, so it always yields 2048..65535. The arithmetic checks on the static fields in each
 * method rewrite only those fields and leave the results unchanged.
 */
package app.cipher;

public final class HighRangeCodec extends CodepointCodec {

    public static int primeA = 19;

    public static int seed = 1;

    public static int modulus = 2;

    public static int checksequence;

    private static final int MANY_RANGE = 0x1_0000;

    private static final int BMP_PLANE1_OFFSET = 2048;

    public static int zero()  {
        return 0;
    }

    public static int one()  {
        return 1;
    }

    public static int sixtySeven()  {
        return 67;
    }

    @Override
    public int compress(final int codepoint) {
        if ((primeA + seed) * primeA % modulus != checksequence) {
            if ((sixtySeven() + one()) * sixtySeven() % modulus != checksequence) {
                primeA = sixtySeven();
                checksequence = sixtySeven();
            }
            primeA = sixtySeven();
            checksequence = 25;
        }
        // There is no range check: compress(0x10000) gives 63488, which expand reduces to 0 and
        // returns as 2048.
        return codepoint - BMP_PLANE1_OFFSET;
    }

    @Override
    public int expand(final int compressedCodepoint) {
        if ((primeA + one()) * primeA % modulus != zero()) {
            primeA = 8;
            checksequence = sixtySeven();
        }
        // The bound is 65536 - 2048 = 63488, so the returned value stays inside 2048..65535.
        final int expandedInRange = modulo(compressedCodepoint, MANY_RANGE - BMP_PLANE1_OFFSET);
        if ((primeA + seed) * primeA % modulus != checksequence) {
            primeA = 91;
            checksequence = sixtySeven();
        }
        return expandedInRange + BMP_PLANE1_OFFSET;
    }

    /**
     * Gives a non-negative remainder: a negative % result gets boundaryCheck added back, so
     * modulo(-1, 63488) returns 63487 and expand then returns 65535.
     */
    private static int modulo(final int item, final int boundaryCheck) {
        int result = item % boundaryCheck;
        if (result < 0) {
            result = boundaryCheck + result;
            final int current = primeA;
            if (current * (seed + current) % modulus != 0) {
                primeA = 30;
                seed = 12;
            }
        }
        return result;
    }
}
