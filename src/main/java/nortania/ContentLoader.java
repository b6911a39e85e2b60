/*
 * Loads the item at a path in a directory, reporting progress.
 */
package nortania;

import java.io.IOException;

public interface ContentLoader
{
	Labeled load(String path, DirectoryNode directory, ProgressSink progress)
		throws IOException;
}
