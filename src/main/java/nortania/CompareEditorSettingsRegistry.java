/*
 * Singleton registry that registers the name "CompareEditorSettings" with the SettingsBean class
 * and a factory that creates new SettingsBean instances.
 */
package nortania;

public final class CompareEditorSettingsRegistry extends PersistedTypeRegistry {
    private static final CompareEditorSettingsRegistry instance = new CompareEditorSettingsRegistry();
    public static Class componentClass;

    /**
     * Returns the single instance of this class.
     */
    public static CompareEditorSettingsRegistry getInstance() {
        return instance;
    }

    private CompareEditorSettingsRegistry() {
        // Resolves the SettingsBean class once, through an empty array's component type, and
        // caches it in the static field; a value already stored there is used as is.
        Class cls = componentClass;
        if (cls == null) {
            SettingsBean editorSettings1[] = new SettingsBean[0];
            cls = editorSettings1.getClass().getComponentType();
            componentClass = cls;
        }
        register("CompareEditorSettings", cls, new ObjectFactory() {
            public Persistable create() {
                return new SettingsBean();
            }
        });
    }
}
