package nortania;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.text.Document;

/**
 * Text field for a whole number within a range; the up and down keys step the value like a
 * spinner.
 */
public class IntegerRangeField extends TextFieldBinding {
  private final ValueFormat format;
  private final int minValue;
  private final int maxValue;

  /** Integer format for fields of the given number of columns. */
  public static ValueFormat create(final int columns, final Alignment mode) {
    return new ValueFormat() {
      public String format(Object value) {
        return String.valueOf(value);
      }

      // Surrounding whitespace is ignored; anything Integer.valueOf rejects, including text beyond
      // the int range, becomes a ParseException at offset 0.
      public Object parse(String text) throws ParseException {
        try {
          return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
          throw new ParseException(text, 0);
        }
      }

      public int getColumns() {
        return columns;
      }

      public Alignment getMode() {
        return mode;
      }

      public Document getDocument() {
        return null;
      }
    };
  }

  public static IntegerRangeField create(String text, int minValue, int maxValue) {
    return ComponentFactory.createRange(text, minValue, maxValue);
  }

  public IntegerRangeField(EditableTextField field, ValueFormat format, int minValue, int maxValue) {
    super(field, format.getColumns(), format.getMode());
    this.format = format;
    this.minValue = minValue;
    this.maxValue = maxValue;
    // Up and down step by one from the clamped current value and are consumed, so no other key
    // handling sees them.
    field.getTextField().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP) {
          setValue(getValue() + 1);
          e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
          setValue(getValue() - 1);
          e.consume();
        }
      }
    });
    // The field starts at the minimum rather than empty.
    setValue(minValue);
  }

  /** Shows the value, moved into the range. */
  public final void setValue(int value) {
    field.getTextField().setText(format.format(Integer.valueOf(clamp(value))));
  }

  /** The entered value moved into the range; text that is no number gives the minimum. */
  public final int getValue() {
    try {
      // Parsed text is clamped too, so 150 typed into a 0..100 field reads as 100.
      return clamp(((Number) format.parse(field.getTextField().getText())).intValue());
    } catch (ParseException e) {
      return minValue;
    }
  }

  private int clamp(int value) {
    // With range 1..10, 0 gives 1 and 12 gives 10; if minValue exceeds maxValue every input gives
    // minValue.
    return Math.max(minValue, Math.min(maxValue, value));
  }
}
