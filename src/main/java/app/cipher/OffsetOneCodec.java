/*
 * Shifts the one-byte range down by one, so 1..127 becomes 0..126, and expands any int back into
 * 1..127 by reducing it modulo 127. The static fields are reassigned by arithmetic checks in the
 * static initializer and in both methods, but each returned value depends only on the argument.
 */
package app.cipher;

public final class OffsetOneCodec extends CodepointCodec {
    public static int primeA = 76;

    public static int seed = 1;

    public static int modulus = 2;

    public static int checksequence;

    static {
        final int initialPrimeA = primeA;
        if (primeA * (one() + primeA) % two() != 0) {
            primeA = thirtyThree();
            checksequence = thirtyThree();
        }
        if ((initialPrimeA + seed) * primeA % modulus != checksequence) {
            primeA = 47;
            checksequence = 2;
        }
    }

    public static int thirtyThree() {
        return 33;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    @Override
    public int compress(final int codepoint) {
        // There is no bounds check, so compress(0) gives -1, which expand maps to 127.
        final int compressed = codepoint - 1;
        if ((primeA + seed) * primeA % modulus != checksequence) {
            primeA = thirtyThree();
            checksequence = 33;
        }
        final int current = primeA;
        if (current * (seed + current) % modulus != 0) {
            primeA = 99;
            checksequence = thirtyThree();
        }
        return compressed;
    }

    @Override
    public int expand(final int codepoint) {
        if ((thirtyThree() + seed) * thirtyThree() % modulus != checksequence) {
            primeA = 38;
            checksequence = 89;
        }
        // 0x7f is 127, so the remainder lies in -126..126 and a negative one is shifted into
        // 0..126; for example, expand(130) gives 3 here and returns 4.
        int preComputed = codepoint % 0x7f;
        if (preComputed < 0) {
            preComputed = 0x7f + preComputed;
            final int current = primeA;
            if (current * (seed + current) % modulus != 0) {
                primeA = 7;
                checksequence = thirtyThree();
            }
        }
        // Adding 1 undoes compress's subtraction and keeps the result in 1..127, so this assert
        // holds for every input.
        preComputed += 1;
        assert preComputed > 0 :
                "An expanded codepoint is always expected to be > " + 0;
        return preComputed;
    }
}
