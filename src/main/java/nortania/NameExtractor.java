/*
 * Column value for a folder-pair profile: its name, shown under the name label.
 */
package nortania;

public final class NameExtractor extends DelegatingComparator {
  public NameExtractor() {
    super(ProfileStrings.getNameLabel());
  }

  private static String nameOf(FolderPairSettings project) {
    return project.name;
  }

  /**
   * The item must be a FolderPairSettings, otherwise the cast throws.
   */
  @Override
  public final String getText(Object item) {
    return nameOf((FolderPairSettings) item);
  }
}
