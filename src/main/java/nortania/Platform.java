package nortania;

import java.io.File;
import javax.swing.UIManager;

/**
 * Operating system and look-and-feel detection.
 */
public final class Platform {
    /**
     * Read once at class load; an absent property becomes "", so the checks below return false.
     */
    private static final String OS_NAME = System.getProperty("os.name", "");

    private Platform() {
    }

    public static boolean isMacOs() {
        return OS_NAME.toLowerCase().startsWith("mac");
    }

    public static boolean isWindows() {
        // Case-sensitive, unlike isMacOs.
        return OS_NAME.startsWith("Windows");
    }

    public static boolean isWindowsXp() {
        // Windows XP reports os.version "5.1".
        return isWindows() && "5.1".equals(System.getProperty("os.version"));
    }

    /** A file system with a single root "/" and dot-hidden files (Unix, Linux, macOS). */
    public static boolean isUnixFileSystem() {
        return File.separatorChar == '/';
    }

    public static boolean isAquaLookAndFeel() {
        // Null-checked because no look and feel may be set.
        return UIManager.getLookAndFeel() != null && "Mac".equals(UIManager.getLookAndFeel().getID());
    }
}
