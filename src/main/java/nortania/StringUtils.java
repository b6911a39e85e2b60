/*
 * Static helpers for String and StringBuffer: joining two parts with an optional separator,
 * padding to a length, trimming to null or empty, splitting while keeping empty fields,
 * fixed-width column alignment, character replacement and search, and fixed-width hex output. The
 * String padding and alignment methods pass their work to the StringBuffer padAt, which does the
 * fill. No method keeps state between calls.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtils {
    /**
     * Examples: ("a", "-", "b") gives "a-b", ("", "-", "b") gives "b", and (null, "-", null) gives
     * "".
     */
    public static String joinStrings(String firstPart, String separator, String secondPart) {
        StringBuffer buffer = null;
        buffer = appendJoined(buffer, firstPart, separator,
                secondPart);
        return buffer.toString();
    }

    private static StringBuffer appendJoined(StringBuffer buffer, String firstPart,
                                             String separator, String secondPart) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        // Empty parts count as null, so the separator appears only between two non-empty parts.
        if (firstPart != null && firstPart.length() == 0) {
            firstPart = null;
        }
        if (secondPart != null && secondPart.length() == 0) {
            secondPart = null;
        }
        if (firstPart != null) {
            buffer.append(firstPart);
            if (secondPart != null && separator != null) {
                buffer.append(separator);
            }
        }
        if (secondPart != null) {
            buffer.append(secondPart);
        }
        return buffer;
    }

    public static String padRight(String s, int totalLength, char padCharacter) {
        // A string already longer than totalLength also comes back with its content unchanged,
        // because the fill loop never runs.
        if (s.length() == totalLength) {
            return s;
        }
        StringBuffer buffer = new StringBuffer(totalLength);
        buffer.append(s);
        padRight(buffer, totalLength, padCharacter);
        return buffer.toString();
    }

    public static String padAt(String s, int size, int index, char padCharacter) {
        if (s.length() == size) {
            return s;
        }
        StringBuffer buffer = new StringBuffer(size);
        buffer.append(s);
        padAt(buffer, size, index, padCharacter);
        return buffer.toString();
    }

    public static StringBuffer padRight(StringBuffer buffer, int size, char padCharacter) {
        return padAt(buffer, size, -1, padCharacter);
    }

    /**
     * An index inside the buffer inserts every pad character at that index, so they stack before
     * the original character there; a negative or out-of-range index appends. Example: "ab", size
     * 4, index 1, '*' gives "a**b".
     */
    public static StringBuffer padAt(StringBuffer buffer, int size, int index, char padCharacter) {
        buffer.ensureCapacity(size);
        if (index >= 0 && index < buffer.length()) {
            while (buffer.length() < size) {
                buffer.insert(index, padCharacter);
            }
        }
        else {
            while (buffer.length() < size) {
                buffer.append(padCharacter);
            }
        }
        return buffer;
    }

    /**
     * String.trim removes leading and trailing characters up to and including the space.
     */
    public static String trimToNull(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.length() == 0) {
            return null;
        }
        return s;
    }

    public static String trimToEmpty(String s) {
        if (s == null) {
            return "";
        }
        s = s.trim();
        if (s.length() == 0) {
            return "";
        }
        return s;
    }

    /**
     * True for null, an empty string, or a string of whitespace only.
     */
    public static boolean isBlank(String s) {
        if (trimToNull(s) == null) {
            return true;
        }
        return false;
    }

    /**
     * Empty fields are kept: ",a,,b," with "," and no separators gives ["", "a", "", "b", ""], and
     * an empty input gives an empty list. With separators included, adjacent separators get no
     * empty string between them, so "a,,b" gives ["a", ",", ",", "b"].
     */
    public static List splitString(String string, String separatorChars, boolean includeSeparators) {
        boolean firstToken = true;
        boolean lastTokenIsSeparator = false;
        String token;
        List tokens = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(string, separatorChars, true);
        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();
            // The tokenizer returns each delimiter as its own one-character token, and this test
            // tells such tokens apart from field text.
            if (token.length() == 1 && separatorChars.indexOf(token.charAt(0)) >= 0) {
                if (firstToken) {
                    tokens.add("");
                }
                if (includeSeparators) {
                    tokens.add(token);
                }
                else if (lastTokenIsSeparator) {
                    tokens.add("");
                }
                lastTokenIsSeparator = true;
            }
            else {
                tokens.add(token);
                lastTokenIsSeparator = false;
            }
            firstToken = false;
        }
        if (lastTokenIsSeparator) {
            tokens.add("");
        }
        return tokens;
    }

    public static String internString(String s) {
        if (s != null) {
            return s.intern();
        }
        return null;
    }

    /**
     * Cuts only strings of at least maxLength characters, so the result never exceeds maxLength.
     */
    private static String truncate(String s, int maxLength) {
        if (s.length() < maxLength) {
            return s;
        }
        s = s.substring(0, maxLength);
        return s;
    }

    private static String nullToEmpty(String s) {
        if (s != null) {
            return s;
        }
        return "";
    }

    /**
     * The target length counts from the buffer's starting length so that existing content is not
     * measured: with width 5, "ab" appends "ab   " and "abcdefg" appends "abcde".
     */
    public static void appendLeftAligned(String text, int width, StringBuffer buffer) {
        int startLength = buffer.length();
        text = truncate(nullToEmpty(text), width);
        buffer.append(text);
        padRight(buffer, startLength + width, ' ');
    }

    public static void appendRightAligned(String text, int width, StringBuffer buffer) {
        int startLength = buffer.length();
        text = truncate(nullToEmpty(text), width);
        // Spaces come first and the text after them, so with width 5, "ab" appends "   ab".
        padRight(buffer, startLength + width - text.length(), ' ');
        buffer.append(text);
    }

    public static void replaceChars(StringBuffer buffer, char a, char b) {
        for (int i = 0; i < buffer.length(); ++i) {
            if (buffer.charAt(i) == a) {
                buffer.setCharAt(i, b);
            }
        }
    }

    public static boolean containsChar(String s, char searchChar) {
        if (s.indexOf(searchChar) >= 0) {
            return true;
        }
        return false;
    }

    public static boolean containsChar(StringBuffer buffer, char c) {
        int i = buffer.length();
        // Scans from the end toward the start.
        while (i-- > 0) {
            if (buffer.charAt(i) == c) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsString(String sourceString, String searchString) {
        if (sourceString.indexOf(searchString) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Each step takes the low 4 bits and inserts the digit at the same position, so later, higher
     * digits land in front. 0x1A3 with size 4 gives "01A3", and with size 2 gives "A3"; a negative
     * value fills with F because the shift keeps the sign.
     */
    public static void appendHex(long value, int size, StringBuffer buffer) {
        int index = buffer.length();
        for (int i = 0; i < size; ++i) {
            int digit = (int) (value & 0xF);
            value >>= 4;
            buffer.insert(index, "0123456789ABCDEF".charAt(digit));
        }
    }

    /**
     * Returns the contents and empties the buffer so it can be reused.
     */
    public static String drainBuffer(StringBuffer buffer) {
        String s = buffer.toString();
        buffer.setLength(0);
        return s;
    }
}
