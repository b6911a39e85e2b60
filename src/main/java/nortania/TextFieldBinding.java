/*
 * Applies an alignment to a field's JTextField and sizes it one column wider than requested when
 * the count is positive, so 10 becomes 11, while zero or less becomes 0, which sets no minimum
 * size.
 */
package nortania;

public class TextFieldBinding
{
    public final EditableTextField field;
    
    public TextFieldBinding(EditableTextField field, int cols, Alignment access)
    {
        Checks.checkNotNull(field);
        Checks.checkNotNull(access);
        
        this.field = field;
        
        access.apply(field.getTextField());
        field.setColumnCount(cols > 0 ? cols + 1 : 0);
    }
    
}
