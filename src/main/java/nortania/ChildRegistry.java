/*
 * Indexes an XML element's children by name and keeps a list of names not yet taken. Callers take
 * the children they expect through takeChild, then call reportUnfetched to send one error listing
 * the leftovers to a reporter.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChildRegistry {
    private final Map children = new HashMap();
    private final List unfetched = new ArrayList();
    private final XmlElement parent;

    public ChildRegistry(final XmlElement parent) {
        this.parent = parent;
        indexChildren(parent, children);
    }

    private void indexChildren(final XmlElement parent, final Map index) {
        for (final Iterator i = parent.childIterator(); i.hasNext();) {
            final XmlElement child = (XmlElement)i.next();
            // A repeated name overwrites the earlier child in the map but appears twice in the
            // unfetched list.
            index.put(child.name, child);
            unfetched.add(child.name);
        }
    }

    /**
     * Returns null for an unknown name; List.remove drops only one occurrence, so a duplicated
     * name is still reported after one take.
     */
    public final XmlElement takeChild(final String name) {
        final XmlElement child = (XmlElement)children.get(name);
        unfetched.remove(name);
        return child;
    }

    public final void reportUnfetched(final DescriptionErrorReporter reporter)
      throws WrappedException {
        // Nothing is reported once every name has been taken.
        if (unfetched.isEmpty()) return;
        StringBuffer buffer = new StringBuffer();
        buffer.append("The following child elements were not fetched by '" +
          parent + "':");
        for (final Iterator i = unfetched.iterator(); i.hasNext();) {
            final String name = (String)i.next();
            final XmlElement element = (XmlElement)children.get(name);
            // Each leftover is looked up in the map, so for a duplicated name the last child with
            // it is printed.
            buffer.append("  ").append(element);
        }
        reporter.reportError(
          new ElementNotFoundException(buffer.toString()));
    }
}
