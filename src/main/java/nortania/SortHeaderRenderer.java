/*
 * Stores the status and progress pushed through StatusReport. Each iconFor call builds a new
 * triangle icon tinted with the given foreground color.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Column header renderer that shows a small arrow for the column's sort status; the arrow is
 * fainter for older sort keys.
 */
public class SortHeaderRenderer extends TableHeaderRenderer implements StatusReport {
  private int status = NONE;
  private double progress = 1.0;

  public void setStatus(int status) {
    this.status = status;
  }

  public void setProgress(double progress) {
    this.progress = progress;
  }

  public Icon iconFor(final Color foreground) {
    if (status == NONE) {
      return null;
    }
    final boolean down = status == StatusReport.FLAGGED;
    // Progress is clamped to 0.25..1 and then scaled. 0.5 gives alpha 128, and anything at or
    // below 0.25 gives 64, so the oldest keys stay visible.
    final int alpha = (int) Math.round(255 * Math.max(0.25, Math.min(1.0, progress)));
    return new Icon() {
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(new Color(foreground.getRed(), foreground.getGreen(), foreground.getBlue(), alpha));
        int[] xs = {x, x + 8, x + 4};
        // FLAGGED draws a downward triangle with its wide edge at y+2; any other status draws an
        // upward one. Both fit in rows y+2..y+6.
        int[] ys = down ? new int[] {y + 2, y + 2, y + 6} : new int[] {y + 6, y + 6, y + 2};
        g.fillPolygon(xs, ys, 3);
      }

      public int getIconWidth() {
        return 9;
      }

      public int getIconHeight() {
        return 8;
      }
    };
  }
}
