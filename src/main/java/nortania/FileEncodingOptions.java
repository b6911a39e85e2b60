/*
 * A settings tab titled "File Encoding" with one encoding selector for files from the left
 * directory and one for files from the right. loadOptions pushes stored values into the selectors,
 * and saveOptions copies them back into the settings object. getComponent builds a new form on
 * each call around the same two selectors.
 */
package nortania;

import javax.swing.JComponent;

public final class FileEncodingOptions implements Tab {
  private final EncodingSelector leftEncoding = new EncodingSelector();
  private final EncodingSelector rightEncoding = new EncodingSelector();

  public final String getTitle() {
    return "File Encoding";
  }

  public final JComponent getComponent() {
    FormBuilder builder = new FormBuilder();

    // All layout calls come before any component is added; the four components then go in at first
    // indices 0, 2, 4 and 6, each with second index 0.
    builder.addFieldAt();
    builder.addSpacer();
    builder.addLabelSpaced();
    builder.addSpacer();

    builder.addRowSpaced();
    builder.addSpacer();

    builder.addLabelSpaced();

    builder.addSpacer();
      builder.add( LabeledSeparatorPanel.create( "Files from left Directory" ), 0, 0 );
      builder.add( leftEncoding.getComponent(), 2, 0 );
      builder.add( LabeledSeparatorPanel.create( "Files from right Directory" ), 4, 0 );
      builder.add( rightEncoding.getComponent(), 6, 0 );

    return builder.container;
  }

  public final void loadOptions( EncodingSettings input ) {
    leftEncoding.setValue( input.getLeftEncoding() );
    rightEncoding.setValue( input.getRightEncoding() );
  }

  /**
   * Copies both selector values into the output settings; declared to throw InvalidInputException for
   * callers.
   */
  public final void saveOptions( EncodingSettings output ) throws InvalidInputException {
    output.leftEncoding = leftEncoding.getValue();
    output.rightEncoding = rightEncoding.getValue();
  }
}
