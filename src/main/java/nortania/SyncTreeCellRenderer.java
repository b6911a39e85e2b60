package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

/**
 * A {@link TreeCellRenderer} that paints themed selection for tree rows.
 *
 * <p>Theme colours are read from {@code UIManager} once in the constructor
 * and cached.
 */
public class SyncTreeCellRenderer extends JLabel implements TreeCellRenderer {

    /**
     * True when the cell being rendered has the focus, as passed to
     * {@link #getTreeCellRendererComponent}. The paint path reads this
     * field via {@link #pickColor}.
     */
    public boolean hasFocus;

    /** Per-cell selected flag, copied in from {@link #getTreeCellRendererComponent}. */
    private boolean selected;

    // Cached theme colours.
    private Color selectionForeground;
    private Color selectionBackground;
    public Color textForeground;
    private Color textBackground;
    private Color noFocusForeground;
    private Color noFocusBackground;
    private Color selectionBorderColor;

    /**
     * When true, paint the dashed selection border around the whole row
     * (including the icon). When false, paint it just around the text.
     */
    private boolean drawsFocusBorder;

    public SyncTreeCellRenderer() {
        setHorizontalAlignment(LEFT);

        selectionForeground = UIManager.getColor("Tree.selectionForeground");
        textForeground = UIManager.getColor("Tree.textForeground");
        selectionBackground = UIManager.getColor("Tree.selectionBackground");
        textBackground = UIManager.getColor("Tree.textBackground");

        // Fall back to the selection colours when no no-focus colours are defined.
        Color t;
        // The no-focus colours default to the full selection colours, so a selected row looks the
        // same with or without focus.
        noFocusBackground = (t = UIManager.getColor("Tree.nofocusBackground")) != null ? t : selectionBackground;
        noFocusForeground = (t = UIManager.getColor("Tree.nofocusForeground")) != null ? t : selectionForeground;

        selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");

        Boolean focusAroundIcon = (Boolean) UIManager.get("Tree.drawsFocusBorderAroundIcon");
        // A missing key counts as false, so the dash surrounds only the text.
        drawsFocusBorder = focusAroundIcon != null && focusAroundIcon;

        // 2 pixels of left padding and 1 of bottom padding around each cell.
        setBorder(new EmptyBorder(0, 2, 1, 0));
    }

    @Override
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean cellSelected,
            boolean expanded,
            boolean leafNode,
            int row,
            boolean cellHasFocus
    ) {
        Icon icon = iconFor(value, expanded, cellSelected);
        String text = textFor(value);

        Color fg = textForeground;

        // Stored before setForeground so pickColor sees this cell's focus and selection, not the
        // previous cell's.
        this.hasFocus = cellHasFocus;
        this.selected = cellSelected;

        setText(text);
        setEnabled(tree.isEnabled());
        setIcon(icon);
        setDisabledIcon(icon);

        // Pick the foreground from the selection and focus state.
        setForeground(
            pickColor(
                fg,
                selectionForeground,
                noFocusForeground
            )
        );

        return this;
    }

    @Override
    public void paint(Graphics g) {
        Color bg = pickColor(
            textBackground != null ? textBackground : getBackground(),
            selectionBackground,
            noFocusBackground
        );

        // -1 marks that no background was painted, so the icon offset still has to be computed for
        // the border.
        int left = -1;

        if (bg != null) {
            left = iconSpace();
            g.setColor(bg);
            // Filling starts after the icon so only the text area is highlighted.
            g.fillRect(left, 0, getWidth() - 1 - left, getHeight());
        }

        if (hasFocus && isEnabled()) {
            // Whole-row dash vs. text-only dash.
            if (drawsFocusBorder) {
                // The dash surrounds the whole row including the icon.
                left = 0;
            } else if (left == -1) {
                left = iconSpace();
            }

            if (selectionBorderColor != null) {
                g.setColor(selectionBorderColor);
                BasicGraphicsUtils.drawDashedRect(g, left, 0, getWidth() - 1 - left, getHeight());
            }
        }

        // The label text and icon are painted last, over the background and border.
        super.paint(g);
    }

    @Override
    public void setBackground(Color color) {
        // Ignore backgrounds installed by the look and feel.
        if (color instanceof ColorUIResource) {
            // Look-and-feel colours become null so a paint with no textBackground falls back to no
            // fill instead of a themed one.
            color = null;
        }
        super.setBackground(color);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (size != null) {
            // 3 extra pixels leave room for the focus dash around the text.
            size = new Dimension(size.width + 3, size.height);
        }
        return size;
    }

    /**
     * Returns the icon drawn in front of the label: the icon of a
     * {@link SelectableEntry}, otherwise none.
     */
    public Icon iconFor(
            Object object,
            boolean expanded,
            boolean selected
    ) {
        if (object instanceof SelectableEntry) {
            SelectableEntry entry = (SelectableEntry) object;
            return entry.getIcon();
        }

        return null;
    }

    public String textFor(Object object) {
        if (object instanceof ValueHolder) {
            ValueHolder holder = (ValueHolder) object;
            return holder.getName();
        }

        // Other values use toString; null renders as the text null.
        return String.valueOf(object);
    }

    /**
     * Returns the selection colour for a selected, focused cell of an
     * enabled renderer, the no-focus colour for other selected cells and
     * the unselected colour otherwise.
     */
    private Color pickColor(
            Color unselectedColor,
            Color selectionColor,
            Color noFocusColor
    ) {
        Color color;

        if (selected) {
            color = isEnabled() && hasFocus ? selectionColor : noFocusColor;
        } else {
            color = unselectedColor;
        }

        return color;
    }

    /**
     * Width of the icon plus icon-text gap. {@link #paint} left-pads its
     * highlight rectangle by this amount so the icon never sits on a
     * coloured background.
     */
    private int iconSpace() {
        Icon icon = getIcon();

        // The gap minus one, never below 0, separates icon and text. Example: a 16-pixel icon with
        // gap 4 gives 19.
        return icon != null && getText() != null
            ? icon.getIconWidth() + Math.max(0, getIconTextGap() - 1)
            : 0;
    }
}
