package nortania;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Drop-down list of the combo box, framed by a plain dark line.
 */
public final class ComboBoxPopup extends BasicComboPopup {

  public ComboBoxPopup(JComboBox comboBox) {
    super(comboBox);
    // The colour is read once here; a later change of theme does not update it.
    setBorder(BorderFactory.createLineBorder(MetalLookAndFeel.getControlDarkShadow()));
  }
}
