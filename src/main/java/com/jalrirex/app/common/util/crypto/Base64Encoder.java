/*
 * Encodes bytes as standard Base64 text with padding. The static initializer fills ALPHABET with
 * A–Z, a–z, 0–9, '+' and '/' in that order, so each 6-bit value from 0 to 63 indexes its output
 * character. encode runs encodeToChars over the whole array and wraps the result in a String.
 */
package com.jalrirex.app.common.util.crypto;

public class Base64Encoder
{
    final static private String LINE_SEPARATOR = System.getProperty("line.separator");

    static private char ALPHABET[] = new char[64];
    static private byte DECODE_TABLE[];

    static {
        int ch = 'A';
        int i = 0;
        while (ch <= 'Z')
        {
            ALPHABET[i] = (char) ch++;
            i++;
        }
        ch = 'a';

        while (ch <= 'z')
        {
            ALPHABET[i] = (char) ch++;
            i++;
        }
        ch = '0';
        while (ch <= '9')
        {
            ALPHABET[i] = (char) ch++;
            i++;
        }
        ALPHABET[i++] = '+';
        ALPHABET[i++] = '/';

        // Maps each ASCII code back to its 6-bit index, with -1 for codes outside the alphabet.
        DECODE_TABLE = new byte[128];

        for (int j = 0; j < DECODE_TABLE.length; j++)
            DECODE_TABLE[j] = -1;

        for (int j = 0; j < 64; j++)
            DECODE_TABLE[ALPHABET[j]] = (byte) j;
    }

    public static String encode(byte[] in)
    {
        return new String(encodeToChars(in, 0, in.length));
    }

    public static char[] encodeToChars(byte[] in, int offset, int length)
    {
        // sDataLen counts the real output characters. For length 4 it gives (16+2)/3 = 6, while
        // out has ((4+2)/3)*4 = 8 slots, so slots 6 and 7 become '='.
        int sDataLen = (length * 4 + 2) / 3;
        char[] out = new char[((length + 2) / 3) * 4];

        int ip = offset;
        int iEnd = offset + length;
        int op = 0;
        while (ip < iEnd)
        {
            // Each pass takes up to three bytes and uses 0 past the end. Masking with 0xFF stops a
            // negative byte from sign-extending into the shifts.
            int i0 = in[ip++] & 0xFF;
            int i1 = ip < iEnd ? in[ip++] & 0xFF : 0;
            int i2 = ip < iEnd ? in[ip++] & 0xFF : 0;

            // Splits the 24 bits of the three bytes into four 6-bit alphabet indices.
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xF) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;

            out[op++] = ALPHABET[o0];
            out[op++] = ALPHABET[o1];
            out[op] = op < sDataLen ? ALPHABET[o2] : '=';
            op++;
            out[op] = op < sDataLen ? ALPHABET[o3] : '=';
            op++;
        }
        return out;
    }
}
