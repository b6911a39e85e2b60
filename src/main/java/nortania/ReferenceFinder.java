/*
 * Walks a persisted object graph with a settings writer whose writeObject recurses by hand,
 * keeping a stack of the objects currently being written; whenever the target is reached, the
 * object on top of the stack is recorded as a holder.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug search: finds the objects in a persisted graph that hold the given object (in full or as a
 * reference).
 */
public final class ReferenceFinder {
    private final Persistable root;
    private final CompareStatusFilter filter;

    public ReferenceFinder(final Persistable root, final CompareStatusFilter filter) {
        Checks.checkNotNull(root);
        Checks.checkNotNull(filter);
        this.root = root;
        this.filter = filter;
    }

    public final Persistable[] findReferences(final Persistable target) throws WrappedException {
        final List found = new ArrayList();
        final List parents = new ArrayList();
        new SettingsWriter(filter) {
            public void visit(Persistable persistable, Kind kind) {
                // When the target is the root, the stack is still empty, so the root is never
                // reported as its own holder.
                if (persistable == target && !parents.isEmpty()) {
                    found.add(parents.get(parents.size() - 1));
                }
            }

            public void writeObject(String name, Persistable persistable, Kind kind) throws WrappedException {
                // Skipping objects that are already on the stack stops endless recursion through
                // cycles, while an object reached along two different paths is visited again.
                if (persistable == null || parents.contains(persistable)) {
                    return;
                }
                visit(persistable, kind);
                if (filter.accepts(kind)) {
                    parents.add(persistable);
                    persistable.writeTo(this);
                    parents.remove(parents.size() - 1);
                }
            }
        }.writeObject("", root, Kind.FIRST);
        return (Persistable[]) found.toArray(new Persistable[found.size()]);
    }
}
