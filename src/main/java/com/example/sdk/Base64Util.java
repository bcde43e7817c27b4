/*
 * Encodes bytes as text using a custom 64-symbol alphabet and a custom bit layout for each
 * three-byte group. A static initializer fills the alphabet and a reverse lookup table once, when
 * the class loads. encodeToString and encode both delegate to encodeWithLength.
 */
package com.example.sdk;

public class Base64Util {

    /**
     * Symbols in index order: A-Z, a-z, 0-9, then '(' and ')'.
     */
    private static char[] alphabet = new char[64];
    private static byte[] decodeTable = null;

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            alphabet[i++] = c;
        }

        for (char c = 'a'; c <= 'z'; c++) {
            alphabet[i++] = c;
        }

        for (char c = '0'; c <= '9'; c++) {
            alphabet[i++] = c;

        }

        alphabet[i++] = '(';
        alphabet[i++] = ')';
        // Maps each character code below 128 to its alphabet index, or to -1 for characters
        // outside the alphabet.
        decodeTable = new byte[128];
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }

        for (i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static String encodeToString(String s) {
        String encode_string = new String(encode(s.getBytes()));
        return encode_string;
    }

    public static char[] encode(byte[] data) {
        return encodeWithLength(data, data.length);
    }

    // Maps every three input bytes to four characters with a shuffled bit layout; unused output positions become '.'
    public static char[] encodeWithLength(byte[] data,int dataLen) {
        int out = 0;

        // Counts the output characters that carry data, which is 4/3 of the input length rounded
        // up: 1 byte gives 2 and 2 bytes give 3, so the rest of the last group becomes '.'.
        int outLen = (dataLen * 4 + 2) / 3;
        int base64Len = ((dataLen + 2) / 3) * 4;

        char[] base64Data = new char[base64Len];
        int i = 0;
        while (i < dataLen) {
            // Masking with 0xff keeps negative bytes in 0..255, and a missing second or third byte
            // counts as zero.
            int first = data[i++] & 0xff;
            int second = (i < dataLen) ? data[i++] & 0xff : 0;
            int third = (i < dataLen) ? data[i++] & 0xff : 0;

            int val1 = ((first & 96) >>> 1) | (first & 15);
            int val2 = ((first & 128) >>> 2) | (first & 16) | ((second & 128) >>> 4) | ((second & 48) >>> 3) | ((second & 4) >>> 2);
            int val3 = ((second & 64) >>> 1) | ((second & 8) << 1) | ((second & 3) << 2) | ((third & 16) >>> 3) | ((third & 4) >>> 2);
            int val4 = ((third & 224) >>> 2) | ((third & 8) >> 1) | (third & 3);

            base64Data[out++] = (alphabet[val1]);
            base64Data[out++] = (alphabet[val2]);
            base64Data[out] = ((out < outLen) ? alphabet[val3] : '.');
            out++;
            base64Data[out] = ((out < outLen) ? alphabet[val4] : '.');
            out++;
        }
        return base64Data;
    }

}
