package nortania;

/**
 * Toggles showing the files that are unchanged on both sides.
 */
public final class UnchangedFilesOption extends SelectionAction
{
  private final OptionsBinding settings;

  public UnchangedFilesOption(OptionsBinding settings)
  {
    Checks.checkNotNull(settings);

    this.settings = settings;
    setName("Unchanged Files");
    setIcon(FileCompareIcons.getSmallUnchangedIcon());
    setDescription("When selected, unchanged files will be shown.");
    setCheckable(true);
    // Starts in step with the flag that perform writes, so the toggle shows the stored state.
    setChecked(settings.isCaseSensitive());
  }

  /**
   * The binding keeps the unchanged-files flag under its case-sensitive name.
   */
  public void perform(Item element)
  {
    settings.setCaseSensitive(isChecked());
  }

  public boolean isEnabledFor(Item element)
  {
    // Enabled whatever item is selected.
    return true;
  }
}
