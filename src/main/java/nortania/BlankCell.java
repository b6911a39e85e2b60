/*
 * An empty panel without double buffering, used as a table cell stamp. Its validate, revalidate,
 * repaint and property-change overrides do nothing, so reconfiguring it for each cell triggers no
 * layout or repaint work.
 */
package nortania;

import java.awt.Rectangle;

import javax.swing.JPanel;

public final class BlankCell extends JPanel
{
  private BlankCell()
  {
    super(false);
  }

  public final void validate()
  {
  }

  public final void revalidate()
  {
  }

  public final void repaint(long tm, int x, int y, int width, int height)
  {
  }

  public final void repaint(Rectangle r)
  {
  }

  public final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
  }

  public BlankCell(CellMarker t)
  {
    this();
  }
}
