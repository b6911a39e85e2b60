/*
 * Supplies the fixed English labels, titles, tooltips and error text for the three-way merge
 * window, and builds that window's title from the three file names, a modified flag and the
 * product version. Every method is static and returns a string; buildWindowTitle is the only one
 * that computes its result.
 */
package nortania;

import java.io.File;

public final class MergeTexts {

    public static String getLeftFileLabel() {
        return "Left file";
    }

    public static String getRightFileLabel() {
        return "Right file";
    }

    public static String getThreeWayMergeName() {
        return "3-Way Merge";
    }

    /**
     * The file list and the modified star appear only when all three files are given. For example,
     * left a.txt, right b.txt, merge m.txt and modified give "*[a.txt - b.txt - m.txt] -
     * NortaNia <version> (3-Way Merge)". With any file null, only the product part
     * remains.
     */
    public static String buildWindowTitle(File leftFile, File rightFile, File mergeFile, boolean modified) {
        // Only the file name is used, not its path; a null file leaves a null name, which drops
        // the bracketed file list from the title.
        final String leftName = (leftFile != null) ? leftFile.getName() : null;
        final String rightName = (rightFile != null) ? rightFile.getName() : null;
        final String mergeName = (mergeFile != null) ? mergeFile.getName() : null;
        final String title;
        final StringBuffer titleBuf = new StringBuffer();
        if (leftName != null && rightName != null && mergeName != null) {
            // The star is added only inside the full-name branch, so a modified flag with a
            // missing file shows no star.
            if (modified) {
                titleBuf.append('*');
            }
            titleBuf.append("[");
            titleBuf.append(leftName);
            titleBuf.append(" - ");
            titleBuf.append(rightName);
            titleBuf.append(" - ");
            titleBuf.append(mergeName);
            titleBuf.append("] - ");
        }
        titleBuf.append("NortaNia ");
        // The version text is read from the ProductInfo singleton on each call, so the title
        // follows whatever it reports.
        titleBuf.append(ProductInfo.getInstance().getVersion());
        titleBuf.append(" (3-Way Merge)");
        title = titleBuf.toString();
        return title;
    }

    public static String getMergeFileName() {
        return "Merge file";
    }

    public static String getSameFilesError() {
        return "You cannot merge from the same files; all files must be different.";
    }
    
    public static String getLeftFileTitle() {
        return "Left File";
    }
    
    public static String getRightFileTitle() {
        return "Right File"; 
    }
    
    public static String getMergeFileTitle() {
        return "Merge File";
    }
    /**
     * Each encoding label pairs with the tooltip below it, one pair per file: left, right and
     * merge.
     */
    public static String getSetLeftEncodingLabel() {
        return "Set Left Encoding";
    }

    public static String getSetLeftEncodingTooltip() {
        return "Set encoding of the left file";
    }

    public static String getSetRightEncodingLabel() {
        return "Set Right Encoding";
    }

    public static String getSetRightEncodingTooltip() {
        return "Set encoding of the right file";
    }

    public static String getSetMergeEncodingLabel() {
        return "Set Merge Encoding";
    }

    public static String getSetMergeEncodingTooltip() {
        return "Set encoding of the merge file";
    }
}
