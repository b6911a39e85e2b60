/*
 * Persistable record of a named left/right folder pair together with its comparison
 * ProfileSettings and a CheckPointRecord for synchronising, both created on first access if
 * absent. Instances come from factories: create passes the given settings through
 * ObjectCloner.cloneIfNeeded with SettingsRegistry, and createPair does the same with the current
 * directory-compare settings from AppSettings and no name. createEmpty gives an instance for
 * readFrom to fill. readFrom keeps current values as defaults, and the keys it reads must match
 * those writeTo writes; the sync configuration uses the key "synchronizeConfiguration".
 */
package nortania;

import java.io.File;

public final class FolderPairSettings
implements Persistable
{

    public final ProfileSettings getSettings()
    {
        if(settings == null)
        {
            settings = new ProfileSettings();
        }
        return settings;
    }

    public final CheckPointRecord getSyncConfiguration()
    {
        if(syncConfiguration == null)
        {
            syncConfiguration = new CheckPointRecord();
        }
        return syncConfiguration;
    }

    private FolderPairSettings()
    {
    }//FolderPairSettings

    private FolderPairSettings(final String name, final File left, final File right, final ProfileSettings settings)
    {
        this.name = name;
        leftFile = left;
        rightFile = right;
        this.settings = settings;
    }//FolderPairSettings

    public static FolderPairSettings create(final String name, final File left, final File right, final ProfileSettings settings)
    {
        Object val;
        // The cloned or returned settings object is what the new pair stores.
        val = ObjectCloner.cloneIfNeeded(settings, SettingsRegistry.instance);
        return new FolderPairSettings(name, left, right, (ProfileSettings) val);
    }

    public static FolderPairSettings createPair(final File left, final File right)
    {
        // The name stays null.
        return create(null, left, right, AppSettings.getInstance().getDirectoryCompare().getCompareSettings());
    }

    public static FolderPairSettings createEmpty()
    {
        return new FolderPairSettings();
    }//createEmpty

    public final void writeTo(final SettingsValueWriter visitor)
    throws WrappedException
    {
        visitor.writeString("name", name);
        PropertyConversions.putFile(visitor, "left", leftFile);
        PropertyConversions.putFile(visitor, "right", rightFile);
        // Raw fields are written, so a section never accessed is passed as null.
        visitor.writeObject("settings", settings, PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("synchronizeConfiguration", syncConfiguration, PersistedValueKind.PERSIST_MODE);
    }//writeTo

    public final void readFrom(final SettingsReader reader)
    throws WrappedException
    {
        name = reader.getString("name", name);
        leftFile = PropertyConversions.getFile(reader, "left", leftFile);
        rightFile = PropertyConversions.getFile(reader, "right", rightFile);
        settings = (ProfileSettings) reader.getValue("settings", settings, PersistedValueKind.PERSIST_MODE);
        syncConfiguration = (CheckPointRecord) reader.getValue("synchronizeConfiguration", syncConfiguration, PersistedValueKind.PERSIST_MODE);
    }//readFrom

    public String name;
    public File leftFile;
    public File rightFile;
    private ProfileSettings settings;
    private CheckPointRecord syncConfiguration;

}
