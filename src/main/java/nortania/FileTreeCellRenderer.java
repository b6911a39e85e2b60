package nortania;

import javax.swing.Icon;

public final class FileTreeCellRenderer extends SyncTreeCellRenderer {

	/**
	 * The root node, the one without a parent, shows the computer icon. Other nodes pick link or
	 * plain, hidden or visible, with an open or closed variant.
	 */
	public final Icon iconFor(Object object, boolean selected, boolean expanded) {
	    TreeNode2 node = (TreeNode2) object;
	    if (node.getParent() == null) {
	        return Icons.getComputerIcon();
	    }
		IconProvider icon;
		if (node.isLink) {
		    icon = node.isHidden ? Icons.getHiddenLinkDirectoryIcon() :
		        Icons.getLinkDirectoryIcon();
		} else {
            icon = node.isHidden ? Icons.getHiddenDirectoryIcon() :
                Icons.getDirectoryIcon();
		}
		return icon.getIcon(expanded);
	}
	
	public final String textFor(Object object) {
	    TreeNode2 node = (TreeNode2) object;
	    return node.uiName;
	}
	
}
