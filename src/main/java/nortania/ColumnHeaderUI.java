/*
 * Paints a JTableHeader's column tiles through a CellRendererPane and turns mouse presses and
 * drags on it into column resizing or column reordering. installUI stores the header, adds the
 * renderer pane, installs colours and font, and installs one listener for both mouse and motion
 * events; uninstallUI removes them and nulls the fields, so painting, sizing and event handling
 * work only between those two calls. The listener writes the header's resizing column, dragged
 * column and dragged distance on press, drag and release, and paint reads the same header state to
 * place the moving tile.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** UI delegate for the {@link JTableHeader} used as a column header */
public final class ColumnHeaderUI extends TableHeaderUI {

  /**
   * Mouse input listener to be added to the JTableHeader
   * instance listening for resizing and column moves
   */
  public MouseInputListener mouseListener;

  /**
   * Set by installUI and nulled by uninstallUI; every other method and the listener dereference
   * it.
   */
  public JTableHeader header;

  /**
   * Renderer components are stamped through this child of the header; paint empties it at the end
   * of each pass.
   */
  public CellRendererPane rendererPane;

  /* The cursor used during column resizing */
  private static Cursor resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

  /**
   * Creates UI
   * @param h component to create UI for
   * @return the UI object
   */
  public static ComponentUI createUI(JComponent h) {
    // A new delegate per call, so no state is shared between headers.
    return new ColumnHeaderUI();
  }

  /**
   * Creates and installs header UI
   *
   * @param c component to create UI for
   */
  public void installUI(JComponent c) {
    // Throws ClassCastException when c is not a JTableHeader.
    header = (JTableHeader) c;

      rendererPane = new CellRendererPane();
      header.add(rendererPane);

    installDefaults();
    // header must already be assigned, because installListeners registers the listener on it.
    installListeners();
  }

  /**
   * Installs the header colors and font
   */
  private void installDefaults() {
    LookAndFeel.installColorsAndFont(
        header,
        "TableHeader.background",
        "TableHeader.foreground",
        "TableHeader.font");
  }

  /**
   * Installs listeners
   */
  private void installListeners() {
    // One object serves as both mouse and motion listener, so the mouseXOffset stored on press is
    // the one read while dragging.
    mouseListener = createMouseListener();
    header.addMouseListener(mouseListener);
    header.addMouseMotionListener(mouseListener);
  }

  /**
   * Unistalls header
   *
   * @param c header component
   */
  public void uninstallUI(JComponent c) {
    uninstallListeners();
    // Listeners go first while header is still set, since their removal goes through it; header is
    // cleared last.
    header.remove(rendererPane);
    rendererPane = null;

    header = null;
  }

  /**
   * Uninstalls listeners
   */
  private void uninstallListeners() {
    header.removeMouseListener(mouseListener);
    header.removeMouseMotionListener(mouseListener);

    mouseListener = null;
  }

