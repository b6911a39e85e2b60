/*
 * Holds the left and right files of a file comparison with its compare options, and saves and
 * restores them under the keys compare, leftFile and rightFile.
 */
package nortania;

import java.io.File;

public final class FileCompareSettings implements Persistable {
    public File leftFile;
    public File rightFile;

    private SettingsBean compareOptions;

    public final SettingsBean getCompareOptions() {
        // The options object is created on first access.
        if (compareOptions == null) compareOptions = new SettingsBean();
        return compareOptions;
    }

    public final void writeTo(final SettingsValueWriter writer)
      throws WrappedException {
        // The field is written directly; it is null unless getCompareOptions or readFrom has set
        // it.
        writer.put("compare", compareOptions, PersistedValueKind.DEFAULT);
        PropertyConversions.putFile(writer, "leftFile", leftFile);
        PropertyConversions.putFile(writer, "rightFile", rightFile);
    }

    public final void readFrom(final SettingsReader reader)
      throws WrappedException {
        // Each read receives the field's current value along with its key, and the result replaces
        // the field.
        compareOptions = (SettingsBean)reader
          .get("compare", compareOptions, PersistedValueKind.DEFAULT);
        leftFile = PropertyConversions
          .getFile(reader, "leftFile", leftFile);
        rightFile = PropertyConversions
          .getFile(reader, "rightFile", rightFile);
    }
}
