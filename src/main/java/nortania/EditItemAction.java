package nortania;

/**
 * List bar action that commits the editor's fields into the selected item; enabled while the bar
 * allows editing.
 */
public final class EditItemAction extends ListActionBarAction {

  public EditItemAction(ListActionBar owner, String title) {
    super(owner);
    setName(title);
  }

  /**
   * The target argument is not used; what gets committed is decided by the owner alone.
   */
  public final void perform(Item target) {
    owner.submitNew();
  }

  public final boolean isEnabledFor(Item target) {
    return owner.isEditAllowed();
  }
}
