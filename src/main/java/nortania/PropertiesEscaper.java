/*
 * Converts text to and from the backslash-escaped form used in Java properties files, and builds
 * double-quoted literals. unescape reads back every sequence that escape writes, while quote is a
 * separate one-way encoder. escape and quote share the four-digit Unicode escape helper.
 */
package nortania;

public final class PropertiesEscaper
{
    public static String unescape(String str)
    {
        StringBuffer buf;
        int length;
        int pos;
        char c, c2;

        pos = 0;
        length = str.length();
        buf = new StringBuffer(length);

        while (pos < length)
        {
            c = str.charAt(pos++);
            if (c != '\\')
            {
                buf.append(c);
            }
            else
            {
                // Each backslash consumes the next character; a backslash at the very end makes
                // charAt throw StringIndexOutOfBoundsException.
                if ((c2 = str.charAt(pos++)) == 'u')
                {
                    // Unicode escape sequence "\\uxxxx"
                    try
                    {
                        String digits;

                        // pos moves past the four digits as substring reads them, so
                        // backslash-u0041 yields 'A'. Fewer than four characters left, or non-hex
                        // digits, end in IllegalArgumentException.
                        digits = str.substring(pos, pos += 4);
                        buf.append((char)Integer.parseInt(digits, 16));
                    }
                    catch (Exception e)
                    {
                        throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                    }
                }
                else
                {
                    // Any other escaped character stands for itself, so a backslash before a colon
                    // yields a colon and two backslashes yield one.
                    if      (c2 == 't') c2 = '\t';
                    else if (c2 == 'r') c2 = '\r';
                    else if (c2 == 'n') c2 = '\n';
                    else if (c2 == 'f') c2 = '\f';
                    buf.append(c2);
                }
            }
        }
        return buf.toString();
    }

    public static String escape(String key,boolean first)
    {
        // Most escapes turn one character into two, hence the doubled capacity; longer Unicode
        // escapes simply grow the buffer.
        StringBuffer buf = new StringBuffer(key.length() * 2);
        escapeTo( key, first,buf );
        return buf.toString();
    }

    private static void escapeTo(String key,boolean first,StringBuffer buf)
    {
        int len;
        char c;

        len = key.length();

        for (int i = 0; i < len; i++)
        {
            c = key.charAt( i );
            switch (c)
            {
                case '\n': buf.append('\\'); buf.append('n');  break;
                case '\r': buf.append('\\'); buf.append('r');  break;
                case '\f': buf.append('\\'); buf.append('f');  break;
                case '\t': buf.append('\\'); buf.append('t'); break;
                case ' ':
                    // A space gets a backslash when it leads the string, or anywhere when first is
                    // true. For space-a-space-b, first=false escapes only the leading space, while
                    // first=true escapes both.
                    if ( i == 0 || first == true )
                    {
                        buf.append( '\\' );
                    }
                    buf.append(' ');
                    break;
                case '\\': buf.append('\\'); buf.append('\\'); break;
                default:
                    // Anything outside printable ASCII, space to tilde, becomes a backslash-u
                    // escape.
                    if (c < ' ' || c > '~')
                    {
                        appendUnicode(buf,c);
                    }
                    else
                    {
                        if(" \t\r\n\f".indexOf( c ) != -1)
                        {
                            buf.append( '\\' );
                        }
                        buf.append(c);
                    }
            }
        }
    }

    public static String quote(String str)
    {
        StringBuffer buf;
        char        c;

        buf = new StringBuffer();

        buf.append('"');

        for (int i = 0; i < str.length(); i++)
        {
            c = str.charAt(i);

            // escape backslashes
            if (c == '\\')
            {
                buf.append("\\\\");
                continue;
            }

            // escape quotes
            if (c == '"')
            {
                buf.append("\\\"");
                continue;
            }

            // passthru printables
            if (c >= ' ' && c <= (char)127)
            {
                buf.append(c);
                continue;
            }

            // allow german umlauts
            if ("äöüÄÖÜß".indexOf(c) >= 0)
            {
                buf.append(c);
                continue;
            }

            // alternative escapes
            if (c == '\r')
            {
                buf.append("\\r");
                continue;
            }

            if (c == '\f')
            {
                buf.append("\\f");
                continue;
            }

            if (c == '\t')
            {
                buf.append("\\t");
                continue;
            }
            if (c == '\n')
            {
                buf.append("\\n");
                continue;
            }

            // use unicode encoding
            appendUnicode(buf,c);
        }
        buf.append('"');
        return buf.toString();
    }

    private static void appendUnicode(StringBuffer sb, char c)
    {
        sb.append(toUnicodeEscape(c));
    }

    private static String toUnicodeEscape(char c)
    {
        StringBuffer sb;

        sb = new StringBuffer(6); // "\\uxxxx".length() == 6
        // toHexString gives lowercase digits without leading zeros (a tab gives 9), so padAt runs
        // before the backslash-u prefix is inserted in front.
        sb.append(Integer.toHexString(c));
        StringUtils.padAt(sb, 4, 0, '0');
        sb.insert(0,"\\u");
        return sb.toString();
    }

}
