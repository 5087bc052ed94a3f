package edu.valvinor.cs.csc2209.util;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between header text and bytes. Header text is one byte per character.
 */
public class StringUtils {

    public static byte [] toByteArray(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String newString(byte [] b, int offset, int len) {
        return new String(b, offset, len, StandardCharsets.ISO_8859_1);
    }

}
