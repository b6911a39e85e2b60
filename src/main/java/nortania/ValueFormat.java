package nortania;

import java.text.ParseException;

import javax.swing.text.Document;

/**
 * A formatter type for text fields depending on the mode.
 *
 */
public interface ValueFormat {
    /**
     * Formats the given value using the underlying mode of this
     * format.
     *
     * @param value Value to format.
     *
     * @return String representation to be placed into the underlying
     *         text field.
     */
    public String format(Object value);

    /**
     * Parses the given string regarding the underlying mode of this
     * format.
     *
     * @param text String to be parsed.
     *
     * @return User value.
     *
     * @throws ParseException If the string does not describe a valid
     *                        user value.
     */
    public Object parse(String text)
        throws ParseException;

    /**
     * Returns the number of columns of the underlying text field.
     *
     * @return Number of columns.
     */
    public int getColumns();

    /**
     * Returns the mode used for the conversion of the value format.
     *
     * @return Underlying mode.
     */
    public Alignment getMode();

    /**
     * Returns the document to be associated with the text component.
     *
     * @return Document for the text component.
     */
    public Document getDocument();

}
