package nortania;

/**
 * Node of the compare report list: a directory or file entry whose change report may be shown
 * expanded and may have match entries.
 */
public interface Report {
    boolean isDirectory();

    boolean isExpanded();

    /**
     * ReportKey answers true when its item's result is not UNCHANGED.
     */
    boolean hasMatches();
}
