/*
 * A scroll pane whose vertical bar gets a RightLineBorder. The bar's preferred width is widened by
 * that border's left and right insets and its preferred height set to zero. The pane lays itself
 * out with SyncScrollPaneLayout.
 */
package nortania;

import java.awt.Dimension;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public final class NarrowScrollPane extends JScrollPane
{
  public NarrowScrollPane() {
    setupScrollBar();
  }

  private void setupScrollBar() {
    JScrollBar verticalScrollBar = getVerticalScrollBar();
    Dimension preferredScrollBarSize
      = verticalScrollBar.getPreferredSize();
    RightLineBorder border = new RightLineBorder();
    verticalScrollBar.setBorder( border );
    // A height of 0 leaves the bar's height to the layout. The width grows by the border, so a
    // 15-pixel bar with insets of 0 and 1 becomes 16.
    preferredScrollBarSize.height = 0;
    preferredScrollBarSize.width
      += border.getBorderInsets( verticalScrollBar ).left
       + border.getBorderInsets( verticalScrollBar ).right;
    verticalScrollBar.setPreferredSize( preferredScrollBarSize );
    setLayout( new SyncScrollPaneLayout() );
  }
}
