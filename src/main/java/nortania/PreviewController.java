/*
 * Keeps the preview of a directory comparison in step with the selected row of a tree table. Table
 * selection changes, batch notifications and explicit refreshes all lead to selectNode or to a
 * reload of the current report from a cache that is cleared first. The active flag lives in the
 * shared module state, and no selection is followed while it is off. Toggling the flag notifies
 * task listeners of an end, and following a selection notifies them of a beginning.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PreviewController extends CaretSelectionTracker implements ListSelectionListener, Refreshable,
  Toggleable, TextChangeListener
{
  private final TreeTablePanel view;
  private final CompareView model;
  private final DocumentCache reportCache;
  private final ComponentModelCache nodeFinder;
  private final List listeners = new ArrayList();
  private final DirectoryCompareModule stateHolder;

  private final DelayedSave updater;
  /** The pair shown in the preview, null when none is. */
  public PreviewSource selection;

  public PreviewController(TreeTablePanel view, ComponentModelCache nodeFinder, DocumentCache reportCache,
    CompareView model, NotificationBatch batch, DirectoryCompareModule state)
  {
    super(model);

    this.view = view;
    this.model = model;
    this.nodeFinder = nodeFinder;
    this.reportCache = reportCache;
    this.stateHolder = state;

    // Used to defer following the selection while the table is being rebuilt.
    updater = new DelayedSave(this);

    view.getTable().getSelectionModel().addListSelectionListener(this);

    batch.addListener(this);
  }

  public boolean isActive()
  {
    return isActive2();
  }

  public void setActive(boolean val)
  {
    // Returns when the flag already has the requested value, so listeners are notified only on a
    // real change.
    if (!(stateHolder.active != val))
      return;

    stateHolder.active = !stateHolder.active;

    FileCompareItem item = (FileCompareItem) TableSelections.selectedValue(view.getTable());
    ReportKey key = item != null ? nodeFinder.getOrCreate(item) : null;
    // Activating shows the selected row's report, created if needed; deactivating selects nothing.
    selectNode(val ? key : null, null, false);
    
    for (Iterator i = listeners.iterator(); i.hasNext();)
    {
      TaskListener l = (TaskListener) i.next();
      l.onEnd(this);
    }
  }

  public void refresh()
  {
    // Nothing is reloaded when no report is shown.
    ReportKey node = model.currentInfo;
    if (node == null)
      return;

    // The cache is cleared before the report is fetched, so the model receives a freshly built
    // report.
    reportCache.clear();

    model.setPair(reportCache.getReport(node), node);
    model.updateCaret();
    model.repaintAll();
  }

  public DocumentCache getModel()
  {
    return reportCache;
  }

  public List getItems()
  {
    List elements = new ArrayList();
    for (Iterator it = TableSelections.allRows(view.getTable()).iterator(); it.hasNext();)
    {
      FileCompareItem fileCompareItem = (FileCompareItem) it.next();
      elements.add(nodeFinder.getOrCreate(fileCompareItem));
    }
    return elements;
  }

  public void onSelectionChanged(ReportKey node)
  {
    selection = node;
    // Brings the table in line with the preview, but only when both sides have a row and they
    // differ, so a preview without a table row leaves the table alone.
    FileCompareItem key = nodeFinder.getKey(node);
    FileCompareItem selectedValue = (FileCompareItem) TableSelections.selectedValue(view.getTable());

    if (key != null && selectedValue != null && selectedValue != key)
      TableSelections.selectAndReveal(view.getTable(), key);

    for (Iterator i = listeners.iterator(); i.hasNext();)
    {
      TaskListener l = (TaskListener) i.next();
      l.onBegin(this);
    }
  }

  public void valueChanged(ListSelectionEvent e)
  {
    onSelectionChanged();
  }

  /**
   * A clear notification is ignored completely; any other one empties the cache, but reloads only
   * when it concerns the item now shown.
   */
  public void changed(FileCompareItem node, boolean refresh, boolean clear)
  {
    if (clear)
      return;

    reportCache.clear();
    ReportKey info = model.currentInfo;
    if (node != nodeFinder.getKey(info))
      return;

    refresh();
  }

  public void refreshView()
  {
    // Clears the cache before refresh, then reselects the table's current row.
    reportCache.clear();
    refresh();
    FileCompareItem selectedNode = (FileCompareItem) TableSelections.selectedValue(view.getTable());
    ReportKey selection = (selectedNode != null ? nodeFinder.getOrCreate(selectedNode) : null);
    selectNode(selection, null, false);
  }

  public void batchEnded()
  {
  }

  /** Whether the preview is shown. */
  public boolean getState()
  {
    return isActive2();
  }

  public boolean isActive2()
  {
    return stateHolder.active;
  }

  public void addListener(TaskListener l)
  {
    listeners.add(l);
  }

  /**
   * Ignored while inactive; during a table rebuild the update is deferred to the delayed trigger
   * instead of selecting a row that may be stale.
   */
  public void onSelectionChanged()
  {
    if (!isActive2())
      return;

    FileCompareItem node = (FileCompareItem) TableSelections.selectedValue(view.getTable());
    if (view.rebuilding)
    {
      updater.trigger();
      return;
    }

    selectNode(node != null ? nodeFinder.getOrCreate(node) : null, null, false);
  }

}
