/*
 * Finds a file item in a directory-node tree by path. findFile first locates the node for the
 * path's parent, then scans that node's files for a matching name. findDirectory recurses until
 * getParent returns null, which resolves to the root node. It then walks back down one name at a
 * time and returns null as soon as a segment has no matching subdirectory. Each lookup compares a
 * single path segment, so names must not contain '/'.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

public final class TreeLookup {
    private static FileCompareItem findFileByName(
              final DirectoryNode parentNode, final String name) {
        Checks.checkNotNull(parentNode);
        Checks.checkNotNull(name);
        // A name containing '/' fails this state check, because each lookup handles exactly one
        // path segment.
        Checks.checkState(!StringUtils.containsChar(name, '/'));
        final List fileItems = parentNode.getFiles();
        for (final Iterator i = fileItems.iterator(); i.hasNext(); ) {
            final FileCompareItem fileItem = (FileCompareItem)i.next();
            // The first match in list order wins, so with duplicate names the earlier item is
            // returned.
            if (CompareUtil.equalsNullSafe(fileItem.getName(), name)) {
                return fileItem;
            }
        }
        return null;
    }
    
    private static DirectoryNode findDirByName(
              final DirectoryNode parentNode, final String name) {
        Checks.checkNotNull(parentNode);
        Checks.checkNotNull(name);
        Checks.checkState(!StringUtils.containsChar(name, '/'));
        final List dirList = parentNode.getSubdirs();
        for (final Iterator i = dirList.iterator(); i.hasNext(); ) {
            final DirectoryNode dirNode = (DirectoryNode)i.next();
            if (CompareUtil.equalsNullSafe(dirNode.getName(), name)) {
                return dirNode;
            }
        }
        return null;
    }
    
    public static FileCompareItem findFile(final DirectoryNode rootNode,
            final ResolvedPath path) {
        Checks.checkNotNull(rootNode);
        Checks.checkNotNull(path);
        final DirectoryNode parentNode =
                findDirectory(rootNode, path.getParent());
        // A directory missing anywhere along the path makes the lookup return null instead of
        // throwing.
        if (parentNode == null) {
            return null;
        }
        return findFileByName(parentNode, path.getName());
    }
    
    private static DirectoryNode findDirectory(final DirectoryNode rootNode,
            final NormalizedPath path) {
        Checks.checkNotNull(rootNode);
        Checks.checkNotNull(path);
        final NormalizedPath parentPath = path.getParent();
        // A path whose getParent is null resolves to rootNode itself, and its own name is never
        // looked up. Every deeper segment is matched against subdirectories as the recursion
        // returns.
        if (parentPath == null) {
            return rootNode;
        }
        final DirectoryNode parentNode =
                findDirectory(rootNode, parentPath);
        if (parentNode == null) {
            return null;
        }
        return findDirByName(parentNode, path.getName());
    }
}
