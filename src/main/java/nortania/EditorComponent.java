package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Form field: a named input component, created lazily by the subclass, with an optional label.
 * Handlers are told about every change unless the change notifier is locked.
 */
public abstract class EditorComponent {
	public final String name;
	/**
	 * The constructor sets this equal to name.
	 */
	public final String label;
	private JComponent labelComponent;
	private JComponent component;
	private final List handlers = new ArrayList();

	/**
	 * While locked, notifications are held back and sent once when the last lock is released.
	 */
	public final CountedLock changeNotifier = new CountedLock() {
		public final void runTask() {
			// Handlers are copied first, so a handler added during notification does not disturb
			// this loop. The new handler is first called on the next notification.
			for (Iterator it = new ArrayList(handlers).iterator(); it.hasNext();) {
				((EditorHandler) it.next()).handleEditor(EditorComponent.this);
			}
		}
	};

	public EditorComponent(String name, JComponent labelComponent) {
		this.name = name;
		this.label = name;
		this.labelComponent = labelComponent;
	}

	/**
	 * Called once, on the first getComponent, by subclasses that do not override getComponent.
	 */
	public JComponent createComponent() {
		throw new UnsupportedOperationException(getClass().getName() + " has no component");
	}

	public JComponent getComponent() {
		if (component == null) {
			component = createComponent();
		}
		return component;
	}

	public final JComponent getLabelledComponent() {
		return getComponent();
	}

	public final JComponent getBaseComponent() {
		return getComponent();
	}

	/**
	 * A label made from the name, linked to the component; null without a name.
	 */
	public JComponent getLabel() {
		if (labelComponent == null && name != null) {
			JLabel jlabel = new JLabel(name);
			// Creates the component if needed, so asking for the label first still links it.
			jlabel.setLabelFor(getComponent());
			labelComponent = jlabel;
		}
		return labelComponent;
	}

	public JComponent getExtraComponent() {
		return null;
	}

	/** Whether the component fills the width of its form column. */
	public boolean isGrowing() {
		return true;
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isFocusable() {
		return true;
	}

	public void setEnabled(boolean enabled) {
		getComponent().setEnabled(enabled);
		// getLabel may create the label here when none was given.
		if (getLabel() != null) {
			getLabel().setEnabled(enabled);
		}
	}

	public final void addHandler(EditorHandler handler) {
		Checks.checkNotNull(handler);
		// Duplicates are kept, so a handler added twice is told twice.
		handlers.add(handler);
	}

	/**
	 * The component's value was taken over by the user; handlers are told.
	 */
	public void applySelection() {
		fireChanged();
	}

	public final void fireChanged() {
		changeNotifier.tryRunNow();
	}

	public final void notifyChanged() {
		fireChanged();
	}
}
