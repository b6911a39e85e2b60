/*
 * Menu for one window node, rebuilt on demand from a freshly fetched window model. It lists the
 * node's own actions, then its child windows, then every other node with its children. Nodes and
 * children are sorted by title, with separators between groups that add items. Items go through
 * ActionMenuBuilder, whose getMenu call assigns mnemonics once everything is added.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;

public final class WindowMenu extends JMenu {

  private final ManagedWindow window;
  private final WindowNode tree;
  private final WindowModel model;

  public WindowMenu( final ManagedWindow window, final WindowNode tree ) {
    Checks.checkNotNull( window );
    Checks.checkNotNull( tree );
    this.window = window;
    this.tree = tree;
    this.model = window.getWindowModel();
    this.setText( CloseOthersStrings.getCategoryName() );
  }

  public final void rebuild() {
    // A fresh model each time: the one taken in the constructor lists the windows open back then.
    WindowModel model = window.getWindowModel();
    WindowTree windows = model.tree;
    List others = new ArrayList( windows.getNodes() );
    // The current node is removed so it is listed only in its own section.
    others.remove( tree );
    Collections.sort( others, new TitleComparator( null ) );
    // Old items are cleared first because the builder appends to this menu.
    removeAll();
    ActionMenuBuilder menuBuilder = new ActionMenuBuilder( this, false );
    List actions = model.getActions( tree );
    for( Iterator iterator = actions.iterator(); iterator.hasNext(); ) {
      BaseAction action = ( BaseAction )iterator.next();
      menuBuilder.addItem( action );
    }
    // This only requests a separator; it is added only if a later group adds an item.
    menuBuilder.markSeparatorNeeded();
    addNodeItems( windows, menuBuilder, tree, window );
    menuBuilder.markSeparatorNeeded();
    for( Iterator iterator = others.iterator(); iterator.hasNext(); ) {
      WindowNode node = ( WindowNode )iterator.next();
      addNodeItems( windows, menuBuilder, node, null );
      menuBuilder.markSeparatorNeeded();
    }
    // The returned menu is ignored; the call is made for its mnemonic assignment.
    menuBuilder.getMenu();
  }

  private static void addNodeItems( final WindowTree windows, 
                                    final ActionMenuBuilder menuBuilder, 
                                    final WindowNode node,
                                    final ManagedWindow currentWindow ) 
  {
    // The window passed as currentWindow gets no item; for other nodes it is null, and the node is
    // always listed.
    if( node != currentWindow ) {
      menuBuilder.addItem( new WindowItem( node, null ) );
    }
    List views = new ArrayList( windows.getChildren( node ) );
    // A child window passed as currentWindow is also left out of the child list.
    if( currentWindow instanceof ChildWindow ) {
      views.remove( ( ChildWindow )currentWindow );
    }
    Collections.sort( views, new TitleComparator( null ) );
    for( Iterator iterator2 = views.iterator(); iterator2.hasNext(); ) {
      ChildWindow view = ( ChildWindow )iterator2.next();
      menuBuilder.addItem( new WindowItem( view, null ) );
    }
  }
}
