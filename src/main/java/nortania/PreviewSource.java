package nortania;

/**
 * The file pair shown in the directory compare preview.
 */
public interface PreviewSource {
	/**
	 * Path of the file pair shown in the preview.
	 */
	FilePath getPath();
}
