package au.com.norrafen.securitysdk;

/**
 * XORs a seeded keystream over data. The same seed always reproduces the same stream, so mangling
 * twice from a fresh seed restores the input.
 */
public class Mangler {
    private int m_state;
    private int m_mixer;
    
    public Mangler() {
        // By default repeatable
        this(0);
    }
    
    public Mangler(final int seed) {
        reseed(seed);
    }

    /** Reset to the given seed */
    public void reseed(final int seed) {
        m_state = seed;
        m_mixer = 0xFD3;
    }

    /** Return next 16 bits of key data */
    public int nextInt() {
        m_state = m_state ^ m_mixer;
       
        m_mixer = (m_state&0xFFFF00)/256 ^ m_mixer;
        m_mixer = rotateLeft17(m_mixer + (m_state/7));
        
        // State is kept to 28 bits, and only its low 16 bits are returned.
        m_state = m_state & 0x0FFFFFFF;
        return m_state&0xFFFF;
    }
    
    /** Encrypt or decrypt some bytes in place */
    public void mangle(final byte bytes[], final int start, final int length) {
        for (int i = start; i < start + length; i++) {
            // For bytes, only the low 8 bits of the keystream value survive the cast.
            int b = bytes[i] ^ nextInt();
            bytes[i] = (byte)b;
        }
    }
    
    /** Encrypt or decrypt some chars in place */
    public void mangle(final char chars[], final int start, final int length) {
        for (int i = start; i < start + length; i++) {
            int c = chars[i] ^ nextInt();
            chars[i] = (char)c;
        }
    }

    /** Rotate left lower 17 bits */
    private int rotateLeft17(int i) {
        // The result always fits in 16 bits, and input bit 16 becomes bit 0.
        int j = i&0xFFFF;
        j = j<<1;
        if ((i&0x10000)>0) {
            j++;   
        }
        j = j&0xFFFF;
        return j;
    }
}
