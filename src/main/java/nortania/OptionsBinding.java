/*
 * Links a TreeTablePanel to its ComparisonOptions. The constructor installs this object as the
 * panel's data source. Each setter writes its option and reloads the panel, but only when the
 * value actually changes.
 */
package nortania;

public final class OptionsBinding
{
  private final TreeTablePanel owner;
  private final ComparisonOptions settings;

  public OptionsBinding(
      TreeTablePanel owner,
      ComparisonOptions settings ) {
    Checks.checkNotNull( owner );
    Checks.checkNotNull( settings );
    this.owner = owner;
    this.settings = settings;
    // The binding registers itself on the panel, so constructing one is enough to connect it.
    owner.dataSource = this;
  }
  
  /**
   * Unchanged items depend on case sensitivity, and modified items with actionFlag set depend on
   * ignoring whitespace. Every other item is always applicable.
   */
  public final boolean isApplicable( FileCompareItem item ) {
    return item.result == FileComparison.UNCHANGED
      ? isCaseSensitive()
      : item.result == FileComparison.MODIFIED && item.actionFlag
        ? isIgnoreWhitespace()
        : true;
  }

  public final boolean isCaseSensitive() {
    return this.settings.caseSensitive;
  }

  public final void setCaseSensitive( boolean caseSenseMode ) {
    if( caseSenseMode == isCaseSensitive() )
      return;
    this.settings.caseSensitive = caseSenseMode;
    this.owner.reload( true );
  }

  public final boolean isIgnoreWhitespace() {
    return this.settings.ignoreWhitespace;
  }
  
  public final void setIgnoreWhitespace(
      boolean ignoreWhitespace )
  {
    if( ignoreWhitespace == isIgnoreWhitespace() )
      return;
    this.settings.ignoreWhitespace = ignoreWhitespace;
    this.owner.reload( true );
  }
}
