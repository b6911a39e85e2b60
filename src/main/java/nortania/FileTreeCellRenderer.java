/*
 * Supplies the icon and label for each node of a directory tree. The root node, which has no
 * parent, shows a computer icon, and every other node gets one of four folder icons chosen by its
 * link and hidden flags.
 */
package nortania;

import javax.swing.Icon;

public final class FileTreeCellRenderer extends SyncTreeCellRenderer {

	public final Icon iconFor(Object object, boolean selected, boolean expanded) {
	    FileNode node = (FileNode) object;
	    if (node.getParent() == null) {
	        return Icons.getComputerIcon();
	    }
		Icon icon;
		if (node.isLink) {
		    icon = node.isHidden ? Icons.getHiddenLinkDirectoryIcon() :
		        Icons.getLinkDirectoryIcon();
		} else {
            icon = node.isHidden ? Icons.getHiddenDirectoryIcon() :
                Icons.getDirectoryIcon();
		}
		return icon;
	}
	
	public final String textFor(Object object) {
	    FileNode node = (FileNode) object;
	    return node.uiName;
	}
	
}
