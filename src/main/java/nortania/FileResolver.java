package nortania;

import java.io.File;

/**
 * Maps a FilePair to the File on its left side and the File on its right side.
 */
public interface FileResolver {
   File getLeftFile(FilePair pair);

   File getRightFile(FilePair pair);
}
