/*
 * Wraps a combo box around its own list model so items can be added, replaced or selected, with
 * changes reported through fireChanged; bulk loads hold the change notifier's lock while the model
 * is rewritten.
 */
package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBoxField extends EditorComponent {
  public ComboBoxField(String n) {
    super(n, null);
  }

  private final ElementListModel model = new ElementListModel();

  public JComponent createComponent() {
    // The combo box shares the field's model, so items added through this class appear in it
    // directly; every item event fires a change, including the deselection that comes with each
    // new selection.
    JComboBox comb = new JComboBox(model);
    comb.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        fireChanged();
      }
    });
    comb.setRenderer(new ListCellRendererLabel());
    return comb;
  }

  public boolean isDirty() {
    return true;
  }

  public JComboBox getComboBox() {
    return (JComboBox)getLabelledComponent();
  }

  public void addItem(Object aObj) {
    Checks.checkNotNull(aObj);
    model.addElement(aObj);
  }

  public void addItems(List uio) {
    if (uio == null) return;
    // The lock is released in finally, so an exception from appendItems does not leave the
    // notifier locked.
    changeNotifier.lock();
    try {
      model.appendItems(uio);
    } finally {
      changeNotifier.unlock();
    }
  }

  public void clearItems() {
    model.removeAllItems();
  }

  public int getItemCount() {
    return model.getSize();
  }

  public Object getSelectedValue() {
    return model.selectedItem;
  }

  public void setItems(List list) {
    changeNotifier.lock();
    try {
      // A null list clears all items by replacing them with an empty list.
      if (list == null) {
        list = Collections.EMPTY_LIST;
      }
      model.replaceItems(list);
    } finally {
      changeNotifier.unlock();
    }
  }

  public void setSelectedIndex2(int idx) {
    getComboBox().setSelectedIndex(idx);
    // The change is fired here as well as by the combo box's own item events, so one call can
    // report more than one change.
    fireChanged();
  }

  public int getSelectedIndex() {
    return model.indexOfSelected();
  }

  public void setSelectedIndex(int idx) {
    setSelectedIndex2(idx);
  }

  public void setSelected(Object anItem) {
    setSelectedItem2(anItem);
  }

  public void setSelectedItem2(Object anItem) {
    getComboBox().setSelectedItem(anItem);
    fireChanged();
  }
}
