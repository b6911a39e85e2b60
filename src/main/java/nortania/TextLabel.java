package nortania;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Read-only label built from a non-focusable, non-editable JTextField that uses the look and
 * feel's "LabelComponent.border"; setText turns null into an empty string.
 */
public final class TextLabel extends EditorComponent {
   private final JTextField textField;
   private boolean focusable = true;

   public static TextLabel create(String hint) {
      return new TextLabel(hint);
   }

   public static TextLabel createNarrow(String hint) {
      TextLabel result = new TextLabel(hint);
      // One column keeps the field's preferred width small.
      result.textField.setColumns(1);
      return result;
   }

   private TextLabel(String hint) {
      super(hint, null);
      this.textField = new JTextField();
      this.textField.setFocusable(false);
      this.textField.setEditable(false);
      this.textField.setBorder(UIManager.getBorder("LabelComponent.border"));
      // On Aqua the field stays opaque but paints a fully transparent colour; elsewhere it is
      // simply not opaque.
      if (Platform.isAquaLookAndFeel()) {
         this.textField.setOpaque(true);
         this.textField.setBackground(new Color(0, true));
      } else {
         this.textField.setOpaque(false);
      }

   }

   public final JComponent getComponent() {
      return this.textField;
   }

   public final boolean isFocusable() {
      return this.focusable;
   }

   public final void setText(String text) {
      if (text == null) {
         text = "";
      }

      this.textField.setText(text);
   }
}
