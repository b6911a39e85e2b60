package nortania;

import java.util.Date;

/**
 * Configuration data for the update check component.
 */
public final class UpdateCheckSettings implements Persistable {
    public boolean enabled = true;
    /** Absolute point in time of the next check. */ 
    public Date nextCheckTime;
    /**
     * Identifies the latest known version.
     */
    public Date knownLatestVersion;
    /** Date until which there will be no further reminders about
     *  <code>knownLatestVersion</code>.
     */
    public Date knownLatestVersionNextRemindTime;

    public final void writeTo(final SettingsValueWriter writer)
            throws WrappedException {
        // Keys here must match those read in readFrom, or values silently fall back to their
        // defaults.
        writer.setBoolean("enabled", enabled);
        PropertyConversions.putDate(writer, "nextCheckTime",
                nextCheckTime);
        PropertyConversions.putDate(writer, "knownLatestVersion",
                knownLatestVersion);
        PropertyConversions.putDate(writer, "knownLatestVersionNextRemindTime",
                knownLatestVersionNextRemindTime);
    }
    
    public final void readFrom(final SettingsReader reader)
            throws WrappedException {
        // Each current field value serves as the default, so keys absent from the reader leave the
        // field unchanged.
        enabled = reader.getBoolean("enabled", enabled);
        nextCheckTime = PropertyConversions.getDate(reader, "nextCheckTime", 
                nextCheckTime);
        knownLatestVersion = PropertyConversions.getDate(reader,
                "knownLatestVersion", knownLatestVersion);
        knownLatestVersionNextRemindTime = PropertyConversions.getDate(reader,
                "knownLatestVersionNextRemindTime",
                knownLatestVersionNextRemindTime);
    }
}
