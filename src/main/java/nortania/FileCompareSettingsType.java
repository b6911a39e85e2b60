package nortania;

/**
 * Settings type for file comparison settings.
 */
public final class FileCompareSettingsType extends PersistedTypeRegistry {
    /**
     * The private constructor registers the "FileCompareSettings" type once, when the class loads.
     */
    public static final FileCompareSettingsType INSTANCE = new FileCompareSettingsType();

    private FileCompareSettingsType() {
        Class cls = settingsClass;
        if (cls == null) {
            FileCompareSettings[] arr = new FileCompareSettings[0];
            // The component type of an empty FileCompareSettings array is FileCompareSettings.class; it
            // is cached in settingsClass.
            cls = arr.getClass().getComponentType();
            settingsClass = cls;
        }
        register("FileCompareSettings",
                 cls,
                 new ObjectFactory() {
                    public Persistable create() {
                        return new FileCompareSettings();
                    }
                });
    }

    /**
     * This field has no initializer, so the value set while INSTANCE is constructed is not
     * overwritten later in static initialization.
     */
    public static Class settingsClass;
}
