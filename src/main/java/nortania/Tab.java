package nortania;

import javax.swing.JComponent;

/**
 * Interface for classes providing a panel that is shown as a tab in the
 * settings dialogs.
 */
public interface Tab {
    /**
     * Returns the title of the tab.
     */
    public String getTitle();

    /**
     * Returns a component showing the options.
     */
    public JComponent getComponent();
}
