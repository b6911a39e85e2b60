/*
 * Builds and compares one file item for a relative path inside a directory node. The path is
 * resolved against the directory's side and the comparison runs immediately, reporting progress
 * and possibly throwing IOException.
 */
package nortania;

import java.io.IOException;

public final class FileCompareItemLoader implements ContentLoader {
	private final FileContentClassifier factory;

	public FileCompareItemLoader(FileContentClassifier factory) {
		Checks.checkNotNull(factory);
		this.factory = factory;
	}

	private FileCompareItem createItem(String relativePath, DirectoryNode directory, ProgressSink progressSink) throws IOException {
		ResolvedPath resolvedPath = ResolvedPath.resolve(directory.side, relativePath);
		FileCompareItem item = new FileCompareItem(directory, resolvedPath);
		// The item is compared before it is returned, so callers get a finished result.
		item.compare(progressSink, factory);
		return item;
	}

	public Labeled load(String relativePath, DirectoryNode directory, ProgressSink progressSink) throws IOException {
		return createItem(relativePath, directory, progressSink);
	}
}
