/*
 * A text-area UI that makes every view an IndentedTextView using the given settings and hands
 * background painting to LinePainter.
 */
package nortania;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.View;

public final class TextAreaUI
  extends BasicTextAreaUI
{
  private final SettingsBean settings;

  public TextAreaUI( final SettingsBean settings ) {
    this.settings = settings;
  }

  public final View create( final Element elem ) {
    return new IndentedTextView( this.settings, elem );
  }

  public final void paintBackground( final Graphics g ) {
    TextEditor textArea
      = ( TextEditor )getComponent();
    LinePainter.paintBackground( textArea, g );
  }

}
