/*
 * The tag is fixed at construction, while the key and type attributes go into the public name and
 * type fields instead of the general attribute map, so setAttribute and getAttribute route those
 * two names specially. Children keep insertion order and are looked up by their name field.
 * getAttributeNames returns only key and type here, so toString and XmlWriter emit just those two
 * unless a subclass overrides it.
 */
package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An element of a persisted settings document: the tag ("obj", "prop", "ref", "collection"), the
 * "key" attribute held in name, the "type" attribute, other attributes and child elements.
 */
public abstract class XmlElement implements Node {
    private static final List KEYS = Arrays.asList(new String[]{"key", "type"});
    private final String tag;
    private final Map attributes = new HashMap();
    private final List children = new ArrayList();
    public String name;
    public String type;

    protected XmlElement(String tag) {
        this.tag = tag;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the tag, not the key attribute; the key is read through getPath or the name field.
     */
    public String getName() {
        return tag;
    }

    public void setAttribute(String key, String value) {
        if (key.equals("key")) {
            name = value;
        } else if (key.equals("type")) {
            type = value;
        } else {
            attributes.put(key, value);
        }
    }

    public String getAttribute(String key) {
        if (key.equals("key")) {
            return name;
        }
        if (key.equals("type")) {
            return type;
        }
        return (String) attributes.get(key);
    }

    /** Names of the attributes written for this element, in order. */
    public List getAttributeNames() {
        return KEYS;
    }

    public final void addChild(Node child) {
        children.add(child);
    }

    /**
     * Each child is cast to XmlElement, so a child of another Node type throws ClassCastException.
     * Returns the first child whose name equals key, or null; a null key throws
     * NullPointerException.
     */
    public final Node getChild(String key) {
        for (Iterator i = children.iterator(); i.hasNext();) {
            XmlElement child = (XmlElement) i.next();
            if (key.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    public final Iterator childIterator() {
        return children.iterator();
    }

    public final boolean isLeaf() {
        return children.isEmpty();
    }

    public final List getChildren() {
        return children;
    }

    /**
     * Removes only the first child with that key; if none matches, remove is called with null.
     */
    public final void removeChild(String key) {
        children.remove(getChild(key));
    }

    public final String getPath() {
        return name;
    }

    public String toString() {
        // Null values are not skipped here, unlike in XmlWriter: tag obj with name a and no type
        // gives <obj key="a" type="null">.
        StringBuffer buffer = new StringBuffer("<").append(tag);
        for (Iterator i = getAttributeNames().iterator(); i.hasNext();) {
            String key = (String) i.next();
            buffer.append(' ').append(key).append("=\"").append(getAttribute(key)).append('"');
        }
        return buffer.append('>').toString();
    }
}
