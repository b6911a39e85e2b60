/*
 * Resolves relative FilePath values against a fixed base directory; resolve only builds the File
 * and does not check that it exists.
 */
package nortania;

import java.io.File;

public final class FileLocator
{
	private final File directory;

	public FileLocator(File directory)
	{
		Checks.checkNotNull(directory);
		this.directory = directory;
	}

	public final File resolve(FilePath path)
	{
		Checks.checkNotNull(path);
		File file = new File(directory, path.path);
		return file;
	}

	public final boolean isDirectory()
	{
		return directory.isDirectory();
	}
}
