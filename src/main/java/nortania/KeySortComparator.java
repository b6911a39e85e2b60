/*
 * Orders directory nodes by name using FileUtil.compareFileNames. As a child lookup, it returns a
 * node's subdirectories in that order as a new sorted list and leaves the node's own list
 * untouched.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class KeySortComparator implements Comparator, ChildLookup {
	static {
		new KeySortComparator();
	}
	
	/**
	 * Returns a new instance on each call. Instances hold no state, so any one of them sorts the
	 * same way.
	 */
	public static KeySortComparator getInstance() {
		return new KeySortComparator();
	}
	
	private KeySortComparator() {
	}
	
	public List sortedCopy(DirectoryNode parent) {
		List subdirs = new ArrayList(parent.getSubdirs());
		Collections.sort(subdirs, this);
		return subdirs;
	}
	
	public List childrenOf(DirectoryNode folder) {
		return sortedCopy(folder);
	}

	/**
	 * Sorting a list that holds anything other than DirectoryNode fails on these casts.
	 */
	public int compare(Object object1, Object object2) {
		// Both arguments must be DirectoryNode; any other type throws ClassCastException.
		DirectoryNode directory1 = (DirectoryNode) object1;
		DirectoryNode directory2 = (DirectoryNode) object2;
		return compareItems(directory1, directory2);
	}
	
	private static int compareItems(DirectoryNode item1, DirectoryNode item2) {
		String name1 = item1.getName();
		String name2 = item2.getName();
		return FileUtil.compareFileNames(name1, name2);
	}
}
