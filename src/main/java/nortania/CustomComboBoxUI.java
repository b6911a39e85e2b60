/*
 * Supplies a Swing look-and-feel delegate for JComboBox that creates its own popup, editor and
 * arrow button and lays them out according to whether the combo box is editable. In editable mode
 * a square arrow button sits at one end and the editor takes the rest. Otherwise the arrow button
 * is stretched over the whole inner area, and it is built with currentValuePane and listBox. A
 * property listener keeps the button's editable mode and the button and list colors in step with
 * the combo box. getMinimumSize caches its result until the base class marks it dirty, and paint
 * draws nothing, leaving all drawing to the child components.
 */
package nortania;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public final class CustomComboBoxUI extends BasicComboBoxUI {
    /**
     * Swing's UI lookup calls this static factory, and each call returns a new delegate, so no
     * delegate state is shared between combo boxes.
     */
    public static ComponentUI createUI(JComponent c) {

        return new CustomComboBoxUI();
    }

    public final ComboPopup createPopup() {

        ComboBoxPopup popup = new ComboBoxPopup(comboBox);
        // Setting the accessible parent places the popup under the combo box in the accessibility
        // tree rather than under the popup's own window.
        popup.getAccessibleContext().setAccessibleParent(comboBox);

        return popup;
    }

    public final ComboBoxEditor createEditor() {

        return new ComboEditor.UiComboEditor();
    }

    public final Dimension getDisplaySize() {

        // getMinimumSize adds insets directly to the Dimension returned here.
        Dimension dim = super.getDisplaySize();
        return dim;
    }

    public final JButton createArrowButton() {

        // The button receives the editable flag only at creation; later changes reach it through
        // updateEditable in the property listener.
        return new ComboArrowButton(comboBox, new MetalComboBoxIcon(),
                comboBox.isEditable(), currentValuePane, listBox);
    }

    public final PropertyChangeListener createPropertyChangeListener() {

        return new BasicComboBoxUI.PropertyChangeHandler() {

            public final void propertyChange(PropertyChangeEvent e) {

                // The base handler runs first, so its own reaction to the event is complete before
                // the button and list are adjusted.
                super.propertyChange(e);

                String propertyName = e.getPropertyName();

                // The cast assumes arrowButton was built by createArrowButton; the repaint shows
                // the new mode at once.
                if (propertyName.equals("editable")) {

                    ((ComboArrowButton) arrowButton).updateEditable(comboBox.isEditable());
                    comboBox.repaint();
                }
                else if (propertyName.equals("background")) {

                    // The same new color goes to both the button and the popup list, so the closed
                    // and open views match.
                    Color color = (Color) e.getNewValue();
                    arrowButton.setBackground(color);
                    listBox.setBackground(color);
                }
                else if (propertyName.equals("foreground")) {

                    Color color = (Color) e.getNewValue();
                    arrowButton.setForeground(color);
                    listBox.setForeground(color);
                }
            }
        };
    }

    public final Dimension getMinimumSize(JComponent c) {

        // The cached size is reused until the base class sets isMinimumSizeDirty again; a copy is
        // returned so callers cannot alter the cache.
        if (!isMinimumSizeDirty) {
            return new Dimension(cachedMinimumSize);
        }

        Dimension size = null;

        // In editable mode only the vertical insets are added; the width is the display width
        // alone.
        if (comboBox.isEditable()) {

            Insets insets = comboBox.getInsets();
            size = getDisplaySize();
            size.height += insets.top + insets.bottom;
        }
        else if (!comboBox.isEditable()) {

            JButton _b = (ComboArrowButton) arrowButton;
            Insets buttonInsets = _b.getInsets();
            Insets insets = comboBox.getInsets();

            // Example: display 100x20, all combo insets 2, all button insets 3, icon width 9 gives
            // width 100+4+6+3+9 = 122 and height 20+4+6 = 30; the button's right inset is counted
            // twice.
            size = getDisplaySize();
            size.width += insets.left + insets.right;
            size.width += buttonInsets.left + buttonInsets.right;
            size.width += buttonInsets.right + ((ComboArrowButton) arrowButton).arrowIcon.getIconWidth();
            size.height += insets.top + insets.bottom;
            size.height += buttonInsets.top + buttonInsets.bottom;
        }
        else {

            size = getDisplaySize();
            Insets insets = getInsets();
            int _iH = size.height - (insets.top + insets.bottom);
            size.height += insets.top + insets.bottom;
            size.width += insets.left + insets.right + _iH;
        }

        // Stores the result and clears the dirty flag so later calls take the fast path above.
        cachedMinimumSize.setSize(size.width, size.height);
        isMinimumSizeDirty = false;

        return new Dimension(cachedMinimumSize);
    }

    public final LayoutManager createLayoutManager() {

        return new BasicComboBoxUI.ComboBoxLayoutManager() {

            public final void layoutContainer(Container parent) {

                if (comboBox.isEditable()) {

                    JComboBox cb = (JComboBox) parent;
                    int width     = cb.getWidth();
                    int height    = cb.getHeight();

                    Insets insets = getInsets();
                    // The button is square, with the inner height as its side: with height 24 and
                    // top and bottom insets of 2, it is 20x20.
                    int buttonHeight = height - (insets.top + insets.bottom);

                    // Left-to-right places the button at x = width - (right inset + side);
                    // right-to-left puts it at the left inset.
                    if (cb.getComponentOrientation().isLeftToRight()) {
                        arrowButton.setBounds(width - (insets.right + buttonHeight), insets.top, buttonHeight, buttonHeight);
                    }
                    else {
                        arrowButton.setBounds(insets.left, insets.top, buttonHeight, buttonHeight);
                    }

                    // The editor gets whatever area the base class reserves for the current value.
                    editor.setBounds(rectangleForCurrentValue());
                }
                else if (arrowButton != null) {

                    // when not editable, the arrow button covers the whole combo box
                    Insets insets = comboBox.getInsets();
                    int width     = comboBox.getWidth();
                    int height    = comboBox.getHeight();

                    arrowButton.setBounds(insets.left, insets.top, width - (insets.left + insets.right), height - (insets.top + insets.bottom));
                }
            }
        };
    }

    /**
     * Intentionally empty: the delegate paints no background or value itself, so what shows comes
     * from the child components.
     */
    public final void paint(Graphics g, JComponent c) {
    }
}
