package nortania;

/**
 * Singleton type registry, parented to StorageRegistry.INSTANCE, that registers
 * MergeWindowSettings under the key "MergeSettings" with a factory that makes new instances.
 */
public final class MergeSettingsRegistry extends PersistedTypeRegistry {
   private static final MergeSettingsRegistry INSTANCE = new MergeSettingsRegistry();
   public static Class settingsClass;

   public static MergeSettingsRegistry getInstance() {
      return INSTANCE;
   }

   private MergeSettingsRegistry() {
      // The parent is set before the registration below.
      this.setParent(StorageRegistry.INSTANCE);
      Class clazz;
      if ((clazz = settingsClass) == null) {
         // The component type of MergeWindowSettings[] is MergeWindowSettings.class; it
         // is cached in the static field.
         clazz = (settingsClass = (new MergeWindowSettings[0]).getClass().getComponentType());
      }

      this.register("MergeSettings", clazz, new ObjectFactory() {
         // Each call builds a new MergeWindowSettings.
         public final Persistable create() {
            return new MergeWindowSettings();
         }
      });
   }
}
