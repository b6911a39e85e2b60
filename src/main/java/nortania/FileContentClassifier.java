/*
 * Classifies one file's content and compares two files with progress; both may throw IOException.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public interface FileContentClassifier {
    public abstract ContentType loadFile(File file) throws IOException;
    public abstract FileComparison compareFiles(File left, File right, ProgressSink progress) throws IOException;
}
