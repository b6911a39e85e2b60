package nortania;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Base for actions. Swing events go through enable checks, checkbox toggling, trace logging and
 * the optional interceptor before perform.
 */
public abstract class BaseAction extends AbstractAction {
    
    public static final LoggerFacade log = LoggerFactory.getLogger("q.action");

    public abstract void perform() throws ActionException;

    /**
     * Static, so one interceptor and one trace level apply to all actions.
     */
    private static ActionInterceptor interceptor;
    private static TraceLevel tracer = TraceLevel.DEBUG;
    
    public static void setInterceptor(ActionInterceptor interceptor) {
        BaseAction.interceptor = interceptor;
    }
    
	public static void setTracer(TraceLevel tracer) {
		BaseAction.tracer = tracer;
	}
    
    /**
     * Constructs an <code>Action</code> with no properties.
     */
    public BaseAction() {
    }

    /**
     * Constructs an <code>Action</code> with the specified name.
     * 
     * @param name
     *            the <code>Action</code>'s name
     */
    public BaseAction(String name) {
        setName(name);
    }

    /**
     * Disabled actions do nothing. A checkable action flips its state before perform runs, and the
     * flip is not undone when the interceptor vetoes or perform fails.
     */
    public final void actionPerformed(ActionEvent e) {
        if (!isEnabled()) {
            return;
        }
        if (isCheckable()) {
            setChecked(!isChecked());
        }
        try {
        	tracer.log(log, "Perform '" + getName() + (getDescription() != null ? "/" + getDescription() : "") + "'.");
            if (interceptor != null) {
                // The interceptor can veto the action by returning false.
                if (!interceptor.intercept(this, e)) {
                    return;
                }
            }
            perform();
        } catch (Exception ex) {
            Checks.logException(ex);
        }
    }

    public final KeyStroke getAccelerator() {
        return ActionProps.getAcceleratorKey(this);
    }

    public final void setKeyBinding(int ctrl, int character) {
        ActionProps.setAcceleratorKey(this, ctrl, character);
    }

    public final void setAccelerator(KeyStroke newValue) {
        ActionProps.setAcceleratorKey(this, newValue);
    }
    
    /**
     * Returns true if this action has a check box behavior.
     */
    public final boolean isCheckable() {
        return ActionProps.isCheckable(this);
    }

    /**
     * Sets whether this action has a check box behavior.
     * 
     * @param value
     *            the new value
     */
    public final void setCheckable(boolean value) {
        ActionProps.setCheckable(this, value);
    }

    /**
     * Gets the checked state of this action.
     * 
     * @return true if this action is checked, false otherwise
     * @throws IllegalStateException
     *             if the action is not a checkable action
     */
    public final boolean isChecked() {
        if (!isCheckable()) {
            throw new IllegalStateException("Action is not checkable");
        }
        return ActionProps.isChecked(this);
    }

    /**
     * Sets the checked state of this action.
     * 
     * @param newValue
     *            the new checked state of this action
     * @throws IllegalStateException
     *             if the action is not a checkable action
     */
    public final void setChecked(boolean newValue) {
        if (!isCheckable()) {
            throw new IllegalStateException("Action is not checkable");
        }
        ActionProps.setChecked(this, newValue);
    }
    
    public final Icon getIcon() {
        return ActionProps.getSmallIcon(this);
    }
    
    public final void setIcon(Icon icon) {
        ActionProps.setSmallIcon(this, icon);
    }

    /**
     * Gets the name.
     */
    public final String getName() {
        return ActionProps.getName(this);
    }

    /**
     * Sets a new name.
     * 
     * @param newValue
     *            new name
     */
    public final void setName(String newValue) {
        ActionProps.setName(this, newValue);
    }

    /**
     * Returns a one-line description of the action.
     */
    public final String getDescription() {
        return ActionProps.getShortDescription(this);
    }

    /**
     * Sets a new description.
     * 
     * @param newValue
     *            new description
     */
    public final void setDescription(String newValue) {
        ActionProps.setShortDescription(this, newValue);
    }

}
