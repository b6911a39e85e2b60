/*
 * Decides whether two settings objects are equal by writing each to settings XML text and
 * comparing the strings; two nulls are equal, while a null and a non-null object are not.
 */
package nortania;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Compares two settings objects by the settings documents they are written to.
 */
public final class ProfileComparator {
    private ProfileComparator() {
    }

    public static boolean areEqual(final Persistable a, final Persistable b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return toXml(a).equals(toXml(b));
        } catch (WrappedException e) {
            Checks.logException(e);
        } catch (IOException e) {
            Checks.logException(e);
        }
        // A failure to write either object is logged and then counts as unequal.
        return false;
    }

    private static String toXml(final Persistable object) throws WrappedException, IOException {
        final Holder document = XmlDocumentIo.readDocumentWithReader(object, "Settings", SettingsRegistry.instance);
        final StringWriter out = new StringWriter();
        new XmlWriter(out, "", false, "UTF-8").write(document);
        return out.toString();
    }
}
