package nortania;

/**
 * Tells how the application was launched.
 */
public final class LaunchMode {
    /**
     * Static helpers only; no instances.
     */
    private LaunchMode() {
    }

    /** True when running under Java Web Start, which sets this system property. */
    public static boolean isWebStart() {
        return System.getProperty("javawebstart.version") != null;
    }
}
