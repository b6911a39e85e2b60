/*
 * An AWT LayoutManager2 base whose container entry points take the tree lock and then call
 * abstract methods that receive only sizes and insets. Maximum size is unbounded and both
 * alignments are 0. Components reach subclasses only through addComponent with a constraint
 * object, because the name-keyed add throws.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Base layout manager that forwards to its abstract methods while holding the tree lock.
 */

public abstract class PairLayout implements LayoutManager2 {

	/**
	 * @param component
	 *            the component to lay out
	 * @param constraints
	 *            the constraints of the component
	 */
	public abstract void addComponent(Component component, Object constraints);

	public abstract void removeComponent(Component source);

	public abstract Dimension preferredSize(Insets insets);

	public abstract Dimension minimumSize(Insets insets);

	public abstract void layoutComponents(Dimension size, Insets insets);

	/**
	 * Locks on the component's tree lock; AWT components share one tree lock, so this excludes
	 * concurrent layout calls made through the container.
	 */
	public final void addLayoutComponent(Component component, Object constraint) {
        synchronized (component.getTreeLock()) {
        	// protect against other threads modifying the layout
            addComponent(component, constraint);
        }
    }

    public final void removeLayoutComponent(Component component) {
        synchronized (component.getTreeLock()) {
            removeComponent(component);
        }
    }

    public final Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            return preferredSize(target.getInsets());
        }
    }

    public final Dimension minimumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            return minimumSize(target.getInsets());
        }
    }

    public final Dimension maximumLayoutSize(Container target) {
        // Integer.MAX_VALUE in both directions, so this layout never limits how large the
        // container may grow.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public final float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public final void addLayoutComponent(String name, Component comp) {
        // Name-keyed registration is refused; subclasses only ever receive components through
        // addComponent with a constraint object.
        throw new UnsupportedOperationException();
    }

    public final void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            // The size passed is the parent's full size, including the insets, which are passed
            // separately.
            layoutComponents(parent.getSize(), parent.getInsets());
        }
    }

}
