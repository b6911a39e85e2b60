package nortania;

/**
 * Shared column settings of the directory compare tree table.
 */
public final class TreeColumnSettings {
    /**
     * Created eagerly; every caller shares this instance and its single ComparisonOptions.
     */
    private static final TreeColumnSettings instance = new TreeColumnSettings();
    private final ComparisonOptions tableSettings = new ComparisonOptions();

    public static TreeColumnSettings getInstance() {
        return instance;
    }

    private TreeColumnSettings() {
    }

    /** The "Relative Directory" column. */
    public final RelativeDirectoryTracker createColumn() {
        // Always the shared tracker instance, so every call returns the same column object.
        return RelativeDirectoryTracker.getInstance();
    }

    public final ComparisonOptions getTableSettings() {
        return tableSettings;
    }
}
