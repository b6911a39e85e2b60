package nortania;

/**
 * Edit target of a list editor: the column by which the edited list is kept sorted, and the
 * direction (descending when the flag is set).
 */
public final class ColumnEditor {
  private final ColumnTableModel model;

  public ColumnEditor(ColumnTableModel model) {
    Checks.checkNotNull(model);
    this.model = model;
  }

  public void configure(int column, boolean descending) {
    model.setSortColumn(column, descending);
    // The rows are sorted at once by the new column, which fires a table data change.
    model.getItems().sort();
  }
}