  /**
   * Paints header contents
   *
   * @param g graphics to use
   * @param c component to paint
   */
  public void paint(Graphics g, JComponent c) {
    // With no columns there are no tiles to paint.
    if (header.getColumnModel().getColumnCount() <= 0) {
      return;
    }
    boolean ltr = header.getComponentOrientation().isLeftToRight();

    Rectangle clipBounds = g.getClipBounds();
    Point left = clipBounds.getLocation();
    // x + width - 1 is the last pixel column inside the clip, so both points lie within it.
    Point right = new Point(clipBounds.x + clipBounds.width - 1, clipBounds.y);

    TableColumnModel cm = header.getColumnModel();
    // In right-to-left layout the clip's right edge holds the lower column index, so the two
    // points swap roles; columnAtPoint gives -1 past the last column.
    int columnLeft = header.columnAtPoint(ltr ? left : right);
    int columnRight = header.columnAtPoint(ltr ? right : left);

    // -1 falls back to the first column, and -1 on the other side to the last column, so the loop
    // covers every column the clip can reach.
    if (columnLeft == -1) {
      columnLeft = 0;
    }

    if (columnRight == -1) {
      columnRight = cm.getColumnCount() - 1;
    }

    // Paint the tiles.
    TableColumn draggedColumn = header.getDraggedColumn();
    int columnMargin = cm.getColumnMargin();
    // Starts at the first visible column's rectangle and then moves it by column widths instead of
    // asking for each column's rectangle.
    Rectangle cellRect = header.getHeaderRect(columnLeft);
    if (ltr) {
      for(int column = columnLeft; column <= columnRight; column++) {
        TableColumn aColumn = cm.getColumn(column);
        int columnWidth = aColumn.getWidth();
        // The margin is left unpainted between tiles: a 75-pixel column with margin 1 gets a
        // 74-pixel tile, and x still advances by the full 75.
        cellRect.width = columnWidth - columnMargin;

        // The dragged column is skipped here and drawn last at its shifted position.
        if (aColumn != draggedColumn) {
          paintHeaderCell(g, cellRect, column);
        }

        cellRect.x += columnWidth;
      }
    } else {
      // Right-to-left: higher indices lie further left, so the first visible column is drawn at
      // its own rectangle and each later column steps left by its width.
      TableColumn aColumn = cm.getColumn(columnLeft);
      if (aColumn != draggedColumn) {
        int columnWidth = aColumn.getWidth();
        cellRect.width = columnWidth - columnMargin;
        // Shifts this tile right by the margin so the unpainted gap sits on its left side.
        cellRect.x += columnMargin;
        paintHeaderCell(g, cellRect, columnLeft);
      }

      for(int column = columnLeft + 1; column <= columnRight; column++) {
        aColumn = cm.getColumn(column);
        int columnWidth = aColumn.getWidth();
        cellRect.width = columnWidth - columnMargin;
        // x moves left by this column's full width before the tile is painted.
        cellRect.x -= columnWidth;

        if (aColumn != draggedColumn) {
          paintHeaderCell(g, cellRect, column);
        }
      }
    }

    // Paint the dragged column if we are dragging.
    if (draggedColumn != null) {
      // The dragged column's current index in the model; its header rectangle is the slot it would
      // occupy without the drag offset.
      int draggedColumnIndex = getColumnIndex(draggedColumn);
      Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);

      // Draw a gray well in place of the moving column.
      g.setColor(header.getParent().getBackground());
      // Fills the vacated slot with the parent's background.
      g.fillRect(draggedCellRect.x,
                 draggedCellRect.y,
                 draggedCellRect.width,
                 draggedCellRect.height);

      // The dragged distance, kept by mouseDragged relative to the current slot, moves the tile
      // sideways.
      draggedCellRect.x += header.getDraggedDistance();

      // Fill the background.
      g.setColor(header.getBackground());
      g.fillRect(draggedCellRect.x,
                 draggedCellRect.y,
                 draggedCellRect.width,
                 draggedCellRect.height);

      // Painted after all other tiles so it lies over its neighbours.
      paintHeaderCell(g, draggedCellRect, draggedColumnIndex);
    }

