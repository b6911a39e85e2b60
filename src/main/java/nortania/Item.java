package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Selection context (a table, tree or menu selection) that selection actions are registered with.
 * Every change re-evaluates the registered actions' enabled state and tells the visitors.
 */
public abstract class Item {
	public boolean enabled = true;
	private final List actions = new ArrayList();
	private final List visitors = new ArrayList();

	/**
	 * Notifies even when the value does not change.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fireChanged();
	}

	/**
	 * The action performs against this item from now on.
	 */
	public final void register(SelectionAction action) {
		Checks.checkNotNull(action);
		action.selection = this;
		actions.add(action);
		// The action's state is brought up to date at once, not at the next change.
		action.update();
	}

	public final void addVisitor(ItemVisitor visitor) {
		Checks.checkNotNull(visitor);
		visitors.add(visitor);
	}

	public final void fireChanged() {
		// Actions are iterated directly, so an update must not register actions on this item.
		for (Iterator it = actions.iterator(); it.hasNext();) {
			((SelectionAction) it.next()).update();
		}
		// Visitors are iterated over a copy, so a visitor may add visitors during accept; those
		// are called from the next change on.
		for (Iterator it = new ArrayList(visitors).iterator(); it.hasNext();) {
			((ItemVisitor) it.next()).accept(this);
		}
	}

	public final void notifyChanged() {
		fireChanged();
	}
}
