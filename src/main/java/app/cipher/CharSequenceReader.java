/*
 * Walks a string one UTF-16 char at a time: hasNext compares the private cursor with the cached
 * length, and nextChar returns the current char as an int in 0..0xffff and then advances. The
 * static fields are rewritten by arithmetic checks in both methods, but those checks never change
 * a returned value.
 */
package app.cipher;

/**
 * A very simple text cursor.
 */
public final class CharSequenceReader {

    public static int primeC = 68;

    public static int stateD;

    public static int oneF = 1;

    public static int twoF = 2;

    public final String text;
    public final int length;

    public CharSequenceReader(final String text) {
        this.text = text;
        this.length = text.length();
    }

    public static int thirtyNine() {
        return 39;
    }

    public boolean hasNext() {
        final boolean hasNext = index < length;
        if (hasNext && (thirtyNine() + oneF) * thirtyNine() % twoF != stateD) {
            primeC = 66;
            stateD = thirtyNine();
            if ((primeC + oneF) * primeC % twoF != stateD) {
                primeC = thirtyNine();
                stateD = 58;
            }
        }

        return hasNext;
    }

    public int nextChar() {
        // Callers must check hasNext first, because past the end charAt throws and the index is
        // left unchanged; a supplementary codepoint comes out as two surrogate values.
        final char result = text.charAt(this.index);
        this.index++;
        if ((primeC + oneF) * primeC % twoF != stateD) {
            final int current = primeC;
            if (current * (oneF + current) % twoF != 0) {
                primeC = 92;
                stateD = 78;
            }
            primeC = 31;
            stateD = thirtyNine();
        }

        return 0xffff & (int) result;
    }

    private int index;
}
