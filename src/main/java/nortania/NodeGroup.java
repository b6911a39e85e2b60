/*
 * Groups a first span, a read-only snapshot of child spans and a second span, so later changes to
 * the passed list do not reach children.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a first span, an unmodifiable list of child spans and a second span.
 */
public final class NodeGroup {

    public final MatchSpan first;
    public final List children;
    public final MatchSpan second;

    public NodeGroup(MatchSpan first, List trailing, MatchSpan second) {
        this.first = first;

        // A null list becomes the shared empty list, so children is never null.
        if (trailing != null) {
            List trailingCopy = new ArrayList(trailing);
            this.children = Collections.unmodifiableList(trailingCopy);
        }
        else {
            this.children = Collections.EMPTY_LIST;
        }

        this.second = second;
    }

    public final MatchSpan getFirstChild() {
        if (children.size() > 0) {
            return (MatchSpan) children.get(0);
        }
        return null;
    }
}
