package nortania;

import java.util.List;

/**
 * Selection handler for the compare tree and its list. The constructor
 * installs the necessary selection listeners.
 *
 */
public final class SelectionHandler extends ItemSelection {
   public final DirectoryComparison context;

   public SelectionHandler(final DirectoryComparison context) {
      super(context.tree);
      this.context = context;
      // Listens on both the tree and the list, so a selection change in either view reaches this
      // handler.
      context.tree.getTreeComponent().getSelectionModel().addTreeSelectionListener(this);
      context.tree.getListComponent().getSelectionModel().addListSelectionListener(this);
   }

   public final List getSelection() {
      return this.getSelectedItems();
   }

   public final DirectoryNode getModel() {
      return this.context.getRoot();
   }

}
