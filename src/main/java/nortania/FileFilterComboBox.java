/*
 * Combo box of PathFilter choices backed by an ObservableList that is given an "all files" filter
 * matching "*" whenever it is empty. Item edits change only the backing list. refresh rebuilds the
 * visible items from it, re-adds the default if the list was emptied, and restores the previous
 * selection. Selection reads fall back to the default filter when nothing is selected.
 */
package nortania;

public final class FileFilterComboBox extends ComboBoxField
implements Refreshable
{
    public FileFilterComboBox(final String valuePath)
    {
        super(valuePath);
        ensureDefault();
    }//FileFilterComboBox

    public final void refresh()
    {
        // Change notifications stay locked while the items are rebuilt, and the finally block
        // unlocks them even if the rebuild fails.
        changeNotifier.lock();
        try
        {
            final PathFilter currentItem = (PathFilter) getSelectedValue();
            clearItems();
            ensureDefault();
            addItems(items);
            setSelectedItem2(currentItem);
        }
        finally
        {
            changeNotifier.unlock();
        }
    }//refresh

    /**
     * Empties only the backing list. The visible items change on the next refresh, which also puts
     * the default filter back.
     */
    public final void clearItems2()
    {
        items.clear();
    }//clearItems2

    public final PathFilter getCurrentItem()
    {
        final PathFilter i = (PathFilter) getSelectedValue();
        return i == null ? defaultItem : i;
    }//getCurrentItem

    public final void addItem(final PathFilter item)
    {
        if(item == null)
        {
            return;
        } else
        {
            items.add(item);
            return;
        }
    }//addItem

    public final void removeItem(final PathFilter item)
    {
        if(item == null)
        {
            return;
        } else
        {
            items.remove(item);
            return;
        }
    }//removeItem

    /**
     * Does not remove anything: if the item is in the list it is selected and true is returned. A
     * null or absent item returns false.
     */
    public final boolean tryRemoveItem(final PathFilter item)
    {
        if(item == null)
        {
            return false;
        }
        final int index = items.indexOf(item);
        if(index < 0)
        {
            return false;
        } else
        {
            setSelectedItem2(item);
            return true;
        }
    }//tryRemoveItem

    private void ensureDefault()
    {
        // Only on an empty list: adds the default filter and selects it.
        if(items.size() == 0)
        {
            addItem(defaultItem);
            tryRemoveItem(defaultItem);
        }
    }//ensureDefault

    private final ObservableList items = new ObservableList(this);
    /**
     * One default filter shared by every combo box.
     */
    private static final PathFilter defaultItem = new PathFilter(Resources.getAllFilesText(), "*");

}
