package nortania;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class that simplifies creation of resource bundles relative to
 * a class.
 */
public final class ClassResources {
    private static final LoggerFacade log = LoggerFactory.getLogger("q.classUtils");

    private ClassResources() {
    }

    private static String resourcePath(final Class cls, final String name) {
        final String packageName = cls.getPackage().getName();
        // Maps the package to a path, e.g. package a.b and name "Msgs" give "a/b/Msgs".
        final StringBuffer buf = new StringBuffer(packageName.length() + 1 + name.length());
        buf.append(packageName);
        StringUtils.replaceChars(buf, '.', '/');
        buf.append('/');
        buf.append(name);
        return buf.toString();
    }

    /**
     * Loads a resource bundle. The bundle is assumed to be located at the
     * same directory as the class itself.
     */
    public static ResourceBundle loadBundle(final Class cls, final String name) {
        final String path = resourcePath(cls, name);
        try {
            return ResourceBundle.getBundle(path);
        } catch (final MissingResourceException e) {
            log.trace("Could not load resource " + path);
            // Rethrown after tracing, so callers still see the missing bundle.
            throw e;
        }
    }
}
