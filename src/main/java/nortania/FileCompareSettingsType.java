package nortania;

/**
 * Settings type for file comparison settings.
 */
public final class FileCompareSettingsType extends SyncOptions {
    /**
     * The private constructor registers the "FileCompareSettings" type once, when the class loads.
     */
    public static final FileCompareSettingsType INSTANCE = new FileCompareSettingsType();

    private FileCompareSettingsType() {
        Class cls = settingsClass;
        if (cls == null) {
            CompareSettings3[] arr = new CompareSettings3[0];
            // The component type of an empty CompareSettings3 array is CompareSettings3.class; it
            // is cached in settingsClass.
            cls = arr.getClass().getComponentType();
            settingsClass = cls;
        }
        register("FileCompareSettings",
                 cls,
                 new ObjectFactory() {
                    public Persistable create() {
                        return new CompareSettings3();
                    }
                });
    }

    /**
     * This field has no initializer, so the value set while INSTANCE is constructed is not
     * overwritten later in static initialization.
     */
    public static Class settingsClass;
}
