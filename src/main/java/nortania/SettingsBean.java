package nortania;

/**
 * File-compare view settings (tab size, white space, line numbers, inner-line comparison) as
 * stored in the file-compare and merge settings; all members come from EditorSettings.
 */
public final class SettingsBean extends EditorSettings
{
}
