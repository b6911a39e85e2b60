package nortania;

import java.util.Arrays;
import java.util.List;

/**
 * The "obj" element of a settings document: an object written in full, with its "_ID_n" id.
 */
public final class ObjectElement extends XmlElement {
    /**
     * The same fixed list of names is returned whatever attributes were set.
     */
    private static final List KEYS = Arrays.asList(new String[]{"key", "type", "id"});
    public String id;

    public ObjectElement() {
        super("obj");
    }

    public void setAttribute(String key, String value) {
        if (key.equals("id")) {
            // The id is held in its own field, and getAttribute reads it back from there.
            id = value;
        } else {
            super.setAttribute(key, value);
        }
    }

    public String getAttribute(String key) {
        return key.equals("id") ? id : super.getAttribute(key);
    }

    public List getAttributeNames() {
        return KEYS;
    }
}
