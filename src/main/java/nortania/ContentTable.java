package nortania;

/**
 * Action that takes the left side; its shortcut is key code 39 (right arrow) with a modifier that
 * differs on macOS.
 */
public final class ContentTable extends TransferAction {
    public ContentTable(DiffEditors view) {
        super(view, view.getLeftEditor());
        this.setName(ActionDefaults.takeLeftName());
        this.setDescription(ActionDefaults.takeLeftDescription());
        this.setIcon(CompareIcons.getTakeLeftIcon());
        // Key 39 is VK_RIGHT; the modifier is 6 on macOS and 8 elsewhere.
        this.setKeyBinding(39, Platform.isMacOs()?6:8);
    }
}
