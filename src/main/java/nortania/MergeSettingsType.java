package nortania;

public final class MergeSettingsType extends PersistedTypeRegistry {
  public static final MergeSettingsType instance = new MergeSettingsType();
  public static Class settingsClass;

  private MergeSettingsType() {
    register(CompareEditorSettingsRegistry.getInstance());
    // The component type of an empty MergeWindowSettings array is the class itself. It is
    // cached once in settingsClass.
    Class clazz = MergeSettingsType.settingsClass;
    if (clazz == null) {
      clazz = new MergeWindowSettings[0].getClass().getComponentType();
      MergeSettingsType.settingsClass = clazz;
    }
    // Settings stored under "MergeSettings" are created through this factory.
    register("MergeSettings", clazz, new ObjectFactory(){
      public Persistable create() {
        return new MergeWindowSettings();
      }
    });
  }
}
