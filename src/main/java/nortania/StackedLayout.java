package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/** A layout that shows one of its components at a time; the first added component is
 * made visible. All the components are expanded to fill the entire
 * size of the <code>Container</code>. */
public final class StackedLayout implements LayoutManager2 {

    /**
     * A component is shown only if it is the parent's sole child, so the first one added becomes
     * visible and later ones start hidden. This relies on the parent already counting the
     * component when this is called.
     */
    public final void addLayoutComponent(String name, Component comp) {
        if (name != null) {
            comp.setName(name);
        }
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    /**
     * Removing the visible component makes the parent's first other component visible, so one component
     * stays shown while any remain.
     */
    public final void removeLayoutComponent(Component comp) {
        if (comp.isVisible()) {
            final Container parent = comp.getParent();
            for (int i = 0; i < parent.getComponentCount(); i++) {
                if (parent.getComponent(i) != comp) {
                    parent.getComponent(i).setVisible(true);
                    break;
                }
            }
        }
    }

    /**
     * Each dimension is the largest of the children's preferred sizes plus the insets total. With
     * no children only the insets are returned.
     */
    public final Dimension preferredLayoutSize(Container target) {
        final Insets insets = target.getInsets();
        int maxWidth = 0;
        int maxHeight = 0;
        final Component[] comps = target.getComponents();
        for (int i = 0; i < comps.length; i++) {
            final Component comp = comps[i];
            final Dimension dim = comp.getPreferredSize();
            if (dim.width > maxWidth) {
                maxWidth = dim.width;
            }
            if (dim.height > maxHeight) {
                maxHeight = dim.height;
            }
        }
        return new Dimension(maxWidth + insets.left + insets.right, maxHeight + insets.top + insets.bottom);
    }

    public final Dimension minimumLayoutSize(Container target) {
        final Insets insets = target.getInsets();
        int maxWidth = 0;
        int maxHeight = 0;
        final Component[] comps = target.getComponents();
        for (int i = 0; i < comps.length; i++) {
            final Component comp = comps[i];
            final Dimension dim = comp.getMinimumSize();
            if (dim.width > maxWidth) {
                maxWidth = dim.width;
            }
            if (dim.height > maxHeight) {
                maxHeight = dim.height;
            }
        }
        return new Dimension(maxWidth + insets.left + insets.right, maxHeight + insets.top + insets.bottom);
    }

    public final void layoutContainer(Container target) {
        final Insets insets = target.getInsets();
        // Every component, hidden or not, gets the same bounds inside the insets, so switching the
        // visible one needs no new layout.
        final Rectangle containerRect = target.getBounds();
        final int width = containerRect.width - (insets.left + insets.right);
        final int height = containerRect.height - (insets.top + insets.bottom);
        final Component[] comps = target.getComponents();
        for (int i = 0; i < comps.length; i++) {
            final Component comp = comps[i];
            comp.setBounds(insets.left, insets.top, width, height);
        }
    }

    public final void addLayoutComponent(Component comp, Object constraint) {
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    /**
     * The container is never meant to grow beyond the largest preferred child.
     */
    public final Dimension maximumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    public final float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    public final float getLayoutAlignmentY(Container target) {
        return 0.0f;
    }

    /**
     * Nothing is cached, so there is nothing to reset.
     */
    public final void invalidateLayout(Container target) {
    }
}
