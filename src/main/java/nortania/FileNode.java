/*
 * Tree node for a file or directory with a display name, a path string and link and hidden flags.
 * create handles ordinary files and filesystem roots, and root builds the top "computer" node.
 * loadChildren replaces all children and marks the node loaded.
 */
package nortania;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class FileNode extends ListTreeNode {
	public final File file;
	public final String uiName;
	public final String path;
	public final boolean isLink;
	public final boolean isHidden;
	public boolean loaded;

	public static FileNode create(File file) {
		String uiName;
		String path;
		boolean isLink;
		boolean isHidden;
		// An empty name means a filesystem root. Its absolute path becomes the label and its path
		// loses a trailing separator. Roots are never flagged as link or hidden.
		if (file.getName().length() > 0) {
			uiName = file.getName();
			path = uiName;
			isLink = FileUtil.isSymbolicLink(file);
			isHidden = FileUtil.isHiddenFile(file);
		} else {
			uiName = file.getAbsolutePath();
			path = FileUtil.withoutTrailingSeparator(uiName);
			isLink = false;
			isHidden = false;
		}
		return new FileNode(file, uiName, path, isLink, isHidden);
	}

	public static FileNode root() {
		File rootFile = null;
		// Only on systems with '/' as separator does the top node wrap a real File. Elsewhere its
		// file is null. Its path is always null.
		if (File.separatorChar == '/') {
			rootFile = new File("/");
		}
		String rootPath = Resources.getComputerText();
		return new FileNode(rootFile, rootPath, null, false, false);
	}

	private FileNode(File directory, String uiName, String path, boolean isLink, boolean isHidden) {
		this.file = directory;
		this.uiName = uiName;
		this.path = path;
		this.isLink = isLink;
		this.isHidden = isHidden;
	}

	public String toString() {
		return "uiName = " + uiName + ", directory = " + file + (isLink ? ", link" : "");
	}

	/**
	 * Every element must be a FileNode, otherwise the cast throws. The flag is set after all
	 * children are attached.
	 */
	public void loadChildren(List children) {
		removeAllChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			FileNode child = (FileNode) it.next();
			appendChild(child);
		}
		loaded = true;
	}

	public void insertChild(int index, FileNode fileChild) {
		super.insertChild(index, fileChild);
	}

	public void addChild(FileNode fileChild) {
		super.addChild(fileChild);
	}
}
