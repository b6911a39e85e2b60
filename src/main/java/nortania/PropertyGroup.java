/*
 * Holds a generic parsed XML element: attributes sit in a hash map keyed by name, children come
 * from the node's own child iteration, and the element text is returned through getPath.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A plain parsed XML element with attributes, children and text (the text is returned by getPath).
 */
public final class PropertyGroup extends NamedNode {
    private final Map attributes = new HashMap();

    public PropertyGroup(String name) {
        super(name);
    }

    public boolean isLeaf() {
        return !hasChildren();
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    /**
     * Builds a new list on each call, so adding to or removing from it leaves the children
     * unchanged.
     */
    public List getChildren() {
        List result = new ArrayList();
        for (Iterator i = childIterator(); i.hasNext();) {
            result.add(i.next());
        }
        return result;
    }

    /**
     * Removes only the first child with that name; any later children with the same name stay.
     */
    public void removeChild(String name) {
        for (Iterator i = childIterator(); i.hasNext();) {
            if (((Node) i.next()).getName().equals(name)) {
                i.remove();
                return;
            }
        }
    }

    public String getPath() {
        return getText();
    }
}
