/*
 * Tree model of the file system's directories that reads each directory lazily. The top level
 * holds the entries of the single file-system root, or the several roots themselves, and a node's
 * children are read from disk when it is about to expand or when a path is selected. Listings keep
 * only directories, drop hidden ones unless showHidden is set and are sorted with
 * FileUtil.compareFileNames. refresh re-reads the part of the tree that is already loaded and
 * restores a single selection. A lock counter shared by selectPath and the expansion listeners
 * stops the listeners from reloading or scrolling while selectPath expands a path itself.
 */
package nortania;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;

public final class FileTree extends SyncTreeModel {
    /**
     * Number of lockUpdates(false) calls not yet matched by an unlock; the listeners act only
     * while it is zero. Being transient, it is left out of the serialized form.
     */
    private transient int lockCount;
    /**
     * Read by isVisible. Setting it through setShowHidden refreshes the tree, while a direct
     * assignment only affects listings made afterwards.
     */
    public boolean showHidden;

    public static FileTree create() {
        FileNode root = FileNode.root();
        return new FileTree(root);
    }

    private FileTree(FileNode root) {
        super(root);

        // Only the top level is read at construction; deeper levels wait until they are expanded
        // or selected.
        root.setChildren(buildChildNodes((File) null));
    }

    public final boolean isLeaf(Object node) {
        FileNode child = (FileNode) node;

        // A node that has not been read is never reported as a leaf, so every unread directory
        // gets an expand handle, whether or not it is empty.
        if (child.loaded && super.isLeaf(node)) {
            return true;
        }

        return false;
    }

    public final void setTreeHandler(SyncTreeView treeHandler) {
        super.setTreeHandler(treeHandler);

        treeHandler.addTreeWillExpandListener(
            new TreeWillExpandListener() {
                public final void treeWillExpand(TreeExpansionEvent treeExpansionEvent) {
                    TreePath expandedPath = treeExpansionEvent.getPath();

                    FileNode expandedNode = (FileNode) expandedPath.getLastPathComponent();

                    // Reads the directory again just before each expansion, so a reopened folder
                    // shows its current contents; this is skipped while selectPath holds the lock.
                    FileTree.reloadNodeFor(FileTree.this, expandedNode);
                }

                public final void treeWillCollapse(TreeExpansionEvent treeExpansionEvent) {
                }
            });

        treeHandler.addTreeExpansionListener(
            new TreeExpansionListener() {
                public final void treeExpanded(TreeExpansionEvent event) {
                    final TreePath expandedPath = event.getPath();

                    final FileNode expandedNode = 
                    	(FileNode) expandedPath.getLastPathComponent();

                    // After an expansion, scrolls toward the rectangle that covers the node and
                    // its visible children.
                    FileTree.scrollFor(
                    	FileTree.this, expandedNode);
                }

                public final void treeCollapsed(TreeExpansionEvent event) {
                }
            });
    }

    public final void setShowHidden(boolean showHidden) {
        // An unchanged value returns early, so no full re-read happens.
        if (this.showHidden == showHidden) {
            return;
        }

        this.showHidden = showHidden;

        refresh();
    }

    public final void setSelectedFile(File newSelection) {
        selectPath(newSelection, true);
    }

