/*
 * Keeps an ordered list of elements and a current selection for Swing views, sending
 * ListDataEvents to registered listeners after each change. Insertions and removals report the
 * affected index interval, while a selection change reports the range -1 to -1. Adding to an
 * empty, unselected model selects the new element, and removing the selected element first moves
 * the selection to a neighbour. replaceItems keeps the selected element in place when both the old
 * and new lists contain it.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ElementListModel
    implements MutableComboBoxModel {

    public final void addListDataListener(ListDataListener listener) {
        Checks.checkNotNull(listener);
        listeners.add(listener);
    }

    public final void removeListDataListener(ListDataListener listener) {
        listeners.remove(listener);
    }

    public final void setSelectedItem(Object item) {
        // Setting an equal value, including null over null, fires nothing.
        if (CompareUtil.equalsNullSafe(selectedItem, item)) {
            // nothing to do
            return;
        }
        else {
            selectedItem = item;
            fireContentsChanged(-1, -1);
        }
    }

    public final Object getSelectedItem() {
        return selectedItem;
    }

    public final int getSize() {
        return items.size();
    }

    public final Object getElementAt(int idx) {
        if (idx < 0 || idx >= items.size()) {
            return null;
        }

        return ( items.get(idx) );
    }

    public final void addElement(Object object) {
        Checks.checkNotNull(object);
        items.add(object);

        fireIntervalAdded(items.size() - 1, items.size() - 1);

        // Only the first element added to an empty model with no selection becomes selected.
        if (items.size() == 1 && selectedItem == null && object != null) {
            setSelectedItem(object);
        }
    }

    public final void insertElementAt(Object object, int index) {
        Checks.checkNotNull(object);
        items.add(index, object);
        fireIntervalAdded(index, index);
    }

    public final void removeElementAt(int index) {
        // Compared by identity. Removing the first element moves the selection to the following
        // one, or to null when it is the only element; any other index moves it to the previous
        // element, before the removal is announced.
        if (getElementAt(index) == selectedItem) {
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            }
            else {
                setSelectedItem(getElementAt(index - 1));
            }
        }
        items.remove(index);

        fireIntervalRemoved(index, index);
    }

    public final void removeElement(Object object) {
        int index;

        index = items.indexOf(object);
        if (index >= 0) {
            removeElementAt(index);
        }
    }


    // derived

    public final int indexOfSelected() {
        int idx = 0;
        Object o;
        for (Iterator i =items.iterator();
            i.hasNext();) {
            // Uses equality, so the first element equal to the selection is reported, or -1 when
            // none matches or the list is empty.
            if (CompareUtil.equalsNullSafe( (o = i.next()), selectedItem)) {
                return idx;
            }
            ++idx;
        }
        return -1;
    }

    public final void replaceItems(List newItems) {
        int ofs;
        int nfs;

        ofs = items.indexOf(selectedItem);
        nfs = newItems.indexOf(selectedItem);
        // Example: old [a,b,c] with b selected and new [x,b,y,z]. Trimming leaves [b], then x goes
        // in front and y,z behind, giving the new order with b still selected and no selection
        // event.
        if (ofs >= 0 && nfs >= 0) {
            removeItemsAfter(ofs);
            removeItemsBefore(ofs);
            insertItemsBefore(nfs, newItems);
            insertItemsAfter(nfs, newItems);
        } else {
            // remove all items
            removeAllItems();
            // add new elements
            appendItems(newItems);
        }
    }

    public final void appendItems(List newItems) {
        // Returning early keeps fireIntervalAdded from receiving a first index larger than the
        // last, which its state check rejects.
        if (newItems.size() == 0) {
            // nothing to do
            return;
        }

        int fst, lst;

        fst = items.size();
        items.addAll(newItems);
        lst = items.size() - 1;

        fireIntervalAdded(fst, lst);

        // With no selection yet, the first element of the whole list becomes selected.
        if (selectedItem == null && lst >= 0) {
            setSelectedItem(items.get(0));
        }
    }

    public final void removeAllItems() {
        if (items.size() == 0) {
            return;
        }

        int fst, lst;

        fst = 0;
        lst = items.size() - 1;

        items.clear();
        // The selection is cleared directly, so only the removal interval is fired, not a
        // contents-changed event.
        selectedItem = null;

        fireIntervalRemoved(fst, lst);
   }

    private void removeItemsBefore(int newFirst) {
        if (newFirst < 1) {
            // nothing to do
            return;
        }

        // Removing from the highest index down keeps the lower indexes in place while the loop
        // runs.
        for (int i = newFirst - 1; i >= 0; --i) {
            items.remove(i);
        }
        fireIntervalRemoved(0, newFirst - 1);
    }

    private void removeItemsAfter(int newLast) {
        int lst;

        lst = items.size() - 1;
        if (newLast >= lst) {
            return;
        }

        for (int i = lst; i > newLast; --i) {
            items.remove(i);
        }
        fireIntervalRemoved(newLast + 1, lst);
    }

    private void insertItemsBefore(int oldFirst, List newItems) {
        if (oldFirst < 1) {
            // nothing to do
            return;
        }
        // Expects the kept element at index 0; new elements 0 to oldFirst-1 go in front of it,
        // shifting it to oldFirst.
        for (int i = 0; i < oldFirst; ++i) {
            items.add(i, newItems.get(i));
        }
        fireIntervalAdded(0, oldFirst - 1);
    }

    private void insertItemsAfter(int oldLast, List newItems) {
        int lst;

        lst = newItems.size() - 1;
        if (oldLast >= lst) {
            // nothing to do
            return;
        }

        // The kept element sits at oldLast and ends the list, so new elements after that index are
        // appended in order.
        for (int i = oldLast + 1; i <= lst; ++i) {
            items.add(i, newItems.get(i));
        }
        fireIntervalAdded(oldLast + 1, lst);
    }

    // impl

    private void fireContentsChanged(int fst, int lst) {
        ListDataListener[] ls;

        if ( (ls = getListeners()) == null ) {
            return;
        }

        ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, fst, lst);

        for (ListDataListener l : ls) {
            l.contentsChanged(e);
        }
    }

    private void fireIntervalAdded(int fst, int lst) {
        Checks.checkState(fst >= 0);
        Checks.checkState(fst <= lst);

        ListDataListener[] ls;

        if ( (ls = getListeners()) == null ) {
            return;
        }

        ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, fst, lst);

        for (ListDataListener l : ls) {
            l.intervalAdded(e);
        }
    }

    private void fireIntervalRemoved(int fst, int lst) {
        ListDataListener[] ls;

        if ( (ls = getListeners()) == null ) {
            return;
        }

        ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, fst, lst);

        for (ListDataListener l : ls) {
            l.intervalRemoved(e);
        }
    }

    private ListDataListener[] getListeners() {

        if (listeners.isEmpty()) return null;

        // Notifying from a copied array lets a listener add or remove listeners during dispatch
        // without disturbing the loop.
        ListDataListener[] res =
            new ListDataListener[listeners.size()];
        listeners.toArray(res);
        return res;
    }

    // data

    private final Collection/*ListDataListener*/ listeners = new ArrayList();
    private final List items = new ArrayList();

    /**
     * Writing this field directly fires no event; setSelectedItem does.
     */
    public Object selectedItem;
}
