package nortania;

import javax.swing.JComponent;

/**
 * An object that provides a JComponent instance.
 */
public interface ComponentProvider {
    /**
     * Returns the component this object supplies.
     */
    public JComponent getComponent();
}
