/*
 * A list-bar action that asks the owning list to build an item from its editor and add it. It is
 * enabled only while the owner allows additions, and invalid input goes to the owner's handler.
 */
package nortania;

public final class AddListItemAction extends ListActionBarAction
{
  public AddListItemAction( final ListActionBar actionBar ) {
    super( actionBar );
    setName( Resources.getTableAddText() );
  }

  private boolean canRun() {
    return this.owner.isAddAllowed();
  }

  /** Adds a new item built from the editor's fields. */
  private void runAction() {
    try {
      this.owner.addItem( this.owner.createItem( null ) );
    } catch( final InvalidInputException ex ) {
      // If createItem throws, addItem never runs, so a rejected input adds nothing and the error
      // is reported instead of propagating.
      this.owner.owner.handle( ex );
    }
  }

  public final void perform( final Item target ) {
    runAction();
  }

  public final boolean isEnabledFor( final Item target ) {
    return canRun();
  }

}
