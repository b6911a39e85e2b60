/*
 * Fills a Swing menu with items built from actions and registers each item, so mnemonics are
 * assigned when the menu is fetched. A requested separator is inserted only before the next added
 * item.
 */
package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class ActionMenuBuilder {

  private final MnemonicAssigner registry = MnemonicAssigner.create();
  private final JMenu menu;
  private final boolean compact;

  private boolean pendingSeparator;

  public ActionMenuBuilder( final JMenu menu, final boolean compact ) {
    this.menu = menu;
    this.compact = compact;
  }

  public ActionMenuBuilder( final String name, final boolean compact ) {
    this( new JMenu( name ), compact );
  }

  public void markSeparatorNeeded() {
    // A request made while the menu is empty is dropped, so a group never opens the menu with a
    // leading separator.
    pendingSeparator = menu.getItemCount() > 0;
  }

  public void addItem( final BaseAction action ) {
    insertSeparator();
    JMenuItem item = createItem( action );
    menu.add( item );
    registry.addButton( item );
  }

  public JMenu getMenu() {
    // Mnemonics are assigned on every fetch, so the menu should be fetched only after all items
    // are added.
    registry.assignMnemonics();
    return menu;
  }

  ////////////////////
  // Helping methods

  private JMenuItem createItem( final BaseAction action ) {
    JMenuItem result;
    if( compact ) {
      result = ActionComponentFactory.createPopupMenuItem( action );
    } else {
      result = ActionComponentFactory.createMenuItem( action );
    }
    return result;
  }

  private void insertSeparator() {
    if( pendingSeparator ) {
      menu.addSeparator();
      pendingSeparator = false;
    }
  }
}
