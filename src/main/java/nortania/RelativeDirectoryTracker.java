/*
 * Provides a table column whose text for each file is the relative path of the directory
 * containing it. populate walks the directory tree from a root, records each directory's path in a
 * map, and hands each file to the collector. getText then finds the path through the item's node.
 * Nothing is found for an item whose node was not recorded in the last populate.
 */
package nortania;

import java.util.Iterator;
import java.util.Map;

/**
 * The "Relative Directory" column: shows each file's directory path
 * relative to the compared root directory.
 */
public final class RelativeDirectoryTracker extends DelegatingComparator {

    private final Map          paths;

    /**
     * Each call returns a fresh tracker with its own empty map.
     */
    public static RelativeDirectoryTracker getInstance() {
        return new RelativeDirectoryTracker();
    }

    private RelativeDirectoryTracker() {
        super("Relative Directory");
        this.paths = Maps.newMap();
    }

    public ColumnDescriptor asModel() {
        return this;
    }

    public final RelativeDirectoryTracker self() {
        return this;
    }

    private String lookupPath(FileCompareItem item) {
        return (String) this.paths.get(item.getNode());
    }

    /**
     * Earlier paths are always discarded. A null root leaves the map empty, so every lookup then
     * gives null.
     */
    public final void populate(DirectoryNode dn, DiffCollector col, boolean asDir) {
        this.paths.clear();
        if (dn != null) {
            collect(dn, "", col, asDir);
        }
    }

    private String resolve(FileCompareItem item) {
        return lookupPath(item);
    }

    /**
     * The root is recorded with the path "", and each subdirectory's path joins its parent path
     * and name with "/".
     */
    private void collect(DirectoryNode dir, String parentPath, DiffCollector collector, boolean asDir) {
        this.paths.put(dir, parentPath);

        for (Iterator iterator = dir.getFiles().iterator(); iterator.hasNext(); ) {
            FileCompareItem item = (FileCompareItem) iterator.next();
            collector.add(item);
        }

        // Without asDir only the root's own files are collected, and subdirectories get no path.
        if (asDir) {
            for (Iterator iterator = dir.getSubdirs().iterator(); iterator.hasNext(); ) {
                DirectoryNode node = (DirectoryNode) iterator.next();
                String s3 = StringUtils.joinStrings(parentPath, "/", node.getName());
                collect(node, s3, collector, true);
            }
        }
    }

    /**
     * The argument must be a FileCompareItem, or the cast throws.
     */
    public final String getText(Object obj) {
        return resolve((FileCompareItem) obj);
    }

}
