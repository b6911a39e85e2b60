/*
 * Static helpers for I/O and settings-file failures: each one logs the exception, and the first
 * two also tell the user, through a Dialogs warning or a choice prompt.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Helper class for displaying errors.
 */
public final class ErrorHandler {
  private static final LoggerFacade logger = LoggerFactory.getLogger("nortania.io-error");

  public static void showIoError(IOException e, Dialogs errorDisplay) {
    logger.error((String) null, e);
    String output = new TextWrapper(40, 50, 60).wrapText("An I/O-error occured.\n\nDetails:\n" + e.getMessage());
    errorDisplay.showWarning(output, "Processing Command");
  }

  public static void handleCorruptFile(Exception e, File serializer, LoggerFacade targetLogger) {
    String fileName = serializer.getAbsolutePath();
    File corruptFileName = new File(fileName);
    File backupFile = new File(fileName + ".corrupt");
    // The unreadable file is moved aside with a .corrupt suffix before the user is asked, for
    // example prefs.xml becomes prefs.xml.corrupt in the same directory.
    corruptFileName.renameTo(backupFile);
    targetLogger.error("Error reading file " + fileName, e);
    DialogHelper.askChoice("An error occured reading the settings file\n" + fileName + "\n" + "You can continue, but the settings are lost.",
        "Read Settings", null);
  }

  public static void logMissingFile(FileNotFoundException notFound, File serializer, LoggerFacade targetLogger) {
    String message = "File '" + serializer + "' not found. It will be created automatically. Details: " + notFound.getMessage();
    // A missing file is only logged at debug level and no dialog is shown.
    targetLogger.debug(message);
  }
}
