/*
 * Puts a RowTable in a scroll pane with the table header as its column header, and offers factory
 * methods that fix the pane's size. create fixes it at its own preferred size, and createSized
 * fixes it at a given dimension. The popup menu comes from the table's provider when one is set.
 * Otherwise the superclass supplies it.
 */
package nortania;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class TableScrollPane extends PopupScrollPane {

  ///////////////////////////////////////////////////////////  interface

  public static TableScrollPane create( final RowTable table ) {
    return createWithHeader( table, null );
  }

  private static TableScrollPane createWithHeader( final RowTable table,
                                                   final JComponent rowHeader )
  {
    final TableScrollPane scrollPane = new TableScrollPane( table );
    if( rowHeader != null ) {
      scrollPane.setRowHeaderView( rowHeader );
    }
    // The size is fixed after any row header is added, so the preferred size includes it; create
    // passes null, so no row header is set.
    ComponentUtils.setFixedSize( scrollPane, scrollPane.getPreferredSize() );
    return scrollPane;
  }

  private static TableScrollPane createPlain( final RowTable table ) {
    return new TableScrollPane( table );
  }

  public static PopupScrollPane createSized( final RowTable table,
                                             final Dimension dimension )
  {
    final TableScrollPane scrollPane = createPlain( table );
    ComponentUtils.setFixedSize( scrollPane, dimension );
    return scrollPane;
  }

  ///////////////////////////////////////////// construction and destruction

  private TableScrollPane( final RowTable table ) {
    super( table );
    Checks.checkNotNull( table );
    this.table = table;
    // The header is never focusable, so keyboard focus skips it.
    setColumnHeaderView( table.getTableHeader() );
    // The column header does not take the focus.
    getColumnHeader().setFocusable( false );
  }

  ///////////////////////////////////////////////////////////  logic

  public final JPopupMenu getPopupMenu() {
    final JPopupMenu result;
    // With no provider on the table, the scroll pane's default menu is used.
    if( table.popupMenuProvider == null ) {
      result = super.getPopupMenu();
    } else {
      result = table.popupMenuProvider.createPopupMenu();
    }
    return result;
  }

  public final void setPreferredWidth( int width ) {
    // Keeps the current preferred height and fixes the size at the given width.
    ComponentUtils.setFixedSize( this, preferredSizeWithWidth( width ) );
  }

  public final void fitHeight( int fallbackWidth ) {
    // Unlike setPreferredWidth, this passes the size to setPreferredSizeAtLeast rather than fixing
    // it.
    ComponentUtils.setPreferredSizeAtLeast( this,
                                            preferredSizeWithWidth( fallbackWidth ) );
  }

  public final void setPreferredHeight( int height ) {
    final Dimension dimension = getPreferredSize();
    // Only the height changes; the width stays at the current preferred width.
    dimension.height = height;
    setPreferredSize( dimension );
  }

  private Dimension preferredSizeWithWidth( int width ) {
    final Dimension result = getPreferredSize();
    result.width = width;
    return result;
  }

  ///////////////////////////////////////////////// member variables

  private final RowTable table;
}
