/*
 * Returns the pair's left and right files unchanged, without swapping.
 */
package nortania;

import java.io.File;

public final class LeftToRightFileResolver implements FileResolver {

	public File getLeftFile(FilePair pair) {
		return pair.getLeftFile();
	}

	public File getRightFile(FilePair pair) {
		return pair.getRightFile();
	}
}
