/*
 * A base for actions on a table's selected rows. Subclasses decide from the selected values
 * whether to enable and what to do, and the base selects the same values again afterwards. The
 * Item passed to perform and isEnabledFor must be a TableSelectionState.
 */
package nortania;

import java.util.List;

public abstract class ListAction
  extends SelectionAction
{
  public abstract boolean isEnabledFor( final List values );
  public abstract void applyTo( final List values );

  public ListAction( final String text ) {
    setName( text );
  }

  public final boolean checkSelection( final TableSelectionState controller ) {
    List values = TableSelections.selectedRows( controller.table );
    // An empty selection disables the action without asking the subclass.
    if( values.isEmpty() ) {
      return false;
    }
    return isEnabledFor( values );
  }

  public final void performAction( final TableSelectionState controller ) {
    RowTable table = controller.table;
    List values = TableSelections.selectedRows( table );
    applyTo( values );
    // After applyTo has run, which may have reordered or changed rows, the same value objects are
    // selected again.
    TableSelections.selectValues( table, values );
  }
  
  public final void perform( final Item target ) {
    performAction( ( TableSelectionState )target );
  }

  public final boolean isEnabledFor( final Item target ) {
    return checkSelection( ( TableSelectionState )target );
  }

}
