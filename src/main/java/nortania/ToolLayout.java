/*
 * Sizes and places a container's visible children along a single line, each at its preferred size,
 * with a fixed gap between neighbours and each child centred in the cross direction. The size
 * queries and layoutContainer all read the same inRow flag and gap, so the setters take effect at
 * the next layout. No per-component state is kept, so the add, remove and invalidate hooks have
 * nothing to do.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Layout of a ToolPanel: the visible components one after the other at their preferred sizes,
 * separated by a gap and centred across. The orientation names the direction of the separators:
 * vertical separators stand between items placed in a row, horizontal ones between items placed
 * in a column.
 */
public final class ToolLayout implements LayoutManager2 {
  private boolean inRow = true;
  private int gap;

  public final void setVertical() {
    inRow = true;
  }

  public final void setHorizontal() {
    inRow = false;
  }

  public final void setGap(int gap) {
    this.gap = gap;
  }

  public final void addLayoutComponent(Component comp, Object constraints) {
  }

  public final void addLayoutComponent(String name, Component comp) {
  }

  public final void removeLayoutComponent(Component comp) {
  }

  public final Dimension preferredLayoutSize(Container parent) {
    return computeSize(parent, true);
  }

  public final Dimension minimumLayoutSize(Container parent) {
    return computeSize(parent, false);
  }

  public final Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public final float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public final float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public final void invalidateLayout(Container target) {
  }

  /**
   * Sums the children's widths in a row, or heights in a column, keeps the largest cross size,
   * then adds gaps and insets; for example, children of 40x20 and 30x24 in a row with gap 5 give
   * 75x24 before insets.
   */
  private Dimension computeSize(Container parent, boolean preferred) {
    int along = 0;
    int across = 0;
    int count = 0;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (!c.isVisible()) continue;
      Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
      along += inRow ? d.width : d.height;
      across = Math.max(across, inRow ? d.height : d.width);
      count++;
    }
    // Gaps only stand between items, so n visible items take n-1 gaps, and one or none take no
    // gap.
    if (count > 1) along += gap * (count - 1);
    Insets in = parent.getInsets();
    return inRow ? new Dimension(along + in.left + in.right, across + in.top + in.bottom)
                 : new Dimension(across + in.left + in.right, along + in.top + in.bottom);
  }

  public final void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    // Cross space left inside the insets; each child is clamped to it and centred, so a 20-pixel
    // child in 30 pixels of space is offset by 5.
    int across = inRow ? parent.getHeight() - in.top - in.bottom : parent.getWidth() - in.left - in.right;
    int pos = inRow ? in.left : in.top;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (!c.isVisible()) continue;
      // Preferred sizes are always used along the line, so children are not shrunk there when the
      // container is smaller than preferredLayoutSize.
      Dimension d = c.getPreferredSize();
      if (inRow) {
        int h = Math.min(d.height, across);
        c.setBounds(pos, in.top + (across - h) / 2, d.width, h);
        pos += d.width + gap;
      } else {
        int w = Math.min(d.width, across);
        c.setBounds(in.left + (across - w) / 2, pos, w, d.height);
        pos += d.height + gap;
      }
    }
  }
}
