/*
 * A centered, flat-bordered check box used as a table cell stamp. Its validate, revalidate,
 * repaint and property-change methods are no-ops, so setting its state for each cell triggers no
 * layout or repaint.
 */
package nortania;

import java.awt.Rectangle;

import javax.swing.JCheckBox;

public final class CheckBoxCell extends JCheckBox
{
  private CheckBoxCell()
  {
    setBorderPaintedFlat(true);
    setHorizontalAlignment(0);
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

  public CheckBoxCell(CellMarker cellmarker)
  {
    this();
  }
}
