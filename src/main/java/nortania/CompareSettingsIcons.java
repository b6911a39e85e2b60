/*
 * Loads the ignore-whitespace icon from /images/comparesettings/ during class initialisation. A
 * resource reported missing through MissingResourceException exits the process with status 1.
 */
package nortania;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CompareSettingsIcons {
    private static final Icon ignoreWhitespaceIcon;

    public static Icon getIgnoreWhitespaceIcon() {
        return ignoreWhitespaceIcon;
    }

    private static ImageIcon loadIcon(final String name) {
        try { return ComponentUtils.loadIcon("/images/comparesettings/" +
          name); }
        catch (final MissingResourceException e) {
            Checks.checkNotNull(e);
            System.exit(1);
            return null;
        }
    }

    static {
        ignoreWhitespaceIcon = loadIcon("ignore-whitespaces.png");
        loadIcon("save.gif");
    }
}
