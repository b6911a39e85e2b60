/*
 * Represents a "prop" XML element whose "value" attribute is kept in a public field, not in the
 * superclass attribute store. Reading and writing "value" go through that field, and other names
 * are delegated.
 */
package nortania;

import java.util.Arrays;
import java.util.List;

// The "prop" element; its "value" attribute is kept in a field.
public final class PropertyElement extends XmlElement
{
    private static final List KEYS = Arrays.asList(new String[]{"key", "value", "type"});
    public String     value;

    public PropertyElement() {
        super("prop");
    }

    public void setAttribute(String name, String value) {
        if (name.equals("value")) {
            this.value = value;
        } else {
            super.setAttribute(name, value);
        }
    }

    public String getAttribute(String name) {
        return name.equals("value") ? this.value : super.getAttribute(name);
    }

    /**
     * The same fixed list of key, value and type is returned whatever attributes were set. It
     * comes from Arrays.asList, so it cannot grow or shrink.
     */
    public List getAttributeNames() {
        return KEYS;
    }
}
