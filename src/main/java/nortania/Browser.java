package nortania;

import java.io.File;

/**
 * Directory browser that the chooser actions act on (go home, new folder, show hidden).
 */
public interface Browser {

    /** Shows and selects the given directory. */
    void browse(File directory);

    /** Text naming what is browsed, used as description of the browser's actions. */
    String getDirectory();

    /**
     * Turns listing of hidden entries on or off.
     */
    void setShowHidden(boolean showHidden);

    /** The directory new folders are created in. */
    File getBaseDirectory();

    /** Re-reads the tree and selects the given directory. */
    void navigateTo(File directory);
}
