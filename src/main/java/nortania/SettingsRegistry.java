/*
 * A singleton registry with eight entries, each mapping a persisted type name to its class and to
 * a factory for a fresh instance. Each class is kept in a public static field, which is filled
 * from a zero-length array's component type if it is still empty. ProjectList passes this instance
 * to XmlDocumentIo when it loads and saves, so these names can be resolved.
 */
package nortania;

public final class SettingsRegistry extends PersistedTypeRegistry
{
  /**
   * Created during class initialization. The cache fields further down have no initializers, so
   * the values the constructor writes into them are not reset when initialization reaches their
   * declarations.
   */
  public final static SettingsRegistry instance = new SettingsRegistry();

  private SettingsRegistry()
  {
    Class projectsType;
    {
      // new X[0].getClass().getComponentType() yields the same Class object as X.class would.
      Class cached = SettingsRegistry.projectsClass;
      if( cached == null ) {
        Class created = new ProjectList[ 0 ].getClass().getComponentType();
        SettingsRegistry.projectsClass = created;
        projectsType = created;
      } else {
        projectsType = cached;
      }
    }
    // A stored ProjectList is created through its static create, because the constructor is
    // private.
    register( "Projects", projectsType, new ObjectFactory() {
        public final Persistable create() {
          return ProjectList.create();
        }
      } );
    Class projectType;
    {
      Class cached = SettingsRegistry.projectClass;
      if( cached == null ) {
        Class created = new FolderPairSettings[ 0 ].getClass().getComponentType();
        SettingsRegistry.projectClass = created;
        projectType = created;
      } else {
        projectType = cached;
      }
    }
    // The name "Project" maps to FolderPairSettings, created empty through createEmpty.
    register( "Project", projectType, new ObjectFactory() {
        public final Persistable create() {
          return FolderPairSettings.createEmpty();
        }
      } );
    Class profileType;
    {
      Class cached = SettingsRegistry.profileClass;
      if( cached == null ) {
        Class created = new ProfileSettings[ 0 ].getClass().getComponentType();
        SettingsRegistry.profileClass = created;
        profileType = created;
      } else {
        profileType = cached;
      }
    }
    register( "ProfileSettings", profileType, new ObjectFactory() {
        public final Persistable create() {
          return new ProfileSettings();
        }
      } );
    Class dirFilterType;
    {
      Class cached = SettingsRegistry.dirFilterClass;
      if( cached == null ) {
        Class created = new IgnoreList[ 0 ].getClass().getComponentType();
        SettingsRegistry.dirFilterClass = created;
        dirFilterType = created;
      } else {
        dirFilterType = cached;
      }
    }
    // The name "DirectoryFilterSettings" is backed by IgnoreList.
    register( "DirectoryFilterSettings", dirFilterType, new ObjectFactory() {
        public final Persistable create() {
          return new IgnoreList();
        }
      } );
    Class fileNamePatternType;
    {
      Class cached = SettingsRegistry.fileNamePatternClass;
      if( cached == null ) {
        Class created = new ExclusionRule[ 0 ].getClass().getComponentType();
        SettingsRegistry.fileNamePatternClass = created;
        fileNamePatternType = created;
      } else {
        fileNamePatternType = cached;
      }
    }
    register( "FileNamePattern", fileNamePatternType, new ObjectFactory() {
        public final Persistable create() {
          return new ExclusionRule();
        }
      } );
    Class dirCompareType;
    {
      Class cached = SettingsRegistry.dirCompareClass;
      if( cached == null ) {
        Class created = new CompareSettings[ 0 ].getClass().getComponentType();
        SettingsRegistry.dirCompareClass = created;
        dirCompareType = created;
      } else {
        dirCompareType = cached;
      }
    }
    // The name "DirectoryComparisonSettings" is backed by CompareSettings.
    register( "DirectoryComparisonSettings", dirCompareType, new ObjectFactory() {
        public final Persistable create() {
          return new CompareSettings();
        }
      } );
    Class encodingType;
    {
      Class cached = SettingsRegistry.encodingClass;
      if( cached == null ) {
        Class created = new EncodingSettings[ 0 ].getClass().getComponentType();
        SettingsRegistry.encodingClass = created;
        encodingType = created;
      } else {
        encodingType = cached;
      }
    }
    register( "EncodingSettings", encodingType, new ObjectFactory() {
        public final Persistable create() {
          return new EncodingSettings();
        }
      } );
    Class fcConfigType;
    {
      Class cached = SettingsRegistry.fcConfigClass;
      if( cached == null ) {
        Class created = new CheckPointRecord[ 0 ].getClass().getComponentType();
        SettingsRegistry.fcConfigClass = created;
        fcConfigType = created;
      } else {
        fcConfigType = cached;
      }
    }
    // The name "FcSynchronizeConfiguration" is backed by CheckPointRecord.
    register( "FcSynchronizeConfiguration", fcConfigType, new ObjectFactory() {
        public final Persistable create() {
          return new CheckPointRecord();
        }
      } );
  }
  
  /**
   * After the constructor has run, each field holds the Class of one registered type; no code here
   * resets them.
   */
  public static Class fileNamePatternClass;
  public static Class encodingClass;
  public static Class fcConfigClass;
  public static Class projectClass;
  public static Class projectsClass;
  public static Class profileClass;
  public static Class dirFilterClass;
  public static Class dirCompareClass;
  
}
