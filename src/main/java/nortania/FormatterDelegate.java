package nortania;

import java.text.ParseException;

import javax.swing.text.Document;

/**
 * ValueFormat that passes everything to another format but keeps the field's column count between
 * a minimum and a maximum.
 */
public final class FormatterDelegate implements ValueFormat {
  private final ValueFormat format;
  private final int minColumns;
  private final int maxColumns;

  public FormatterDelegate(ValueFormat format, int minColumns, int maxColumns) {
    Checks.checkNotNull(format);
    this.format = format;
    this.minColumns = minColumns;
    this.maxColumns = maxColumns;
  }

  public String format(Object value) {
    return format.format(value);
  }

  public Object parse(String text) throws ParseException {
    return format.parse(text);
  }

  public int getColumns() {
    // Clamps the column count. With min 5 and max 20, an inner 30 gives 20 and an inner 2 gives 5.
    // If min exceeds max, min wins.
    return Math.max(minColumns, Math.min(maxColumns, format.getColumns()));
  }

  public Alignment getMode() {
    return format.getMode();
  }

  public Document getDocument() {
    return format.getDocument();
  }
}
