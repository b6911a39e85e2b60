/*
 * Supplies labels and icons for DirectoryNode items. An empty name shows as ".", and the icon
 * comes from the node's diff type, with the leaf flag passed as its active argument.
 */
package nortania;

import javax.swing.Icon;

public final class FileNodeLabeler {
	private static Icon getIcon(DirectoryNode node, boolean active) {
		return node.status.diffType.getIcon(active);
	}

	private static String getDisplayName(DirectoryNode item) {
		String name = item.getName();
		if (name.length() == 0) {
			return ".";
		}
		return name;
	}

	public final String getLabel(DirectoryNode item) {
		return getDisplayName(item);
	}

	public final Icon getIconFor(DirectoryNode item, boolean selected,
			boolean leaf) {
		return getIcon(item, leaf);
	}
}
