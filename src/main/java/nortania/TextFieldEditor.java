/*
 * Binds an editable text field to a typed value through a ValueFormat. On focus loss the text is
 * parsed and, if valid, rewritten in formatted form; invalid text stays as typed. getValue parses,
 * formats and parses again, so the returned value matches what the field would display.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

public class TextFieldEditor extends TextFieldBinding
{
  private final ValueFormat format;

  public TextFieldEditor(EditableTextField field, ValueFormat format)
  {
    super(field, format.getColumns(), format.getMode());
    Checks.checkNotNull(format);
    // The field is marked editable only when the format reports zero columns.
    field.editable = format.getColumns() == 0;
    field.getTextComponent().addFocusListener(new FocusAdapter() {
      public final void focusLost(FocusEvent event)
      {
        TextFieldEditor.commitOnFocusLost(TextFieldEditor.this);
      }
    });
    if (format.getDocument() != null) {
      field.getTextComponent().setDocument(format.getDocument());
    }
    this.format = format;
  }

  public final void setValue(Object value)
  {
    String text = toText(value);
    String fieldText = field.getTextField().getText();
    // The text is replaced only when it differs, with nulls compared safely, so an equal value
    // leaves the field untouched.
    if (!CompareUtil.equalsNullSafe(text, fieldText)) {
      field.setText(text);
    }
  }

  public final String toText(Object value)
  {
    if (value == null) {
      return null;
    }
    return format.format(value);
  }

  public final Object getValue() throws InvalidInputException
  {
    Object value = parse(field.getText());
    String text = toText(value);
    value = parse(text);
    return value;
  }

  private void commitEdit()
  {
    try {
      Object value = parse(field.getText());
      setValue(value);
    } catch (InvalidInputException e) {
    }
  }

  private Object parse(String text)
    throws InvalidInputException
  {
    // Null text maps to a null value; a ParseException becomes an InvalidInputException that
    // carries the field and a message built from its label.
    if (text == null) {
      return null;
    }
    try {
      return format.parse(text);
    } catch (ParseException e) {
      throw new InvalidInputException(field, Resources.getTextEditorInvalidValueMessage(((EditorComponent)field).label));
    }
  }

  public static void commitOnFocusLost(TextFieldEditor editor)
  {
    editor.commitEdit();
  }
}
