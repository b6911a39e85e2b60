package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Performs the comparison of the given directories.
 */
public final class DirectoryComparator {
    /**
     * Shared loader factory used whenever quick compare is off.
     */
    public static final FileContentClassifier bufferPool = new FileContentDetector(1024);

    /**
     * Compares the given directories.
     * @param leftRoot
     * @param rightRoot
     * @param compareSettings 
     * @param progress
     * @param errorHandler
     * @throws TaskCancelledException 
     */
    public static DirectoryNode compareDirectories(final File leftRoot, final File rightRoot, final CompareSettings compareSettings, CancellableProgressSink progress, Dialogs errorHandler) throws TaskCancelledException {

        // A null or unreadable root gives null rather than an exception.
        if (leftRoot == null || rightRoot == null) {
            return null;
        }

        FileLocator leftDir = new FileLocator(leftRoot);
        if (!leftDir.isDirectory()) {
            return null;
        }

        FileLocator rightDir = new FileLocator(rightRoot);
        if (!rightDir.isDirectory()) {
            return null;
        }

        progress.display(Localizer.localize("Comparing"));
        DirectoryNode rootNode = DirectoryNode.create(leftDir, rightDir);

        // The loader factory depends on settings.quickCompare; see createCache.
        FileContentClassifier fileLoaderFactory = createCache(compareSettings);
        
        FileCompareItemLoader leftLoader = new FileCompareItemLoader(fileLoaderFactory);
        // Files use the cache-backed loader and subdirectories use nodeFactory, in compareTrees'
        // parameter order.
        NodeFactory nodeFactory = new NodeFactory();

        compareTrees(rootNode, leftLoader, nodeFactory, compareSettings.getFilter(), progress, errorHandler);
        rootNode.refreshAll();
        return rootNode;
    }

    /**
     * Compares the directories of the given node and, recursively, its subdirectories.
     * @param node
     * @param leftLoader loader for the file entries
     * @param rightLoader loader for the directory entries
     * @param filters
     * @param progress
     * @param errorHandler
     * @throws TaskCancelledException 
     */
    private static void compareTrees(DirectoryNode node, final ContentLoader leftLoader, final ContentLoader rightLoader,
                                     final IgnoreList filters, final CancellableProgressSink progress, Dialogs errorHandler) throws TaskCancelledException {

        Collection leftEntries = listEntries(node.getLeftDir());
        Collection rightEntries = listEntries(node.getRightDir());

        // Files are paired before subdirectories, and each pairing is stored on the node before
        // any recursion.
        FileIndex leftFiles = filterFiles(leftEntries, filters);
        FileIndex rightFiles = filterFiles(rightEntries, filters);
        List nodeFiles = pairEntries(leftFiles, rightFiles, node, leftLoader, errorHandler);
        node.setFiles(nodeFiles);

        FileIndex leftDirs = filterDirectories(leftEntries, filters);
        FileIndex rightDirs = filterDirectories(rightEntries, filters);
        List nodeSubdirs = pairEntries(leftDirs, rightDirs, node, rightLoader, errorHandler);
        node.setSubdirs(nodeSubdirs);

        for (int i = 0; i < nodeSubdirs.size(); i++) {
            // update view
            DirectoryNode subnode = (DirectoryNode) nodeSubdirs.get(i);

            progress.display(Localizer.localize("Comparing " + PathUtils.displayName(node.side)));
            // Reports progress as the fraction of subdirectories done, e.g. 2 of 8 gives 0.25.
            progress.accept((double) i / (double) nodeSubdirs.size());
            progress.flush();

            // Each child logs into its own slice of the parent's progress range.
            compareTrees(subnode, leftLoader, rightLoader, filters, progress.subRange(i, nodeSubdirs.size()), errorHandler);
        }
    }

    /**
     * Pairs the (same name) entries in the two lists.
     * @param leftEntries
     * @param rightEntries
     * @param parent the node which is the parent node of the returned entries
     * @return a list containing nodes build from the elements in leftEntries and rightEntries
     */
    private static List pairEntries(FileIndex leftEntries, FileIndex rightEntries, DirectoryNode parent, ContentLoader loader, Dialogs errorHandler) {
        ArrayList result = new ArrayList();

        // Left entries come first; a right entry is added only when no left entry has the same
        // name, so each name yields one node.
        for (Iterator i = leftEntries.files.iterator(); i.hasNext();) {
            File left = (File) i.next();
            compareFileInto(left, parent, loader, result, errorHandler);
        }

        for (Iterator i = rightEntries.files.iterator(); i.hasNext();) {
            File right = (File) i.next();
            File shadow = leftEntries.getFile(right.getName());
            if (shadow == null) {
                compareFileInto(right, parent, loader, result, errorHandler);
            }
        }

        return result;
    }

    private static void compareFileInto(File file, DirectoryNode parent, ContentLoader loader, List addTo, Dialogs errorHandler) {
        try {
            Labeled node = loader.load(file.getName(), parent, NullProgressSink.getInstance());
            addTo.add(node);
        } catch (IOException ex) {
            // An I/O error is shown to the user and that entry is left out, so the comparison goes
            // on.
            ErrorHandler.showIoError(ex, errorHandler);
        };
    }

    /**
     * Lists the elements in the given directory.
     * @param dir
     * @return
     */
    private static Collection listEntries(File dir) {
        if (dir == null) {
            // A side that is absent reads as an empty directory, so everything on the other side
            // is one-sided.
            return Collections.EMPTY_LIST;
        }

        return FileUtil.listFiles(dir);
    }

    /**
     * Copies the files from input to result.
     * <p>
     * Doesn't copy elements which aren't files, or should be ignored because of the filter.
     * @param input
     * @return
     */
    private static FileIndex filterFiles(Collection input, IgnoreList filter) {
        Collection result = new ArrayList();

        for (Iterator i = input.iterator(); i.hasNext();) {
            File file = (File) i.next();

            if (file.isFile()) {
                if (filter.shouldIgnoreFile(file)) {
                    continue;
                }

                result.add(file);
            }
        }

        return new FileIndex(result);
    }

    /**
     * Copies the directories from input to result.
     * <p>
     * Doesn't copy elements which aren't directories, or should be ignored because of the filter.
     * @param input
     * @return
     */
    private static FileIndex filterDirectories(Collection input, IgnoreList filter) {
        Collection result = new ArrayList();

        for (Iterator i = input.iterator(); i.hasNext();) {
            File file = (File) i.next();

            if (file.isDirectory()) {
                if (filter.shouldIgnoreDirectory(file)) {
                    continue;
                }

                result.add(file);
            }
        }

        return new FileIndex(result);
    }

    private static FileContentClassifier createCache(CompareSettings settings) {
        if (!settings.quickCompare) {
            return bufferPool;
        }
        
        // With no age threshold the cut-off stays at 0.
        long threshold = 0;
        
        if (settings.useFileAgeThreshold) {
            long now = System.currentTimeMillis();
            // days to milliseconds
            long thresholdAge = (long) settings.fileAgeThreshold * 86400 * 1000;
            threshold = now - thresholdAge;
        }
        
        return new TimestampFileComparator(threshold);
    }
}
