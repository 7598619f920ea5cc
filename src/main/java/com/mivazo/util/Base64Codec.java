/*
 * Converts between byte arrays and standard Base64 text using the "+" and "/" alphabet with "="
 * padding. A static initializer fills a 128-entry ASCII decode table and a 64-entry encode table
 * once, and encode and decode both index these tables. encode packs each three bytes into four
 * characters and pads a one- or two-byte tail. decode first compacts whitespace out of the input,
 * then validates and unpacks four-character groups. Malformed input makes decode return null
 * rather than throw, and null input returns null from both methods.
 */
package com.mivazo.util;

public final class Base64Codec {
    private static final int ASCII_LIMIT = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_TRIPLET = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BLOCK_BITS_16 = 16;
    private static final int CHARS_PER_QUANTUM = 4;
    private static final int HIGH_BIT_MASK = -128;
    private static final char PAD_CHAR = '=';
    private static final boolean URL_SAFE = false;
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet; it has
     * 128 entries so any char below 128 can index it directly.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    /**
     * Inverse of DECODE_TABLE: an index from 0 to 63 gives the alphabet character.
     */
    private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        int index;
        byte index2;
        // characters outside the alphabet map to -1
        for (index = 0; index < ASCII_LIMIT; index++) {
            DECODE_TABLE[index] = (byte) -1;
        }
        // Upper-case letters A..Z take values 0..25, lower-case letters 26..51 and digits 52..61;
        // counting down with a byte counter covers the same ranges as counting up.
        for (index2 = (byte) 90; index2 >= (byte) 65; index2 = (byte) (index2 - 1)) {
            DECODE_TABLE[index2] = (byte) (index2 - 65);
        }
        for (index2 = (byte) 122; index2 >= (byte) 97; index2 = (byte) (index2 - 1)) {
            DECODE_TABLE[index2] = (byte) ((index2 - 97) + 26);
        }
        for (index2 = (byte) 57; index2 >= (byte) 48; index2 = (byte) (index2 - 1)) {
            DECODE_TABLE[index2] = (byte) ((index2 - 48) + 52);
        }
        // ASCII 43 is '+' and 47 is '/', the last two alphabet entries.
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        // The encode table is filled in the same order, so ENCODE_TABLE[DECODE_TABLE[c]] == c for
        // every alphabet character c.
        for (index = 0; index <= 25; index++) {
            ENCODE_TABLE[index] = (char) (index + 65);
        }
        int i = 26;
        index = 0;
        while (i <= 51) {
            ENCODE_TABLE[i] = (char) (index + 97);
            i++;
            index++;
        }
        i = 52;
        index = 0;
        while (i <= 61) {
            ENCODE_TABLE[i] = (char) (index + 48);
            i++;
            index++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Only space, carriage return, line feed and tab count; other control characters reach
     * validation and make decode fail.
     */
    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }

    /**
     * The range check comes first so a char of 128 or above never indexes past the table; '=' also
     * fails here because its table entry is -1.
     */
    private static boolean isBase64Char(char c) {
        return c < '\u0080' && DECODE_TABLE[c] != (byte) -1;
    }

