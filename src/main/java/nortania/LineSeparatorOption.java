/*
 * Checkable action whose checked state mirrors the ignore-whitespace flag of the given settings.
 * Each perform copies the current checked state back into that flag, and it is enabled for every
 * element.
 */
package nortania;

public final class LineSeparatorOption extends SelectionAction
{
  private final OptionsBinding settings;

  public LineSeparatorOption(OptionsBinding settings)
  {
    Checks.checkNotNull(settings);

    this.settings = settings;
    setName("Files With Different Line Separators");
    setIcon(FileCompareIcons.getSmallEolChangedIcon());
    setDescription("When selected, files which differ only in the line-separators will be shown.");
    setCheckable(true);
    // The initial checked state is read once here, so later changes made directly to the settings
    // are not reflected.
    setChecked(settings.isIgnoreWhitespace());
  }

  private static boolean alwaysEnabled()
  {
    return true;
  }

  private void updateSetting()
  {
    settings.setIgnoreWhitespace(isChecked());
  }

  public void perform(Item element)
  {
    updateSetting();
  }

  public boolean isEnabledFor(Item element)
  {
    return alwaysEnabled();
  }

}
