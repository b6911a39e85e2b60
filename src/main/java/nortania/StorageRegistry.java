/*
 * Single registry of the types the preferences storage can read and write: value handlers for
 * strings, integers, booleans, colours, files and fonts, then named section types, each with a
 * factory that builds a fresh instance on request. Building INSTANCE does all the registering and
 * also fills the three static Class fields.
 */
package nortania;

public final class StorageRegistry extends PersistedTypeRegistry
{
    
    public static final StorageRegistry INSTANCE = new StorageRegistry();
    
    /**
     * Set while INSTANCE is built; since they have no initialisers, later static initialisation
     * does not reset them.
     */
    public static Class boundsClass;
    public static Class windowBoundsClass;
    public static Class preferencesClass;
    
    private StorageRegistry()
    {
        addHandler(new StringHandler());
        addHandler(new IntegerHandler());
        addHandler(BooleanHandler.INSTANCE);
        addHandler(ColorHandler.INSTANCE);
        addHandler(FileHandler.INSTANCE);
        addHandler(FontHandler.INSTANCE);
        
        // A cached class is used when present; otherwise the component type of a zero-length
        // AppSettings array is AppSettings itself, which is then cached.
        Class type = preferencesClass;
        if (type == null)
        {
            type = (new AppSettings[0]).getClass().getComponentType();
            preferencesClass = type;
        }
        
        // Each name is tied to a class and a factory that returns a new object on every call.
        register("Preferences", type, new ObjectFactory() {
            public final Persistable create()
            {
                return new AppSettings();
            }
        });
        
        type = windowBoundsClass;
        if (type == null)
        {
            type = (new WindowSettings[0]).getClass().getComponentType();
            windowBoundsClass = type;
        }
        register("WindowBounds", type, new ObjectFactory() {
            public final Persistable create()
            {
                return new WindowSettings();
            }
        });
        
        type = boundsClass;
        if (type == null)
        {
            type = (new WindowState[0]).getClass().getComponentType();
            boundsClass = type;
        }
        register("Bounds", type, new ObjectFactory() {
            public final Persistable create()
            {
                return new WindowState();
            }
        });
        
        // The other sections of the preferences and the types they hold.
        register("FileMergeSettings", MergeSettingsState.class, new ObjectFactory() {
            public final Persistable create()
            {
                return new MergeSettingsState();
            }
        });
        register("DirectoryCompareSettings", DirectoryCompareModule.class, new ObjectFactory() {
            public final Persistable create()
            {
                return new DirectoryCompareModule();
            }
        });
        register("UpdateCheckSettings", UpdateCheckSettings.class, new ObjectFactory() {
            public final Persistable create()
            {
                return new UpdateCheckSettings();
            }
        });
        // These are registered as single objects rather than as name, class and factory.
        register(FileCompareSettingsType.INSTANCE);
        register(MergeSettingsType.instance);
        register(new DateFormatSettings());
        register(SettingsRegistry.instance);
    }
    
}
