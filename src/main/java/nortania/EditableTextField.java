/*
 * Input field backed by a lazily created JTextField: the first call to getTextField builds it
 * through the overridable createTextField and attaches the inherited focus listener, and the other
 * methods reach the field through that getter. Values read back as null when empty, with getValue
 * also trimming, and changes reach handlers through fireChanged either on each insert or removal
 * or only when focus leaves with different text, depending on which listener method is called.
 */
package nortania;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class EditableTextField extends InputField
{
    /**
     * Client property key under which each created JTextField stores its EditableTextField, so
     * code holding only the Swing component can find the wrapper.
     */
    public static final Object CLIENT_KEY = new Object();
    
    private JTextField textField;
    
    /**
     * Initialised from the superclass value when the object is built; isEditable returns this
     * field, so assigning it changes the reported state.
     */
    public boolean editable = super.isEditable();
    
    public EditableTextField(String name)
    {
        super(name);
    }

    public final JTextComponent getTextComponent()
    {
        return getTextField();
    }

    public JComponent createComponent()
    {
        return getTextComponent();
    }
    
    public final boolean isEditable()
    {
        return editable;
    }
    
    public final JTextField getTextField()
    {
        // Built on first use rather than in the constructor, so an overriding createTextField runs
        // only once the object is fully constructed.
        if (textField == null)
        {
            textField = createTextField();
            textField.addFocusListener(getFocusListener());
        }
        
        return textField;
    }
    
    /** The text, or null when the field is empty. */
    public String getText()
    {
        String text = getTextField().getText();
        return text.length() == 0 ? null : text;
    }

    /** Null clears the field. */
    public void setText(String text)
    {
        getTextField().setText(text);
    }

    /** The trimmed text, or null when it is blank. */
    public String getValue()
    {
        String text = getTextField().getText().trim();
        return text.length() == 0 ? null : text;
    }

    public void setValue(String value)
    {
        setText(value);
    }

    public final void addListener(EditorHandler handler)
    {
        addHandler(handler);
    }

    /**
     * With a positive count the minimum size is pinned to the preferred size for that many
     * columns; zero leaves the minimum size as it was.
     */
    public final void setColumnCount(int columns)
    {
        getTextField().setColumns(columns);
        
        // record minimum size of component
        if (columns > 0)
        {
            getTextField().setMinimumSize(getTextField().getPreferredSize());
        }
    }
    
    public final void setFixedWidth(int width)
    {
        JTextField field = getTextField();
        // Zero columns stops the column count from setting the width; only the minimum height is
        // kept and paired with the requested width.
        field.setColumns(0);
        
        Dimension dim = field.getMinimumSize();
        
        ComponentUtils.setFixedSize(field, new Dimension(width, dim.height));
    }
    
    /**
     * Fires a change on every insertion or removal, so each keystroke notifies handlers.
     */
    public final void addDocumentChangeListener()
    {
        getTextField().getDocument().addDocumentListener(new DocumentListener() {
            public final void insertUpdate(DocumentEvent event)
            {
                fireChanged();
            }

            public final void removeUpdate(DocumentEvent event)
            {
                fireChanged();
            }
            
            // Attribute-only changes fire nothing.
            public final void changedUpdate(DocumentEvent event)
            {
            }
        });
    }
    
    /**
     * Fires a change only when focus leaves with text different from the text at the moment focus
     * was gained, so edits that end where they began are not reported.
     */
    public final void addFocusChangeListener()
    {
        getTextField().addFocusListener(new FocusListener(){
            // Snapshot taken on focus gain, one per listener.
            public String originalText;

            public final void focusGained(FocusEvent event)
            {
                originalText = getTextField().getText();
            }

            public final void focusLost(FocusEvent event)
            {
                String newText = getTextField().getText();
                if (!CompareUtil.equalsNullSafe(originalText, newText))
                {
                    fireChanged();
                }
            }
        });
    }
    
    /**
     * Called at most once, from getTextField; the returned field carries CLIENT_KEY pointing back
     * to this object.
     */
    public JTextField createTextField()
    {
        JTextField field = new JTextField();
        field.putClientProperty(CLIENT_KEY, this);
        return field;
    }
}
