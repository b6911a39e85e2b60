package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the child registries of the objects being read, innermost on top.
 */
public final class ItemStack {
    private final List items = new ArrayList();

    public void push(ChildRegistry item) {
        items.add(item);
    }

    /**
     * peek and pop on an empty stack throw IndexOutOfBoundsException from the list.
     */
    public ChildRegistry peek() {
        return (ChildRegistry) items.get(items.size() - 1);
    }

    public ChildRegistry pop() {
        return (ChildRegistry) items.remove(items.size() - 1);
    }
}
