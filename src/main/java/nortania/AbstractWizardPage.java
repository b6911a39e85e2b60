package nortania;

import javax.swing.JComponent;

/**
 * Abstract base for named pages.
 */
public abstract class AbstractWizardPage implements ViewPage {

    /**
     * Public but final, so readers may use the field directly and it never changes after
     * construction.
     */
    public final String title;

    public AbstractWizardPage(String title) {
        // A null title fails here, so title() never returns null.
        Checks.checkNotNull(title);
        this.title = title;
    }

    @Override
    public final String title() {
        return this.title;
    }

    @Override
    public abstract JComponent component();

    /**
     * Validates the contents before applying.
     *
     * @throws InvalidInputException if validation fails
     */
    @Override
    public void validate() throws InvalidInputException {
    }

    /**
     * Accepts the visitor.
     *
     * @param vis the visitor; not null
     */
    @Override
    public final void invokeAction(MenuBarBase.PageContext vis) {
        // Final, so every page reports actions the same way; only invokeDefault may be overridden.
        vis.visitAction();
    }

    /**
     * Performs its default action.
     */
    @Override
    public void invokeDefault(MenuBarBase.PageContext vis) {
        // The one action a subclass may replace.
        vis.visitDefault();
    }
}
