package nortania;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the change reports (difference lists) of the compared file pairs of a directory
 * compare; cleared when items or settings change.
 */
public final class DocumentCache {
    private final EditorSettings settings;
    private final Dialogs dialogs;
    /**
     * Keyed by ReportKey, so lookups rely on its equals and hashCode.
     */
    private final Map reports = new HashMap();

    public DocumentCache(EditorSettings settings, Dialogs dialogs) {
        Checks.checkNotNull(settings);
        Checks.checkNotNull(dialogs);
        this.settings = settings;
        this.dialogs = dialogs;
    }

    public final synchronized void clear() {
        reports.clear();
    }

    /**
     * Synchronized, so concurrent requests for one key share a single DifferenceList.
     */
    private synchronized DifferenceList getDifferences(ReportKey key) {
        DifferenceList list = (DifferenceList) reports.get(key);
        if (list == null) {
            list = new DifferenceList(key, settings, dialogs);
            reports.put(key, list);
        }
        return list;
    }

    /**
     * The comparison session of the key's file pair.
     */
    public final SyncSession getReport(ReportKey key) {
        return getDifferences(key).comparison;
    }

    /**
     * The differences (MatchSpan entries) of the node's report; empty for other nodes.
     */
    public final List getReportEntries(Report node) {
        // Other node types get an empty list and nothing is cached for them.
        if (!(node instanceof ReportKey)) {
            return Collections.EMPTY_LIST;
        }
        return getDifferences((ReportKey) node).getDifferences();
    }

    /**
     * Same list as getReportEntries.
     */
    public final List getRelatedNodes(Report node) {
        return getReportEntries(node);
    }
}
