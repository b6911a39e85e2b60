package nortania;

import java.util.Iterator;

/** Utility methods related to collections. */
public final class CollectionCopier {

    /** Copies all the entries from one builder to another.
     * @param target the receiving builder */
    public static void copyAll(ChangeReportBuilder source, ChangeReportBuilder target) {
        // Entries of the source must be ChangeReportLine. Only their line text is added to the target, in
        // iteration order.
        for (Iterator iter = source.getEntries().iterator(); iter.hasNext();) {
            ChangeReportLine line = (ChangeReportLine) iter.next();
            target.addEntry(line.getLineText());
        }
    }

}
