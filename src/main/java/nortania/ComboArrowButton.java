package nortania;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalComboBoxButton;

/**
 * Arrow button of the combo box: for an editable combo box only the arrow, otherwise the whole box
 * showing the current value beside the arrow.
 */
public final class ComboArrowButton extends MetalComboBoxButton {
  public final Icon arrowIcon;

  public ComboArrowButton(JComboBox comboBox, Icon arrowIcon, boolean editable, CellRendererPane pane, JList list) {
    super(comboBox, arrowIcon, editable, pane, list);
    // This keeps the icon the button was created with.
    this.arrowIcon = arrowIcon;
  }

  public void updateEditable(boolean editable) {
    // An editable combo box shows only the arrow, since its editor shows the value.
    setIconOnly(editable);
  }
}
