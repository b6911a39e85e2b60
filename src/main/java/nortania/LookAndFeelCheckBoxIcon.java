/*
 * Checkbox icon drawn from a cached sprite sheet: four 13-pixel columns for the states normal,
 * disabled, pressed and armed, and two rows for unselected and selected. A sheet is painted once,
 * lazily, for flat-bordered and for normal checkboxes, and paintIcon only maps the button model to
 * a cell and copies it. One shared instance holds both sheets.
 */
package nortania;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class LookAndFeelCheckBoxIcon implements Icon, UIResource {
  private static final BasicStroke checkStroke = new BasicStroke(1.5f);

  public static Icon getInstance() {
    return INSTANCE;
  }

  /**
   * The component must be a JCheckBox. State codes match the sheet columns: 0 normal, 1 disabled,
   * 2 pressed while armed, 3 armed only; disabled takes precedence over the others.
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    JCheckBox b = (JCheckBox)c;
    BufferedImage img = getImage(b);

    ButtonModel m = b.getModel();
    int selected = m.isSelected() ? 1 : 0;
    int state;
    if (!m.isEnabled()) {
      state = 1;
    }
    else if (m.isPressed() && m.isArmed()) {
      state = 2;
    }
    else if (m.isArmed()) {
      state = 3;
    }
    else {
      state = 0;
    }
    // The translation is undone in finally so the caller's Graphics is left as it was even if
    // drawing fails.
    g.translate(x, y);
    try {
      drawState(g, c, selected, state, img);
    }
    finally {
      g.translate(-x, -y);
    }
  }

  public int getIconWidth() {
    return WIDTH;
  }

  public int getIconHeight() {
    return WIDTH;
  }

  private LookAndFeelCheckBoxIcon() {
  }

  private BufferedImage getImage(JCheckBox b) {
    if (b.isBorderPaintedFlat()) {
      if (flatImage == null) {
        flatImage = new BufferedImage(WIDTH * 4, WIDTH * 2, BufferedImage.TYPE_INT_ARGB);
        paintStates(flatImage, true);
      }
      return flatImage;
    }
    else {
      if (normalImage == null) {
        normalImage = new BufferedImage(WIDTH * 4, WIDTH * 2, BufferedImage.TYPE_INT_ARGB);
        paintStates(normalImage, false);
      }
      return normalImage;
    }
  }

  /**
   * Copies one cell; e.g. a selected, pressed box reads from source x 2*13 = 26, y 1*13 = 13, a 13
   * by 13 square.
   */
  private static void drawState(Graphics g, Component c, int selected, int state, BufferedImage img) {
    int sx = state*WIDTH, sy = selected*WIDTH;
    g.drawImage(img, 0, 0, WIDTH, WIDTH, sx, sy, sx+WIDTH, sy+WIDTH, c);
  }

  /**
   * Each cell is clipped to its own 13-pixel square after translating, so one state's drawing
   * cannot spill into its neighbors.
   */
  private void paintStates(BufferedImage img, boolean flat) {
    Graphics2D g = img.createGraphics();
    try {
      Rectangle clip = new Rectangle(0, 0, WIDTH, WIDTH);
      for (int i = 0; i <= 3; ++i) {
        int x = i*WIDTH;
        for (int j = 0; j <= 1; ++j) {
          int y = j*WIDTH;
          g.translate(x, y);
          try {
            g.setClip(clip);
            paintState(g, i, j == 1, flat);
          }
          finally {
            g.translate(-x, -y);
          }
        }
      }
    }
    finally {
      g.dispose();
    }
  }

  /**
   * Antialiasing is switched on only for the border and fill and then restored, so the focus
   * rectangle and check are drawn with the original hint.
   */
  private void paintState(Graphics2D g, int state, boolean selected, boolean flat) {
    boolean enabled = state != 1;
    RenderingHints.Key key = RenderingHints.KEY_ANTIALIASING;
    Object val = g.getRenderingHint(key);
    try {
      g.setRenderingHint(key, RenderingHints.VALUE_ANTIALIAS_ON);
      // drawRect covers size + 1 pixels, so 12 spans the 13-pixel cell exactly; the fill starts
      // one pixel inside the border.
      drawBox(g, enabled, 0, 0, WIDTH-1);
      if (enabled) {
        fillBackground(g, 1, 1, WIDTH-2, state == 2, flat);
      }
    }
    finally {
      g.setRenderingHint(key, val);
    }
    if (state == 3) {
      drawFocusRect(g, 1, 1, WIDTH-2);
    }
    if (selected) {
      drawCheck(g, enabled, 3, 3, 6);
    }
  }

  private static void drawBox(Graphics2D g, boolean enabled, int x, int y, int size) {
    g.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
    g.drawRect(x, y, size, size);
  }

  /**
   * Draws a tick three pixels thick: with x = y = 3 and size 6, yt = 5, xm = 4 and x2 = y2 = 9, so
   * the short stroke runs from (3,5) to (4,6) and the long one from (5,7) up to (9,3), each
   * repeated one and two pixels lower.
   */
  private static void drawCheck(Graphics2D g, boolean enabled, int x, int y, int size) {
    g.setColor(enabled ? UIManager.getColor("CheckBox.check") : MetalLookAndFeel.getControlDisabled());
    int x2 = x + size;
    int y2 = y + size;
    int yt = y+size/3;
    int xm = x+size/2-2;
    g.drawLine(x, yt, xm, y2-3);
    g.drawLine(x, yt+1, xm, y2-2);
    g.drawLine(x, yt+2, xm, y2-1);
    g.drawLine(xm+1, y2-2, x2, y);
    g.drawLine(xm+1, y2-1, x2, y+1);
    g.drawLine(xm+1, y2, x2, y+2);
  }

  /**
   * Flat boxes get a solid window-colored fill; others get a diagonal gradient, from shadow to
   * highlight when pressed and from control color to a brightened highlight otherwise.
   */
  private static void fillBackground(Graphics2D g, int x, int y, int size, boolean pressed, boolean flat) {
    if (flat) {
      g.setColor(GentleLookAndFeel.getWindowBackground());
    }
    else {
      ColorUIResource begin;
      Color end;
      if (pressed) {
        begin = GentleLookAndFeel.getControlShadow();
        end = GentleLookAndFeel.getControlHighlight();
      }
      else {
        begin = GentleLookAndFeel.getControl();
        end = GentleLookAndFeel.getControlHighlight().brighter();
      }
      g.setPaint(new GradientPaint(x, y, begin, x+size, y+size, end));
    }
    g.fillRect(x, y, size, size);
  }

  /**
   * The 1.5-pixel stroke is used only for this rectangle and the previous stroke is restored
   * afterward.
   */
  private static void drawFocusRect(Graphics2D g, int x, int y, int size) {
    Stroke oldStroke = g.getStroke();
    try {
      g.setStroke(checkStroke);
      g.setPaint(GradientPainter.createPaint(x, y, x + size, y + size));
      g.drawRect(x, y, size, size);
    }
    finally {
      g.setStroke(oldStroke);
    }
  }

  private static final int WIDTH = 13;

  private BufferedImage normalImage;
  private BufferedImage flatImage;
  private static final LookAndFeelCheckBoxIcon INSTANCE = new LookAndFeelCheckBoxIcon();
}
