/*
 * A checkable action whose initial state comes from ComparisonOptions.includeSubdirectories. Each
 * perform copies the current check state back into the settings and the table's autoExpand flag,
 * then reloads the table.
 */
package nortania;

/**
 * Toggles showing files from subdirectories.
 */
public final class SubdirectoryFilesOption extends SelectionAction
{
	private final TreeTablePanel     table;
	private final ComparisonOptions            settings;

	public SubdirectoryFilesOption(TreeTablePanel table, ComparisonOptions settings)
	{
		Checks.checkNotNull(table);
		Checks.checkNotNull(settings);

		this.table   = table;
		this.settings = settings;
        this.table.autoExpand = settings.includeSubdirectories;

		setName("Files From Subdirectories");
		setIcon(FileCompareIcons.getSmallRecursiveIcon());
		setDescription("When selected, show files from subdirectories recursively");
		setEnabled(true);

		setCheckable(true);
		setChecked(table.autoExpand);
	}

    private static boolean isEnabledByDefault()
    {
        return true;
    }

	private void updateSettings()
    {
		settings.includeSubdirectories = isChecked();
		table.autoExpand = settings.includeSubdirectories;
        table.reload(true);
    }

	public final void perform(Item item)
    {
		updateSettings();
    }

	public final boolean isEnabledFor(Item item)
    {
		// The action is enabled for every item.
		return isEnabledByDefault();
    }
}