    /**
     * Refreshes the view completely but tries to preserve the
     * expanded and selected nodes.
     */
    public final void refresh() {
        // The selection is restored afterwards only when this returns a node.
        FileNode selectedNode = (FileNode) TreeSelectionUtil.getSingleSelection(treeHandler);

        final boolean wasExpanded =
            selectedNode != null && treeHandler.isExpanded(
                selectedNode.getTreePath());

        Iterator i = new NodeIterator((FileNode) root);

        while (i.hasNext()) {
            final FileNode node = (FileNode) i.next();

            // Childless nodes are marked unread, so the differ lists no children for them and
            // isLeaf shows them as expandable; they are read again when expanded.
            if (node.getChildCount() == 0) {
                node.loaded = false;
            }
        }

        // The differ matches the current nodes against fresh listings through the callbacks below.
        TreeDiffer differ = new TreeDiffer(
        		this,
				new NodeTree() {
		    		public final ListTreeNode nodeFor(Object value) {
		        		return nodeOf((File) value);
		    		}

		    		private ListTreeNode nodeOf(File file) {
		        		return FileNode.create(file);
		    		}

		    		public final boolean containsValue(
		    				ListTreeNode parent, Object value) {
		        		return isNever();
		    		}

		    		private boolean isNever() {
		        		return false;
		    		}

		    		public final int indexOfValue(
		    				ListTreeNode parent, Object value) {
		        		return compareNames(parent, (File) value);
		    		}

		    		private int compareNames(
		    				ListTreeNode parent, File file2) {
		        		final String name1 = 
		        			((FileNode) parent).file.getName();

		        		final String name2 = file2.getName();

		        		return FileUtil.compareFileNames(name1, name2);
		    		}

		    		public final List children(ListTreeNode parentNode) {
		        		final FileNode fileNode =
		        				(FileNode) parentNode;

		        		// Unread directories are not listed, so a refresh goes to disk only for
		        		// directories that were already loaded.
		        		if (!fileNode.loaded) {
		            		return Collections.EMPTY_LIST;
		        		}

		        		final File file = fileNode.file;
		        		return listFilesFor(FileTree.this, file);
		    		}

		    		public final void attach(ListTreeNode parent, ListTreeNode child) {
		        		final FileNode parentNode = (FileNode) parent;

		        		final FileNode fileNode = 
		        				(FileNode) child;

		        		parentNode.removeChild(fileNode);
		    		}

		    		public final void insertChild(ListTreeNode parent, int pos, ListTreeNode child) {
		        		final FileNode parentNode = (FileNode) parent;

		        		final FileNode fileNode = (FileNode) child;

		        		parentNode.insertChild(pos, fileNode);
		    		}
				},
				TreeExpandMode.NEVER);

        differ.diff(root);

        if (selectedNode != null) {
            // Reselects by file, walking the refreshed tree from the root, and keeps the earlier
            // expanded state through expandLeaf.
            selectPath(selectedNode.file, wasExpanded);
        }
    }

    private void selectPath(File file, boolean expandLeaf) {
        // A null or non-directory file falls back to the working directory given by user.dir,
        // since the tree holds only directories.
        String path = file == null || !file.isDirectory() ?
                      System.getProperty("user.dir") : file.getAbsolutePath();

        // Separators become '/' for the tokenizer in findNode; if a path component is missing, the
        // deepest existing ancestor is selected.
        final FileNode targetNode = findNode(path.replace(File.separatorChar,
                '/'));

        // Locks the listeners so that expandPath below neither reloads nor scrolls the nodes
        // findNode has just read; the finally block releases the lock even if a call throws.
        lockUpdates(false);

        try {
            TreePath uiPath = targetNode.getTreePath();

            SyncTreeView treeHandler = this.treeHandler;

            // With expandLeaf the target itself is expanded; otherwise only its parent is, so the
            // target becomes visible but stays collapsed.
            treeHandler.expandPath(expandLeaf ? uiPath : uiPath.getParentPath());
            treeHandler.setSelectionPath(uiPath);
            treeHandler.scrollPathToVisible(uiPath);
        } finally {
            lockUpdates(true);
        }

        // Runs after the unlock, because scrollToChildren does nothing while the lock is held.
        scrollToChildren(targetNode);
    }

    private void loadChildren(FileNode node) {
        // Always replaces the children with a fresh listing, dropping the nodes of the previous
        // one, then notifies listeners through fireRootChanged for this node.
        node.setChildren(buildChildNodes(node.file));

        fireRootChanged(node);
    }

    private void scrollToChildren(final FileNode fileNode) {
        // While selectPath holds the lock, scrolling is left to selectPath.
        if (!isIdle()) {
            return;
        }

        SyncTreeView treeHandler = this.treeHandler;

        Rectangle pathBounds = treeHandler.getPathBounds(fileNode.getTreePath());

        // getPathBounds returns null when the node's row is not laid out, for example under a
        // collapsed ancestor, and then there is nothing to scroll to.
        if (pathBounds == null) {
            return;
        }

        for (final Object element : fileNode.getChildList()) {
            FileNode childNode = (FileNode) element;

            Rectangle childBounds =
                treeHandler.getPathBounds(childNode.getTreePath());

            if (childBounds == null) {
                continue;
            }

            // The union grows the rectangle to cover every child row that has bounds.
            pathBounds.add(childBounds);
        }

        treeHandler.scrollRectToVisible(pathBounds);
    }

