package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders directory nodes by name using file-name comparison.
 */
public final class KeySortComparator implements Comparator, ChildLookup {
	static {
		new KeySortComparator();
	}
	
	public static KeySortComparator getInstance() {
		return new KeySortComparator();
	}
	
	private KeySortComparator() {
	}
	
	/**
	 * Sorts a copy, so the parent's own subdirectory list keeps its order.
	 */
	public List sortedCopy(DirectoryNode2 parent) {
		List subdirs = new ArrayList(parent.getSubdirs());
		Collections.sort(subdirs, this);
		return subdirs;
	}
	
	public List childrenOf(DirectoryNode2 folder) {
		return sortedCopy(folder);
	}

	public int compare(Object object1, Object object2) {
		// Both arguments must be DirectoryNode2; any other type throws ClassCastException.
		DirectoryNode2 directory1 = (DirectoryNode2) object1;
		DirectoryNode2 directory2 = (DirectoryNode2) object2;
		return compareItems(directory1, directory2);
	}
	
	private static int compareItems(DirectoryNode2 item1, DirectoryNode2 item2) {
		String name1 = item1.getName();
		String name2 = item2.getName();
		return FileUtil.compareFileNames(name1, name2);
	}
}
