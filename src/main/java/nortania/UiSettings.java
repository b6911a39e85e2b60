package nortania;

/**
 * Global flag telling whether the application's own look and feel is active.
 */
public final class UiSettings {
  /**
   * Static and unsynchronized, so one value holds for the whole JVM.
   */
  private static boolean active;

  public static boolean isActive() {
    return active;
  }

  public static void setActive(boolean active) {
    UiSettings.active = active;
  }
}
