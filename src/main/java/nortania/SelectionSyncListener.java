/*
 * Keeps a CompareView showing the report for the row selected in a table. It listens to the
 * selection model of the list table and, when given, of a columns table, but it always reads the
 * selected value from the list table. The value becomes a ReportKey either directly or through the
 * conversion cache, and the session comes from the document cache. The view is repainted if it
 * already shows that session, switched if it does not, and given an empty session when nothing is
 * selected.
 */
package nortania;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionSyncListener
  implements ListSelectionListener
{
  public static SelectionSyncListener attach(
      ColumnTableModel list,
      ColumnTableModel columns,
      CompareView view,
      DocumentCache docCache,
      ComponentModelCache conversionCache )
  {
    Checks.checkNotNull( list );
    Checks.checkNotNull( view );
    SelectionSyncListener selectionListener
      = new SelectionSyncListener( list, view, docCache, conversionCache );
    list.table.getSelectionModel()
      .addListSelectionListener( selectionListener );
    if( columns != null ) {
      columns.table.getSelectionModel()
      .addListSelectionListener( selectionListener );
    }
    return selectionListener;
  }
  
  /**
   * One empty session per listener, built from new LeftDiffStyles and DiffStyles and fresh buffer
   * pools, is reused whenever the selection is cleared.
   */
  private final SyncSession emptySession = new SyncSession( new LeftDiffStyles(), new DiffStyles(),
    false, false, false, false,
    new CharBufferPool(),
    new CharBufferPool() );
  private final ColumnTableModel list;
  private final CompareView view;
  private final DocumentCache resolver;
  private final ComponentModelCache converter;
  
  private SelectionSyncListener(
      ColumnTableModel list,
      CompareView view,
      DocumentCache docCache,
      ComponentModelCache conversionCache ) {
    Checks.checkNotNull( list );
    Checks.checkNotNull( view );
    Checks.checkNotNull( docCache );
    this.list = list;
    this.view = view;
    this.resolver = docCache;
    this.converter = conversionCache;
  }

  public final void valueChanged( ListSelectionEvent e )
  {
    selectNode( 
        TableSelections.selectedValue( this.list.table ) );
  }

  private void selectNode( Object nodeKey )
  {
    ReportKey reportKey;
    if( nodeKey instanceof ReportKey || nodeKey == null ) {
      reportKey = ( ReportKey )nodeKey;
    } else {
      // Non-ReportKey row values go through the converter, which the constructor does not
      // null-check, so it must be non-null for such tables.
      reportKey = this.converter.getOrCreate( nodeKey );
    }
    if( reportKey == null ) {
      clearSelection();
    } else {
      SyncSession pair
        = this.resolver.getReport( reportKey );
      // The sessions are compared by identity: the same session object only needs a repaint, so a
      // selection event with no change keeps the current view.
      if( pair == this.view.currentPair ) {
        this.view.repaintAll();
      } else {
        // selectItem looks the report up a second time by the same key before switching.
        selectItem( reportKey );
      }
    }
  }

  private void clearSelection()
  {
    this.view.setPair( this.emptySession, null );
  }
  
  private void selectItem( ReportKey key )
  {
    Checks.checkNotNull( key );
    SyncSession result = this.resolver.getReport( key );
    this.view.setPair( result, key );
  }
}
