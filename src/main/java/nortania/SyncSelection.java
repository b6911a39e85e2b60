/*
 * Collects the changed files and one-sided directories of a comparison tree into a copied list. It
 * counts how many of those files exist on the left, builds a file operation batch from the list
 * and phrases the confirmation question.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncSelection {
    
    public static String confirmationMessage(int copyCount, int deleteCount) {
    	// For example, copyCount 2 and deleteCount 1 give 'Do you really want to copy 2 files and
    	// delete 1 target file?'. With both counts zero, only the prefix and the question mark
    	// remain.
    	StringBuffer result = new StringBuffer();
    	result.append("Do you really want to ");
    	appendCount(copyCount, result, "copy", null);
    	if (copyCount > 0 && deleteCount > 0) {
    		result.append(" and ");
    	}
    	appendCount(deleteCount, result, "delete", "target");
    	result.append("?");
    	return result.toString();
    }
    
    public static List collectNodes(DirectoryNode root, List result) {
        // Walks the tree depth first: a directory's files that are not unchanged come before its
        // subdirectories. A directory present on one side only is added itself and still searched
        // below. The passed list is filled and returned.
        Iterator it = root.files.iterator();
        while (it.hasNext()) {
            FileCompareItem item = (FileCompareItem) it.next();
            if (item.result != FileComparison.UNCHANGED) {
            	result.add(item);
            }
        }
        Iterator itDir = root.subdirs.iterator();
        while (itDir.hasNext()) {
            DirectoryNode sub = (DirectoryNode) itDir.next();
            if (sub.status == DiffStatus.ONLY_LEFT || sub.status == DiffStatus.ONLY_RIGHT) {
            	result.add(sub);
            }
            collectNodes(sub, result);
        }
        return result;
    }
    
    public static SyncSelection fromList(List items, FileResolver resolver) {
        return new SyncSelection(items, resolver);
    }

    public static SyncSelection fromTree(DirectoryNode root, FileResolver resolver) {
        return new SyncSelection(collectNodes(root, new ArrayList()), resolver);
    }
    
    private final List items;
    public final FileResolver resolver;
    
    private SyncSelection(List items, FileResolver resolver) {
        Checks.checkNotNull(items);
        Checks.checkNotNull(resolver);
        // The list is copied, so later changes to the caller's list do not alter this selection.
        this.items = new ArrayList(items);
        this.resolver = resolver;
    }

    public final int countExisting() {
        int result = 0;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            // Only file items are counted and directory nodes are skipped, so countExisting plus
            // countMissing equals the number of file items.
            if (object instanceof FileCompareItem) {
                FileCompareItem item = (FileCompareItem) object;
                File left = resolver.getLeftFile(item);
                if (left.exists()) {
                    result = result + 1;
                }
            }
        }
        return result;
    }

    public final int countMissing() {
    	int result = 0;
    	Iterator it = items.iterator();
    	while (it.hasNext()) {
    		Object object = it.next();
    		if (object instanceof FileCompareItem) {
    			FileCompareItem item = (FileCompareItem) object;
    			File left = resolver.getLeftFile(item);
    			if (!left.exists()) {
    				result = result + 1;
    			}
    		}
    	}
    	return result;
    }
    
    public final FileOperationBatch buildModel(boolean shared,
                                             boolean includeFolders,
                                             NotificationBatch options,
                                             FileLockRegistry listener) {
        final List allItems= new ArrayList();
        // Without folders, only file items reach the batch; their order is kept either way.
        if (includeFolders) {
            allItems.addAll(items);
        } else {
            Iterator itItems = items.iterator();
            while (itItems.hasNext()) {
                Object object = itItems.next();
                if (object instanceof FileCompareItem) {
                    allItems.add(object);
                }
            }
        }
        return new FileOperationBatch(allItems, resolver, shared, options, listener);
    }

    private static void appendCount(int count, final StringBuffer result, String operation, String target) {
        if (count == 0) {
            return;
        }
        result.append(operation);
        result.append(" ");
        result.append(count);
        if (target != null) {
        	result.append(" ");
        	result.append(target);
        }
        result.append(" file");
        // The plural s is added for any count above one, while a count of zero appends nothing at
        // all.
        if (count > 1) {
            result.append("s");
        }
    }
}