    // Remove all components in the rendererPane.
      rendererPane.removeAll();
  }

  /**
   * Uses the column's own header renderer, else the header's default one, and asks it for a
   * component for the header value with row -1, not selected and without focus.
   */
  private Component getHeaderComponent(
    int columnIndex
  ) {
    TableColumn aColumn = header.getColumnModel().getColumn(columnIndex);
    TableCellRenderer renderer = aColumn.getHeaderRenderer();
    if (renderer == null) {
      renderer = header.getDefaultRenderer();
    }

    Component component = renderer.getTableCellRendererComponent(
        header.getTable(),
        aColumn.getHeaderValue(),
        false,
        false,
        -1,
        columnIndex
    );

    return component;
  }


  /**
   * The final true asks the pane to validate the component before painting it into cellRect.
   */
  private void paintHeaderCell(
    Graphics g,
    Rectangle cellRect,
    int columnIndex
  ) {
    Component cmp = getHeaderComponent(columnIndex);

    rendererPane.paintComponent(g, cmp, header,
                                cellRect.x, cellRect.y,
                                cellRect.width, cellRect.height, true);
  }

  /**
   * Identity search over the model; returns -1 for null or for a column no longer in the model.
   */
  private int getColumnIndex(TableColumn column) {
    TableColumnModel columnModel = header.getColumnModel();
    int columnCount = columnModel.getColumnCount();
    for(int i = 0; i < columnCount; i++) {
      if (columnModel.getColumn(i) == column) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Height is the largest preferred renderer height. Once one renderer reports a positive height,
   * columns using the default renderer are skipped and only columns with their own renderer are
   * measured: with three default-rendered columns whose first renderer gives 18, only column 0 is
   * queried and 18 is returned.
   */
  private int getHeaderHeight() {
    int height = 0;
    boolean accurate = false;
    TableColumnModel columnModel = header.getColumnModel();
    for(int column = 0; column < columnModel.getColumnCount(); column++) {
      TableColumn aColumn = columnModel.getColumn(column);

      // Configuring the header renderer to calculate its preferred size is expensive.
      // Optimise this by assuming the default renderer always has the same height.
      if (aColumn.getHeaderRenderer() != null ||
          accurate == false) {

        Component comp = getHeaderComponent(column);
        int rendererHeight = comp.getPreferredSize().height;
        height = Math.max(height, rendererHeight);

        if (rendererHeight > 0) {
          accurate = true;
        }
      }
    }
    return height;
  }

  /**
   * Widths are summed in a long because column limits can reach Integer.MAX_VALUE: two columns of
   * that maximum width sum to 4294967294, which is clamped to 2147483647. Height comes from
   * getHeaderHeight.
   */
  private Dimension createDimension(long width) {
    // Clamp the summed column widths to the int range.
    if (width > Integer.MAX_VALUE) {
      width = Integer.MAX_VALUE;
    }
    return new Dimension((int) width, getHeaderHeight());
  }


  /**
   * Gets the minimum size
   * @param c component to use
   * @return the minimum size
   */
  public Dimension getMinimumSize(JComponent c) {
    // Minimum, preferred and maximum sizes differ only in which per-column width they sum.
    long width = 0;
    Enumeration enumeration = header.getColumnModel().getColumns();
    while (enumeration.hasMoreElements()) {
      TableColumn aColumn = (TableColumn)enumeration.nextElement();
      width += aColumn.getMinWidth();
    }
    return createDimension(width);
  }

  /**
   * Gets the preferred size
   * @param c component to use
   * @return the preferred size
   */
  public Dimension getPreferredSize(JComponent c) {
    long width = 0;
    Enumeration enumeration = header.getColumnModel().getColumns();
    while (enumeration.hasMoreElements()) {
      TableColumn aColumn = (TableColumn)enumeration.nextElement();
      width += aColumn.getPreferredWidth();
    }
    return createDimension(width);
  }

  /**
   * Gets the maximum size
   * @param c component to use
   * @return the maximum size
   */
  public Dimension getMaximumSize(JComponent c) {
    long width = 0;
    Enumeration enumeration = header.getColumnModel().getColumns();
    while (enumeration.hasMoreElements()) {
      TableColumn aColumn = (TableColumn)enumeration.nextElement();
      width += aColumn.getMaxWidth();
    }
    return createDimension(width);
  }

  /**
   * The anonymous listener reads the outer header field on each event, so it follows whatever
   * header is installed.
   */
  private MouseInputListener createMouseListener() {
    return new MouseInputListener() {
      // On a resize press: left-to-right, press x minus the column width; right-to-left, press x
      // plus the width; on a reorder press: the press x. Drags measure against it.
      private int mouseXOffset;

      // Null-tolerant, so callers may pass the null returned when no boundary is near.
      private boolean canResizeColumn(TableColumn resizingColumn) {
        return resizingColumn != null &&
          header.getResizingAllowed() &&
          resizingColumn.getResizable();
      }

      // Used for hovering, where no press has picked a column yet.
      private TableColumn resizeColumnAt(Point location) {
        int column = header.columnAtPoint(location);
        return columnAtDragPoint(location, column);
      }

      // To represent the column to resize we use the
      // following approach:
      // Point on the left half of column N => column N-1
      // Point on the right half of column N => column N
      private TableColumn columnAtDragPoint(Point location, int columnIndex) {
        // Position 3 pixels from the actual boundary to avoid sloppy picking.
        final int inset = 3;
        // Only points within 3 pixels of a column edge select a column; the rest of the column
        // returns null. Example, left-to-right: column 2 spanning x 100 to 149 shrinks to 103..146
        // with middle 125; x=101 gives column 1, x=148 gives column 2, x=120 gives null.
        if (columnIndex == -1) {
          return null;
        }
        Rectangle headerRectangle = header.getHeaderRect(columnIndex);
        headerRectangle.grow(-inset, 0);
        if (headerRectangle.contains(location)) {
          return null;
        }

        int middle = headerRectangle.x + headerRectangle.width / 2;
        final boolean ltr = header.
            getComponentOrientation().
            isLeftToRight();

        int newColumnIndex;

        if (ltr) {
          newColumnIndex = (location.x < middle) ? columnIndex - 1 : columnIndex;
        } else {
          // Right-to-left the left edge belongs to the column itself and the right edge to the
          // previous index.
          newColumnIndex = (location.x < middle) ? columnIndex : columnIndex - 1;
        }
        // The outer edge of column 0 has no column before it.
        if (newColumnIndex == -1) {
          return null;
        }

        TableColumnModel columnModel = header.getColumnModel();
        return columnModel.getColumn(newColumnIndex);
      }

      public void mouseClicked(MouseEvent e) {
      }

      // Each press first clears any earlier resize or drag state. Near a resizable boundary the
      // press resizes; otherwise, if reordering is allowed, it starts a drag of the hit column.
      // Example, left-to-right: column width 80 pressed at x=230 gives offset 150, so dragging to
      // x=250 makes the width 100.
      public void mousePressed(final MouseEvent event) {
        header.setDraggedColumn(null);
        header.setResizingColumn(null);
        header.setDraggedDistance(0);
        Point location = event.getPoint();

        final TableColumnModel columnModel = header.getColumnModel();
        final int columnIndex = header.columnAtPoint(location);
        // A press outside every column leaves both states cleared.
        if (columnIndex != -1) {
          TableColumn resizingColumn = columnAtDragPoint(location, columnIndex);
          if (canResizeColumn(resizingColumn)) {
            header.setResizingColumn(resizingColumn);
            if (header.
                getComponentOrientation().
                isLeftToRight()) {

              mouseXOffset = location.x - resizingColumn.getWidth();

            } else {
              mouseXOffset = location.x + resizingColumn.getWidth();
            }
          } else if (header.getReorderingAllowed()) {
            TableColumn hitColumn = columnModel.getColumn(columnIndex);
            header.setDraggedColumn(hitColumn);
            mouseXOffset = location.x;
          }
        }
      }

      // Shows the resize cursor only over a resizable boundary; a null cursor returns to the
      // inherited one.
      public void mouseMoved(MouseEvent event) {
        final Point location = event.getPoint();
        final TableColumn resizingColumn = resizeColumnAt(location);

        if (canResizeColumn(resizingColumn)) {
          header.setCursor(getResizeCursor());
        } else {
          header.setCursor(null);
        }
      }

      public void mouseEntered(MouseEvent event) {
      }

      public void mouseExited(MouseEvent event) {
      }

      // Resizing takes precedence over reordering; with neither active the drag does nothing.
      public void mouseDragged(MouseEvent e) {
        int mouseX = e.getX();
        boolean columnLeftToRight = header.
            getComponentOrientation().
            isLeftToRight();

        TableColumn resizingColumn = header.getResizingColumn();
        TableColumn draggedColumn = header.getDraggedColumn();

        if (resizingColumn != null) {
          final int oldWidth = resizingColumn.getWidth();
          int newWidth;
          if (columnLeftToRight) {
            // Right-to-left the offset is press x plus width, so moving left widens the column.
            newWidth = mouseX - mouseXOffset;
          } else {
            newWidth = mouseXOffset - mouseX;
          }
          resizingColumn.setWidth(newWidth);

          Container container;
          // The rest applies only when the header's grandparent is a JScrollPane, the usual
          // viewport-in-scroll-pane layout.
          if (header.getParent() == null ||
             (container = header.getParent().getParent()) == null ||
             (container instanceof JScrollPane) == false
          ) {
            return;
          }

          JTable table;
          // Runs only when both the scroll pane and the header are right-to-left and a table is
          // attached.
          if (!container.getComponentOrientation().isLeftToRight() &&
              !columnLeftToRight &&
              (table = header.getTable()) != null) {
            // Right-to-left: grow the table and keep the view position in step.
            JViewport viewport = ((JScrollPane)container).getViewport();
            int viewportWidth = viewport.getWidth();
            // The table grows by the same amount the column width changed.
            int diff = newWidth - oldWidth;
            int newHeaderWidth = table.getWidth() + diff;

            Dimension tableSize = table.getSize();
            tableSize.width += diff;
            table.setSize(tableSize);

            // With auto-resize off and the table at least as wide as the viewport, the view moves
            // by diff within [0, table width - viewport width]: viewport 400, table 620 after +20,
            // view x 100 becomes 120. The offset moves by diff as well, so later drags measure
            // against the shifted view.
            if ((newHeaderWidth >= viewportWidth) &&
                (table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)) {
              Point p = viewport.getViewPosition();
              p.x = Math.max(0, Math.min(newHeaderWidth - viewportWidth,
                                         p.x + diff));
              viewport.setViewPosition(p);

              // Update the original X offset value.
              mouseXOffset += diff;
            }
          }
        } else if (draggedColumn != null) {
          TableColumnModel columnModel = header.getColumnModel();
          // Distance from the offset, which each swap below moves by the neighbour's width.
          int columnDiff = mouseX - mouseXOffset;

          // Zero counts as rightward.
          int columnDirection = (columnDiff < 0) ? -1 : 1;

          int columnIndex = getColumnIndex(draggedColumn);

          int newColumnIndex = columnIndex;
          // The neighbour's index is in the direction of travel; right-to-left, moving right means
          // a lower index.
          if (columnLeftToRight) {
            newColumnIndex += columnDirection;
          } else {
            newColumnIndex -= columnDirection;
          }

          if ((0 <= newColumnIndex) && (newColumnIndex < columnModel.getColumnCount())) {
            int columnWidth = columnModel.getColumn(newColumnIndex).getWidth();

            // Swaps once the drag passes half the neighbour's width. Example, left-to-right:
            // offset 100, mouse at 140, neighbour 60 wide: 40 > 30, so the offset becomes 160, the
            // dragged distance -20, and the column moves one place right.
            if (Math.abs(columnDiff) > (columnWidth / 2)) {
              mouseXOffset = mouseXOffset + (columnDirection * columnWidth);

              // Set this to the dragged distance minus or plus the column width,
              // depending on the direction we're moving in).
              header.setDraggedDistance(columnDiff - (columnDirection * columnWidth));

              columnModel.moveColumn(columnIndex, newColumnIndex);
              return;
            }
          }
          // Below that threshold, or at either end of the model, the tile only follows the mouse.
          moveColumnTo(columnDiff, columnIndex);
        }
      }

      public void mouseReleased(MouseEvent e) {

        // Gives -1 when no column is dragged, so only the dragged distance is reset below.
        final int columnIndex = getColumnIndex(header.getDraggedColumn());

        moveColumnTo(0, columnIndex);

        header.setResizingColumn(null);
        header.setDraggedColumn(null);
      }

      private void moveColumnTo(
        int distance,
        int columnIndex
      ) {
        // The distance is set before the model event so the repaint it triggers sees it.
        header.setDraggedDistance(distance);
        if (columnIndex != -1) {
          // Moving the column onto itself makes the model notify
          // its listeners so the header is repainted.
          TableColumnModel columnModel = header.getColumnModel();
          // Moving the column onto itself makes the model notify its listeners, which repaints the
          // header.
          columnModel.moveColumn(columnIndex, columnIndex);
        }
      }
    };
  }

  /**
   * @return the {@link Cursor} that indicates resizing
   */
  public static Cursor getResizeCursor() {
    // A single static east-resize cursor shared by every delegate.
    return resizeCursor;
  }

}
