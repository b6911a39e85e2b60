package nortania;

import javax.swing.JTree;

/**
 * Tree view over a SyncTreeModel; the model is told about this view so it can expand and select
 * paths in it.
 */
public class SyncTreeView extends JTree {

  public SyncTreeView(SyncTreeModel model) {
    super(model);
    setShowsRootHandles(true);
    // Called last, so the model is handed a fully configured tree.
    model.setTreeHandler(this);
  }
}
