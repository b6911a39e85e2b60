/*
 * Represents a ref XML element. Its id attribute lives in the public id field, while every other
 * key goes through XmlElement's own storage.
 */
package nortania;

import java.util.Arrays;
import java.util.List;

public final class RefElement extends XmlElement {
    /**
     * The same fixed list is returned for every instance, so callers see key, type and id whether
     * they are set or not.
     */
    private static final List attributeNames = Arrays.asList(new String[] {
        "key", "type", "id"
    });
    public String id;

    public RefElement() {
        super("ref");
    }

    public final void setAttribute(String key, String value) {
        if (key.equals("id")) {
            id = value;
        } else {
            super.setAttribute(key, value);
        }
    }

    public final String getAttribute(String key) {
        String value;
        if (key.equals("id")) {
            value = id;
            return value;
        }
        return super.getAttribute(key);
    }

    public final List getAttributeNames() {
        return attributeNames;
    }
}
