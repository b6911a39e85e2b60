/*
 * Fixed English labels, messages and window-title text for the two-file compare window and for its
 * HTML export and encoding actions. Only buildWindowTitle computes anything; every other method
 * returns a constant or, for the export label, derives it from the export title.
 */
package nortania;

import java.io.File;

public final class CompareStrings
{
    public static String getLeftFileLabel() {
        return "Left file";
    }

    public static String getRightFileLabel() {
        return "Right file";
    }

    public static String getSameFileMessage() {
        return "You cannot compare the same file.";
    }

    public static String getCompareTitle() {
        return "File Compare";
    }

    /**
     * Either file may be null; the bracketed "[left - right] - " part and the '*' mark appear only
     * when both names are known. Example: modified a.txt vs b.txt gives "*[a.txt - b.txt] -
     * NortaNia <version> (File Compare)".
     */
    public static String buildWindowTitle(File leftFile, File rightFile, boolean modified) {
        // File.getName keeps only the last path element, so /x/a.txt and /y/a.txt both appear as
        // a.txt.
        String left = leftFile != null ? leftFile.getName() : null;
        String right = rightFile != null ? rightFile.getName() : null;

        StringBuffer sb = new StringBuffer();

        if (left != null && right != null) {
            // The '*' goes before the bracket, so it becomes the first character of the title.
            if (modified) {
                sb.append('*');
            }

            sb.append("[");
            sb.append(left);
            sb.append(" - ");
            sb.append(right);
            sb.append("] - ");
        }

        sb.append("NortaNia ");
        // The version is read from the ProductInfo singleton on each call.
        ProductInfo checker = ProductInfo.getInstance();
        sb.append(checker.getVersion());
        sb.append(" (File Compare)");

        return sb.toString();
    }

    public static String getExportHtmlLabel() {
        // The menu label is the export title passed through Resources.withEllipsis, so the label
        // and the dialog title stay in step.
        return Resources.withEllipsis(getExportTitle());
    }

    public static String getExportHtmlDescription() {
        return "Creates a colored HTML-file.";
    }

    public static String getExportTitle() {
        return "Export as HTML-File";
    }

    public static String getHtmlFileFilter() {
        return "HTML-files";
    }

    public static String getLeftEncodingName() {
        return "Set Left Encoding";
    }

    public static String getLeftEncodingDescription() {
        return "Set encoding of the left file";
    }

    public static String getRightEncodingName() {
        return "Set Right Encoding";
    }

    public static String getRightEncodingDescription() {
        return "Set encoding of the right file";
    }
}
