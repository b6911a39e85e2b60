package nortania;

import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Label used as a rubber stamp by cell renderers: like DefaultTableCellRenderer it skips the
 * repaint, revalidate and property-change work that a painted-only component never needs.
 */
public class NoRepaintComponent extends JLabel {

  public NoRepaintComponent() {
    // Opaque, so the label paints its own background when stamped.
    setOpaque(true);
  }

  /**
   * Layout and repaint are left to whoever stamps the component, so these do nothing.
   */
  public void invalidate() {
  }

  public void validate() {
  }

  public void revalidate() {
  }

  public void repaint(long tm, int x, int y, int width, int height) {
  }

  public void repaint(Rectangle r) {
  }

  public void repaint() {
  }

  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Only text changes matter, for html rendering.
    if ("text".equals(propertyName) || "labelFor".equals(propertyName) || "displayedMnemonic".equals(propertyName)) {
      super.firePropertyChange(propertyName, oldValue, newValue);
    }
  }

  /**
   * Every boolean property change is dropped.
   */
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
  }
}
