package nortania;

import java.util.StringTokenizer;

/**
 * Appends the extension of the first "*." pattern to paths that have none.
 */
public final class ExtensionResolver extends PathFilter {

    public ExtensionResolver(String pattern, String description) {
        super(pattern, description);
    }

    /**
     * @param path the source path
     * @return the path with an appended wildcard extension (if any), or the
     *         unchanged path
     */
    public String appendExtension(String path) {
        // Any dot counts, including one in a directory name; for example, "dir.v1/readme" is
        // returned unchanged.
        int dotIndex = path.indexOf('.');
        if (dotIndex >= 0) {
            return path;
        }

        StringTokenizer tokenizer = tokenize();
        if (!tokenizer.hasMoreTokens()) {
            return path;
        }

        // Only the first token of the pattern is used; for example, "*.txt;*.log" turns "readme"
        // into "readme.txt".
        String lastAppendPart = tokenizer.nextToken();
        if (!lastAppendPart.startsWith("*.")) {
            return path;
        }

        String lastAppendPart1 = stripWildcards(lastAppendPart);
        if (lastAppendPart1.length() == 0) {
            return path;
        }

        return new StringBuffer().append(path).append(lastAppendPart1).toString();
    }

    private static String stripWildcards(String text) {
        StringBuffer sb = new StringBuffer(text);
        // Walks backwards, so deleting a character does not shift the ones still to be visited.
        for (int len = sb.length(); --len >= 0; ) {
            char ch = sb.charAt(len);
            if (ch == '*' || ch == '?') {
                sb.deleteCharAt(len);
            }
        }
        return sb.toString();
    }

}