    /**
     * Returns null for null and "" for an empty array. The output has four characters for each
     * started three-byte group: 5 bytes are 40 bits, one full triplet plus a 16-bit remainder, so
     * 8 characters.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bitCount = data.length * BITS_PER_BYTE;
        if (bitCount == 0) {
            return "";
        }
        int remainderBits = bitCount % BITS_PER_TRIPLET;
        int tripletCount = bitCount / BITS_PER_TRIPLET;
        char[] out = new char[(remainderBits == 0 ? tripletCount : tripletCount + 1) * CHARS_PER_QUANTUM];
        int srcIndex = 0;
        int dstIndex = 0;
        // Worked example "Man" = 77, 97, 110: 77>>2 = 19 gives 'T'; (77&3)<<4 | 97>>4 = 16|6 = 22
        // gives 'W'; (97&0xf)<<2 | 110>>6 = 4|1 = 5 gives 'F'; 110&0x3f = 46 gives 'u', so the
        // result is "TWFu".
        for (int triplet = 0; triplet < tripletCount; triplet++) {
            byte first = data[srcIndex++];
            byte second = data[srcIndex++];
            byte third = data[srcIndex++];
            byte secondLow = (byte) (second & 0xf);
            byte firstLow = (byte) (first & 3);
            // shifts of negative bytes are corrected so the high bits stay clear
            byte firstHigh = (first & HIGH_BIT_MASK) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
            // For byte -1 the shifted value stays -1; XOR with 0xf0 here leaves 15, just as 0xc0
            // above leaves 63 and 0xfc below leaves 3, the top 4, 6 and 2 bits of 0xFF.
            byte secondHigh = (second & HIGH_BIT_MASK) == 0 ? (byte) (second >> 4) : (byte) ((second >> 4) ^ 0xf0);
            byte thirdHigh = (third & HIGH_BIT_MASK) == 0 ? (byte) (third >> 6) : (byte) ((third >> 6) ^ 0xfc);
            out[dstIndex++] = ENCODE_TABLE[firstHigh];
            out[dstIndex++] = ENCODE_TABLE[secondHigh | (firstLow << 4)];
            out[dstIndex++] = ENCODE_TABLE[thirdHigh | (secondLow << 2)];
            out[dstIndex++] = ENCODE_TABLE[third & 0x3f];
        }
        // A single leftover byte yields two characters and two pads: 77 gives "TQ==", because its
        // low two bits (1) shifted left by 4 give 16, 'Q'.
        if (remainderBits == BITS_PER_BYTE) {
            byte first = data[srcIndex];
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (first & HIGH_BIT_MASK) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
            out[dstIndex++] = ENCODE_TABLE[firstHigh];
            out[dstIndex++] = ENCODE_TABLE[firstLow << 4];
            out[dstIndex++] = PAD_CHAR;
            out[dstIndex] = PAD_CHAR;
        } else if (remainderBits == BLOCK_BITS_16) {
            byte first = data[srcIndex];
            byte second = data[srcIndex + 1];
            byte secondLow = (byte) (second & 0xf);
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (first & HIGH_BIT_MASK) == 0 ? (byte) (first >> 2) : (byte) ((first >> 2) ^ 0xc0);
            byte secondHigh = (second & HIGH_BIT_MASK) == 0 ? (byte) (second >> 4) : (byte) ((second >> 4) ^ 0xf0);
            out[dstIndex++] = ENCODE_TABLE[firstHigh];
            out[dstIndex++] = ENCODE_TABLE[secondHigh | (firstLow << 4)];
            out[dstIndex++] = ENCODE_TABLE[secondLow << 2];
            out[dstIndex] = PAD_CHAR;
        }
        return new String(out);
    }

    /**
     * Returns null for null input, for a length that is not a multiple of four after whitespace
     * removal, and for any misplaced or foreign character; empty or whitespace-only input returns
     * an empty array.
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        // toCharArray gives a separate array, so the in-place compaction below leaves the caller's
        // string unchanged.
        char[] chars = str.toCharArray();
        int length = stripWhitespace(chars);
        if (length % CHARS_PER_QUANTUM != 0) {
            return null;
        }
        int quadCount = length / CHARS_PER_QUANTUM;
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full groups; when the last group is padded the result is shorter and is copied
        // into a smaller array at the end.
        byte[] decoded = new byte[(quadCount * 3)];
        int srcIndex = 0;
        int dstIndex = 0;
        int quad;
        // every group but the last must consist of alphabet characters only
        for (quad = 0; quad < quadCount - 1; quad++) {
            char char1 = chars[srcIndex++];
            if (!isBase64Char(char1)) {
                return null;
            }
            char char2 = chars[srcIndex++];
            if (!isBase64Char(char2)) {
                return null;
            }
            char char3 = chars[srcIndex++];
            if (!isBase64Char(char3)) {
                return null;
            }
            char char4 = chars[srcIndex++];
            if (!isBase64Char(char4)) {
                return null;
            }
            byte value1 = DECODE_TABLE[char1];
            byte value2 = DECODE_TABLE[char2];
            byte value3 = DECODE_TABLE[char3];
            byte value4 = DECODE_TABLE[char4];
            // Each 6-bit value is 0..63, so the right shifts need no masking; the byte cast drops
            // bits shifted past the low eight, as in value3<<6.
            decoded[dstIndex++] = (byte) ((value1 << 2) | (value2 >> 4));
            decoded[dstIndex++] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
            decoded[dstIndex++] = (byte) ((value3 << 6) | value4);
        }
        // The last group may end in padding, so only its first two characters are checked here. At
        // this point quad equals quadCount - 1 and dstIndex equals quad * 3, the number of bytes
        // already written.
        char char1 = chars[srcIndex++];
        if (!isBase64Char(char1)) {
            return null;
        }
        char char2 = chars[srcIndex++];
        if (!isBase64Char(char2)) {
            return null;
        }
        byte value1 = DECODE_TABLE[char1];
        byte value2 = DECODE_TABLE[char2];
        char char3 = chars[srcIndex++];
        char char4 = chars[srcIndex];
        if (isBase64Char(char3) && isBase64Char(char4)) {
            byte value3 = DECODE_TABLE[char3];
            byte value4 = DECODE_TABLE[char4];
            decoded[dstIndex++] = (byte) ((value1 << 2) | (value2 >> 4));
            decoded[dstIndex++] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
            decoded[dstIndex] = (byte) ((value3 << 6) | value4);
            return decoded;
        } else if (isPadding(char3) && isPadding(char4)) {
            if ((value2 & 0xf) != 0) {
                return null;
            }
            byte[] result = new byte[((quad * 3) + 1)];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[dstIndex] = (byte) ((value1 << 2) | (value2 >> 4));
            return result;
        } else if (isBase64Char(char3) && isPadding(char4)) {
            byte value3 = DECODE_TABLE[char3];
            if ((value3 & 3) != 0) {
                return null;
            }
            byte[] result = new byte[((quad * 3) + 2)];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[dstIndex] = (byte) ((value1 << 2) | (value2 >> 4));
            result[dstIndex + 1] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
            return result;
        } else {
            return null;
        }
    }

    // compacts the array in place, dropping whitespace, and returns the new length
    private static int stripWhitespace(char[] chars) {
        // A null array counts as empty. Characters past the returned length are leftovers, and
        // decode ignores them because it reads only the first length entries.
        if (chars == null) {
            return 0;
        }
        int length = chars.length;
        int i = 0;
        int count = 0;
        while (i < length) {
            if (!isWhitespace(chars[i])) {
                chars[count] = chars[i];
                count++;
            }
            i++;
        }
        return count;
    }
}
