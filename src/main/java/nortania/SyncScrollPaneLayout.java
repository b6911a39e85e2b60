/*
 * Lays out a JScrollPane like ScrollPaneLayout but mirrored horizontally: the vertical scrollbar
 * sits left of the viewport and the row header to its right, with the column header on top and the
 * horizontal bar below. layoutContainer carves headers, the viewport border and the bars out of
 * one shrinking rectangle, position, and then sizes bars and headers to match the viewport.
 * Whether a bar is needed is decided from the policies and the view's preferred size, checked
 * again once a horizontal bar takes height, and checked once more after the viewport is sized when
 * the view is Scrollable.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.Scrollable;
import javax.swing.border.Border;

public final class SyncScrollPaneLayout extends ScrollPaneLayout {
  public final void layoutContainer( Container parent ) {
    Insets insets;
    Rectangle position;
    Dimension viewPreferredSize;
    Dimension viewportExtentSize;
    boolean tracksWidth = false;
    boolean tracksHeight = false;
    int invalid;
    Scrollable scrollableView = null;
    Rectangle vsbBounds;
    boolean needVsb;
    boolean showVsb;
    Rectangle hsbBounds;
    boolean needHsb;
    boolean showHsb;
    Dimension extentSize;
    boolean tracksWidth2;
    boolean tracksHeight2;
    JScrollPane scrollPane = ( JScrollPane )parent;
    vsbPolicy = scrollPane.getVerticalScrollBarPolicy();
    hsbPolicy = scrollPane.getHorizontalScrollBarPolicy();
    // availRect and position are the same Rectangle; zeroing its origin turns the pane's bounds in
    // its parent into the pane's own coordinates before the insets set x and y.
    Rectangle availRect = position = scrollPane.getBounds();
    availRect.y = 0;
    position.x = 0;
    insets = parent.getInsets();
    position.x = insets.left;
    position.y = insets.top;
    position.width -= insets.left + insets.right;
    position.height -= insets.top + insets.bottom;
    Rectangle colHeadBounds = new Rectangle( 0, position.y, 0, 0 );
    if( ( colHead != null ) && colHead.isVisible() ) {
      // The column header gets its preferred height but never more than what is left, and the
      // viewport area starts below it.
      int colHeadHeight = Math.min( position.height, colHead.getPreferredSize().height );
      colHeadBounds.height = colHeadHeight;
      position.y += colHeadHeight;
      position.height -= colHeadHeight;
    }
    Rectangle rowHeadBounds = new Rectangle( 0, 0, 0, 0 );
    if( ( rowHead != null ) && rowHead.isVisible() ) {
      int rowHeadWidth = Math.min( position.width, rowHead.getPreferredSize().width );
      rowHeadBounds.width = rowHeadWidth;
      // Width is taken from the right side; with area x 2 and width 200, a header 30 wide leaves
      // width 170 and is placed at x 172.
      position.width -= rowHeadWidth;
      rowHeadBounds.x = position.x + position.width;
    }
    Border viewportBorder = scrollPane.getViewportBorder();
    Insets vpbInsets;
    // Viewport border insets shrink the viewport area, and the bars and headers add them back when
    // they are sized at the end.
    if( viewportBorder != null ) {
      vpbInsets = viewportBorder.getBorderInsets( parent );
      position.x += vpbInsets.left;
      position.y += vpbInsets.top;
      position.width -= vpbInsets.left + vpbInsets.right;
      position.height -= vpbInsets.top + vpbInsets.bottom;
    } else {
      vpbInsets = new Insets( 0, 0, 0, 0 );
    }
    Component view = viewport != null ? viewport.getView() : null;
    viewPreferredSize = view != null ? view.getPreferredSize() : new Dimension( 0, 0 );
    if( viewport != null ) {
      viewportExtentSize = viewport.toViewCoordinates( position.getSize() );
    } else {
      viewportExtentSize = new Dimension( 0, 0 );
    }
    // Insets and headers can leave a negative width or height; in that case no scrollbar is needed
    // and the tracking flags stay false.
    invalid = ( ( ( position.width >= 0 ) && ( position.height >= 0 ) ) ? 0 : 1 );
    if( ( invalid == 0 ) && ( view instanceof Scrollable ) ) {
      scrollableView = ( Scrollable )view;
      tracksWidth = scrollableView.getScrollableTracksViewportWidth();
      tracksHeight = scrollableView.getScrollableTracksViewportHeight();
    }
    // The bar's top includes the border's top inset, so it lines up with the border rather than
    // with the viewport.
    vsbBounds = new Rectangle( 0, position.y - vpbInsets.top, 0, 0 );
    if( invalid != 0 ) {
      needVsb = false;
    } else if( vsbPolicy == VERTICAL_SCROLLBAR_ALWAYS ) {
      needVsb = true;
    } else if( vsbPolicy == VERTICAL_SCROLLBAR_NEVER ) {
      needVsb = false;
    } else {
      // For AS_NEEDED, a bar appears only when the view does not track height and its preferred
      // height exceeds the extent, such as 500 against 300.
      needVsb = tracksHeight || viewPreferredSize.height <= viewportExtentSize.height ? false : true;
    }
    showVsb = needVsb;
    if( ( vsb != null ) && showVsb ) {
      placeVerticalBar( needVsb, position, vsbBounds, vpbInsets, false );
      // The extent is recomputed after the vertical bar narrows the area, so the horizontal
      // decision sees the reduced width; a view 300 wide in a 310 area with a bar 15 wide then
      // needs a horizontal bar as well.
      viewportExtentSize = viewport.toViewCoordinates( position.getSize() );
    }
    // Created after the vertical bar is placed, so the horizontal bar begins to the right of it.
    hsbBounds = new Rectangle( position.x - vpbInsets.left, 0, 0, 0 );
    extentSize = viewportExtentSize;
    if( invalid != 0 ) {
      needHsb = false;
    } else if( hsbPolicy == HORIZONTAL_SCROLLBAR_ALWAYS ) {
      needHsb = true;
    } else if( hsbPolicy == HORIZONTAL_SCROLLBAR_NEVER ) {
      needHsb = false;
    } else {
      needHsb = tracksWidth || viewPreferredSize.width <= extentSize.width ? false : true;
    }
    showHsb = needHsb;
    if( ( hsb != null ) && showHsb ) {
      placeHorizontalBar( needHsb, position, hsbBounds, vpbInsets );
      // The horizontal bar took height, so a vertical bar skipped earlier may now be needed; this
      // check compares preferred height directly and ignores height tracking.
      if( ( vsb != null ) && !showVsb && ( vsbPolicy != VERTICAL_SCROLLBAR_NEVER ) ) {
        viewportExtentSize = viewport.toViewCoordinates( position.getSize() );
        if( viewPreferredSize.height > viewportExtentSize.height ) {
          needVsb = true;
        } else {
          needVsb = false;
        }
        showVsb = needVsb;
        if( showVsb ) {
          placeVerticalBar( needVsb, position, vsbBounds, vpbInsets, false );
        }
      }
    }
    // Setting the viewport bounds can change what a Scrollable reports for tracking, so the
    // AS_NEEDED decisions are redone with fresh flags.
    if( viewport != null ) {
      viewport.setBounds( position );
      if( scrollableView != null ) {
        extentSize = viewport.toViewCoordinates( position.getSize() );
        boolean oldHSBNeeded = showHsb;
        boolean oldVSBNeeded = showVsb;
        tracksWidth2 = scrollableView.getScrollableTracksViewportWidth();
        tracksHeight2 = scrollableView.getScrollableTracksViewportHeight();
        if( ( vsb != null ) && ( vsbPolicy == VERTICAL_SCROLLBAR_AS_NEEDED ) ) {
          showVsb = tracksHeight2 || viewPreferredSize.height <= extentSize.height ? false : true;
          needVsb = showVsb;
          // Space moves only when the decision changes: placeVerticalBar with false returns the
          // width stored in vsbBounds, and with true takes it again.
          if( needVsb != oldVSBNeeded ) {
            placeVerticalBar( needVsb, position, vsbBounds, vpbInsets, false );
            extentSize = viewport.toViewCoordinates( position.getSize() );
          }
        }
        if( ( hsb != null ) && ( hsbPolicy == HORIZONTAL_SCROLLBAR_AS_NEEDED ) ) {
          showHsb = tracksWidth2 || viewPreferredSize.width <= extentSize.width ? false : true;
          needHsb = showHsb;
          if( needHsb != oldHSBNeeded ) {
            placeHorizontalBar( needHsb, position, hsbBounds, vpbInsets );
            if( ( vsb != null ) && !showVsb && ( vsbPolicy != VERTICAL_SCROLLBAR_NEVER ) ) {
              viewportExtentSize = viewport.toViewCoordinates( position.getSize() );
              if( viewPreferredSize.height > viewportExtentSize.height ) {
                needVsb = true;
              } else {
                needVsb = false;
              }
              showVsb = needVsb;
              if( showVsb ) {
                placeVerticalBar( needVsb, position, vsbBounds, vpbInsets, false );
              }
            }
          }
        }
        // The viewport bounds are set a second time only if either bar changed, since position has
        // then moved.
        if( ( oldHSBNeeded != showHsb ) || ( oldVSBNeeded != showVsb ) ) {
          viewport.setBounds( position );
        }
      }
    }
    vsbBounds.height = position.height + vpbInsets.top + vpbInsets.bottom;
    hsbBounds.width = position.width + vpbInsets.left + vpbInsets.right;
    rowHeadBounds.height = position.height + vpbInsets.top + vpbInsets.bottom;
    rowHeadBounds.y = position.y - vpbInsets.top;
    colHeadBounds.width = position.width + vpbInsets.left + vpbInsets.right;
    colHeadBounds.x = position.x - vpbInsets.left;
    if( rowHead != null ) {
      rowHead.setBounds( rowHeadBounds );
    }
    if( colHead != null ) {
      colHead.setBounds( colHeadBounds );
    }
    if( vsb != null ) {
      if( showVsb ) {
        vsb.setVisible( true );
        vsb.setBounds( vsbBounds );
      } else {
        vsb.setVisible( false );
      }
    }
    if( hsb != null ) {
      if( showHsb ) {
        hsb.setVisible( true );
        hsb.setBounds( hsbBounds );
      } else {
        hsb.setVisible( false );
      }
    }
    // The corners reuse the extents of the bars and headers; the lower-left corner, for instance,
    // is as wide as the vertical bar and as high as the horizontal bar.
    if( lowerLeft != null ) {
      lowerLeft.setBounds( vsbBounds.x, hsbBounds.y, vsbBounds.width, hsbBounds.height );
    }
    if( lowerRight != null ) {
      lowerRight.setBounds( rowHeadBounds.x, hsbBounds.y, rowHeadBounds.width, hsbBounds.height );
    }
    if( upperLeft != null ) {
      upperLeft.setBounds( vsbBounds.x, colHeadBounds.y, vsbBounds.width, colHeadBounds.height );
    }
    if( upperRight != null ) {
      upperRight.setBounds( rowHeadBounds.x, colHeadBounds.y, rowHeadBounds.width, colHeadBounds.height );
    }
  }

  /**
   * Every call in this class passes leftToRight false, which puts the bar at the area's left and
   * shifts the area right by the bar's width, clamped between 0 and the available width.
   */
  private void placeVerticalBar( boolean needVsb,
                                 Rectangle availRect,
                                 Rectangle vsbBounds,
                                 Insets vpbInsets,
                                 boolean leftToRight )
  {
    if( needVsb ) {
      int vsbWidth = Math.max( 0, Math.min( vsb.getPreferredSize().width, availRect.width ) );
      availRect.width -= vsbWidth;
      vsbBounds.width = vsbWidth;
      if( leftToRight ) {
        vsbBounds.x = ( availRect.x + availRect.width + vpbInsets.right );
      } else {
        vsbBounds.x = availRect.x - vpbInsets.left;
        availRect.x += vsbWidth;
      }
    } else {
      // Removal gives back the width stored by the earlier placement and, when not leftToRight,
      // moves the area's left edge back.
      availRect.width += vsbBounds.width;
      if( !leftToRight ) {
        availRect.x -= vsbBounds.width;
      }
    }
  }

  private void placeHorizontalBar( boolean needHsb,
                                   Rectangle availRect,
                                   Rectangle hsbBounds,
                                   Insets vpbInsets )
  {
    if( needHsb ) {
      // The height is clamped to the room left, and the bar is placed under the area, past the
      // border's bottom inset.
      int hsbHeight = Math.max( 0, Math.min( availRect.height, hsb.getPreferredSize().height ) );
      availRect.height -= hsbHeight;
      hsbBounds.height = hsbHeight;
      hsbBounds.y = ( availRect.y + availRect.height ) + vpbInsets.bottom;
    } else {
      availRect.height += hsbBounds.height;
    }
  }
}