    private void reloadNode(final FileNode selectedNode) {
        if (!isIdle()) {
            return;
        }

        loadChildren(selectedNode);
    }

    private FileNode findNode(String path) {
        FileNode currentNode = (FileNode) root;

        // The root is read again on every lookup.
        loadChildren(currentNode);

        // StringTokenizer drops empty tokens, so "/home/me" yields "home" and then "me", and a
        // leading or doubled '/' has no effect.
        StringTokenizer st = new StringTokenizer(path, "/");

        while (st.hasMoreTokens()) {
            String searchedName = st.nextToken();

            FileNode result = findChild(currentNode, searchedName);

            if (result == null) {
                // The first unmatched component ends the walk, and the deepest matched node, or
                // the root if none matched, is returned.
                break;
            }

            currentNode = result;
            loadChildren(currentNode);
        }

        return currentNode;
    }

    private boolean isIdle() {
        if (lockCount == 0) {
            return true;
        }

        return false;
    }

    private void lockUpdates(boolean enable) {
        if (enable) {
            // Each unlock needs an earlier lock; an unbalanced call fails here instead of driving
            // the count below zero.
            Checks.checkState(lockCount > 0, "method too often called with false");

            --lockCount;
        } else {
            ++lockCount;
        }
    }

    private List buildChildNodes(File parent) {
        List fileList = listFiles(parent);

        List result = new ArrayList(fileList.size());

        for (Iterator i = fileList.iterator(); i.hasNext();) {
            File nextFile = (File) i.next();

            final FileNode fileNode = FileNode.create(nextFile);
            result.add(fileNode);
        }

        return result;
    }

    private List listFiles(File parent) {
        // A null parent stands for the top level of the tree.
        Collection collection =
            parent != null ? FileUtil.listFiles(parent) : rootFiles();

        List fileArray = new ArrayList(collection);

        // keep only visible directories
        if (parent != null || !Platform.isWindows()) {
            rootIteration: for (Iterator i = fileArray.iterator();
                                i.hasNext();) {
                File nextFile = (File) i.next();
                if (nextFile.isDirectory() && isVisible(nextFile)) {
                    continue rootIteration;
                }
                i.remove();
            }
        }

        Collections.sort(fileArray,
                         new Comparator() {
                public final int compare(Object f1, Object f2) {
                    return compareFiles((File) f1, (File) f2);
                }

                private int compareFiles(final File file1, final File file2) {
                    String name1 = file1.getName();
                    String name2 = file2.getName();

                    return FileUtil.compareFileNames(name1, name2);
                }
            });

        return fileArray;
    }

    private boolean isVisible(File file) {
        // Hidden files pass only while showHidden is set.
        if (showHidden || !FileUtil.isHiddenFile(file)) {
            return true;
        }

        return false;
    }

    private static FileNode findChild(FileNode parent, String searchedName) {
        for (final Object element : parent.getChildList()) {
            FileNode child = (FileNode) element;

            if (FileUtil.equalsFileNames(child.path, searchedName)) {
                return child;
            }
        }

        return null;
    }

    private static Collection rootFiles() {
        File[] roots = File.listRoots();

        // A single root, as File.listRoots gives on Unix-like systems, is skipped and its entries
        // form the top level; several roots, such as Windows drives, are shown themselves.
        if (roots.length == 1) {
            return FileUtil.listFiles(roots[0]);
        }

        return Arrays.asList(roots);
    }

    /**
     * These static bridges let the anonymous listeners and the differ callback reach the private
     * methods.
     */
    public static void reloadNodeFor(final FileTree fileTree,
                                     final FileNode selectedNode) {
        fileTree.reloadNode(selectedNode);
    }

    public static void scrollFor(FileTree fileTree,
                                 final FileNode fileNode) {
        fileTree.scrollToChildren(fileNode);
    }

    public static List listFilesFor(FileTree fileTree, File file) {
        return fileTree.listFiles(file);
    }
}
