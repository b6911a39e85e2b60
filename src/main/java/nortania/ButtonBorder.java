/*
 * Paints Swing button borders from a strip of eight pre-rendered 11x11 tiles, drawn once from the
 * current Metal theme colours when the shared instance is built. The constructor renders each tile
 * into its own slot through translate and clip. paintBorder reads the button model, picks one or
 * more tile indices and stretches each tile over the button by copying its 5x5 corners and
 * one-pixel edge slices. The tile's centre pixel is never copied. getInstance hands out one
 * compound border that pairs this painter with the button's margin.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class ButtonBorder implements Border, UIResource {
  /**
   * Five pixels on every side, matching the five-pixel corners and edge strips cut from each tile,
   * so content never overlaps the painted frame.
   */
  private static final Insets insets = new Insets(5, 5, 5, 5);
  /**
   * Built on the first getInstance call and reused afterwards, so tile colours reflect the Metal
   * theme current at that moment.
   */
  private static Border instance;
  
  /**
   * Holds eight tiles side by side; tile i spans x from i*11 to i*11+10, and its index is the
   * order in which the constructor paints it.
   */
  private final BufferedImage image;
  private final int tileWidth;
  private final int tileHeight;

  /**
   * The outer ButtonBorder paints the tiles and the inner MarginBorder adds the button's margin to
   * the insets.
   */
  public static Border getInstance() {
    if (instance == null) {
      instance = new BorderUIResource.CompoundBorderUIResource(
        new ButtonBorder(),
        new BasicBorders.MarginBorder());
    }
    return instance;
  }

  private ButtonBorder() {
    super();

    tileWidth = 11;
    tileHeight = 11;
    image = new BufferedImage(tileWidth * 8, tileHeight, BufferedImage.TYPE_INT_ARGB);

    final Graphics2D g2 = image.createGraphics();
    try {
      // Each translate moves the origin one tile to the right and setTileClip clips to that tile,
      // so strokes can't spill into a neighbour; paintBorder addresses tiles by position, so this
      // order must stay.
      setTileClip(g2);
      paintNormalTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintPressedTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintDisabledTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintDisabledSelectedTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintRolloverTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintRolloverSelectedTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintDefaultTile(g2);

      g2.translate(tileWidth, 0);
      setTileClip(g2);
      paintFocusedTile(g2);
    } finally {
      g2.dispose();
    }
  }

  public void paintBorder(
    final Component component, final Graphics graphics,
    final int x, final int y, final int width, final int height) {
    // Tile choice: if enabled, pressed and armed, use tile 1. Otherwise, with rollover enabled,
    // rollover plus armed gives 4, selected gives 3, and anything else paints nothing. Without
    // rollover, a default button gets 0 and 6, plus 7 when armed; other buttons get 0, then 7 when
    // armed or 5 when not. Disabled buttons get 2 when selected or not rollover-enabled, else
    // nothing.
    int index;
    final JButton button = (JButton) component;
    final ButtonModel model = button.getModel();
    if (model.isEnabled()) {
      if (model.isPressed() && model.isArmed()) {
        index = 1;
      } else {
        if (button.isRolloverEnabled()) {
          if (model.isRollover() && model.isArmed()) {
            index = 4;
          } else if (model.isSelected()) {
            index = 3;
          } else {
            return;
          }
        } else {
          if (button.isDefaultButton()) {
            paintTile(graphics, button, 0, x, y, width, height);
            paintTile(graphics, button, 6, x, y, width, height);

            if (model.isArmed()) {
              index = 7;
            } else {
              return;
            }
          } else {
            paintTile(graphics, button, 0, x, y, width, height);

            if (model.isArmed()) {
              index = 7;
            } else {
              index = 5;
            }
          }
        }
      }
    } else {
      if (model.isSelected() || !button.isRolloverEnabled()) {
        index = 2;
      } else {
        return;
      }
    }

    paintTile(graphics, button, index, x, y, width, height);
  }

  public boolean isBorderOpaque() {
    return false;
  }

  public Insets getBorderInsets(Component c) {
    return insets;
  }

  private void setTileClip(final Graphics2D g2) {
    g2.setClip(new Rectangle(0, 0, tileWidth, tileHeight));
  }

  private void paintTile(final Graphics graphics, final Component component,
    final int index, final int x, final int y, final int width, final int height) {
    // Tile coordinates below are relative to the border origin; the finally block undoes the
    // translation so the caller's Graphics is left as it was even if drawing fails.
    graphics.translate(x, y);
    try {
      // For example, tile 7 starts at x 77, so its right-hand corners are read from x 83 to 87
      // (offset plus tileWidth minus 5).
      final int imageOffset = index * tileWidth;

      // Corners are copied unscaled and the edge slices stretched between them: for a 60x24
      // button, top and bottom edges cover 50 pixels and the sides 14. Sizes under 10 give
      // negative edge lengths.
      drawCorner(graphics, imageOffset, 0, 0, 0, component);
      drawHorizontalEdge(graphics, imageOffset + 5, 0, 5, 0, width - 10, component);
      drawCorner(graphics, imageOffset + tileWidth - 5, 0, width - 5, 0, component);
      drawCorner(graphics, imageOffset, tileHeight - 5, 0, height - 5, component);
      drawHorizontalEdge(graphics, imageOffset + 5, tileHeight - 5, 5, height - 5, width - 10, component);
      drawCorner(graphics, imageOffset + tileWidth - 5, tileHeight - 5, width - 5, height - 5, component);
      drawVerticalEdge(graphics, imageOffset, 5, 0, 5, height - 10, component);
      drawVerticalEdge(graphics, imageOffset + tileWidth - 5, 5, width - 5, 5, height - 10, component);
    } finally {
      graphics.translate(-x, -y);
    }
  }

  private void drawCorner(
    final Graphics graphics, final int sx1, final int sy1, final int dx1, final int dy1, final Component component) {
    graphics.drawImage(image,
      dx1, dy1, dx1 + 5, dy1 + 5,
      sx1, sy1, sx1 + 5, sy1 + 5,
      component);
  }

  /**
   * Stretches a one-pixel-wide, five-pixel-tall column of the tile across the given width;
   * drawVerticalEdge does the same with a one-pixel-tall row.
   */
  private void drawHorizontalEdge(
    final Graphics graphics, final int sx1, final int sy1, final int dx1, final int dy1, final int width, final Component component) {
    graphics.drawImage(image,
      dx1, dy1, dx1 + width, dy1 + 5,
      sx1, sy1, sx1 + 1, sy1 + 5,
      component);
  }

  private void drawVerticalEdge(
    final Graphics graphics, final int sx1, final int sy1, final int dx1, final int dy1, final int height, final Component component) {
    graphics.drawImage(image,
      dx1, dy1, dx1 + 5, dy1 + height,
      sx1, sy1, sx1 + 5, sy1 + 1,
      component);
  }

  /**
   * Outer frame: a bottom-right stroke of the inner colour at alpha 80, offset one pixel, then a
   * full outline of the outer colour at alpha 60 from the tile origin.
   */
  private void paintFrame(final Graphics2D g2,
    final Color innermost, final Color outermost) {
    g2.setColor(PaintUtil.withAlpha(innermost, 80));
    BorderPainter.drawBorderBottomRight(g2, 1, 1, tileWidth - 1, tileHeight - 1, 2);

    g2.setColor(PaintUtil.withAlpha(outermost, 60));
    BorderPainter.drawBorder(g2, 0, 0, tileWidth - 2, tileHeight - 2, 2);
  }

  /**
   * Layers four strokes two to four pixels in from the tile edge; callers pass colours that
   * already carry their alpha.
   */
  private void paintInnerFrame(final Graphics2D g2,
    final Color outerTop, final Color outerBottom, final Color innerTop, final Color innerBottom) {
    g2.setColor(outerTop);
    BorderPainter.drawBorder(g2, 2, 2, tileWidth - 3, tileHeight - 3, 1);

    g2.setColor(outerBottom);
    BorderPainter.drawBorder(g2, 3, 3, tileWidth - 5, tileHeight - 5, 0);

    g2.setColor(innerTop);
    BorderPainter.drawBorderBottomRight(g2, 4, 4, tileWidth - 4, tileHeight - 4, 0);

    g2.setColor(innerBottom);
    BorderPainter.drawBorderBottomRight(g2, 2, 2, tileWidth - 3, tileHeight - 3, 1);
  }

  /**
   * Tile 0 is dark-shadow rounded corners plus a frame built from the control colour, with the
   * last adjustHsb factor at 1.2 and 0.8.
   */
  private void paintNormalTile(final Graphics2D g2) {
    g2.setColor(MetalLookAndFeel.getControlDarkShadow());
    BorderPainter.drawAntialiasedCorners(g2, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);

    final Color control = MetalLookAndFeel.getControl();
    final Color controlBrighter = PaintUtil.adjustHsb(control, 1.0, 1.2);
    final Color controlDarker = PaintUtil.adjustHsb(control, 1.0, 0.8);
    paintFrame(g2, controlBrighter, controlDarker);
  }

  /**
   * Tile 1 repeats tile 0 and adds an inner frame, with the darker variant on the outer strokes
   * and the brighter one inside.
   */
  private void paintPressedTile(final Graphics2D g2) {
    g2.setColor(MetalLookAndFeel.getControlDarkShadow());
    BorderPainter.drawAntialiasedCorners(g2, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);

    final Color control = MetalLookAndFeel.getControl();
    final Color controlBrighter = PaintUtil.adjustHsb(control, 1.0, 1.2);
    final Color controlDarker = PaintUtil.adjustHsb(control, 1.0, 0.8);
    paintFrame(g2, controlBrighter, controlDarker);

    paintInnerFrame(g2,
      PaintUtil.withAlpha(controlDarker, 80), PaintUtil.withAlpha(controlDarker, 60),
      PaintUtil.withAlpha(controlBrighter, 80), PaintUtil.withAlpha(controlBrighter, 120));
  }

  private void paintDisabledTile(final Graphics2D g2) {
    g2.setColor(MetalLookAndFeel.getControlShadow());
    BorderPainter.drawAntialiasedCorners(g2, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);
  }

  private void paintDisabledSelectedTile(final Graphics2D g2) {
    g2.setColor(MetalLookAndFeel.getControlShadow());
    BorderPainter.drawAntialiasedCorners(g2, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);
  }

  /**
   * Tile 4 uses the control shadow for its corners instead of the dark shadow, plus an inner frame
   * of highlight over shadow and no outer frame.
   */
  private void paintRolloverTile(final Graphics2D g2) {
    g2.setColor(MetalLookAndFeel.getControlShadow());
    BorderPainter.drawAntialiasedCorners(g2, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);

    final Color highlight = MetalLookAndFeel.getControlHighlight();
    final Color shadow = MetalLookAndFeel.getControlShadow();

    paintInnerFrame(g2,
      PaintUtil.withAlpha(highlight, 120), PaintUtil.withAlpha(highlight, 80),
      PaintUtil.withAlpha(shadow, 40), PaintUtil.withAlpha(shadow, 60));
  }

  /**
   * Tile 5 has only the inner frame, with no corners or outer frame; paintBorder draws it over
   * tile 0.
   */
  private void paintRolloverSelectedTile(final Graphics2D g2) {
    final Color control = MetalLookAndFeel.getControl();
    final Color controlBrighter = PaintUtil.adjustHsb(control, 1.0, 1.2);
    final Color controlDarker = PaintUtil.adjustHsb(control, 1.0, 0.8);

    paintInnerFrame(g2,
      PaintUtil.withAlpha(controlBrighter, 120), PaintUtil.withAlpha(controlBrighter, 80),
      PaintUtil.withAlpha(controlDarker, 60), PaintUtil.withAlpha(controlDarker, 80));
  }

  /**
   * Tiles 6 and 7 share this recipe and differ only in base colour; the darker variant also passes
   * 1.2 as its first adjustHsb factor.
   */
  private void paintDefaultTile(final Graphics2D g2) {
    final Color color = MetalLookAndFeel.getPrimaryControlShadow();
    final Color colorBrighter = PaintUtil.adjustHsb(color, 1.0, 1.2);
    final Color colorDarker = PaintUtil.adjustHsb(color, 1.2, 0.8);

    paintInnerFrame(g2,
      PaintUtil.withAlpha(colorBrighter, 100), PaintUtil.withAlpha(colorBrighter, 120),
      PaintUtil.withAlpha(colorDarker, 120), PaintUtil.withAlpha(colorDarker, 100));
  }

  private void paintFocusedTile(final Graphics2D g2) {
    final Color color = MetalLookAndFeel.getPrimaryControl();
    final Color colorBrighter = PaintUtil.adjustHsb(color, 1.0, 1.2);
    final Color colorDarker = PaintUtil.adjustHsb(color, 1.2, 0.8);

    paintInnerFrame(g2,
      PaintUtil.withAlpha(colorBrighter, 100), PaintUtil.withAlpha(colorBrighter, 120),
      PaintUtil.withAlpha(colorDarker, 120), PaintUtil.withAlpha(colorDarker, 100));
  }
}
