/*
 * Picks a file, given a Dialogs host and a starting file.
 */
package nortania;

import java.io.File;

public interface FileSelector
{
    File choose(Dialogs dialogs, File file);
}
