/*
 * Extends the editable text field with an action binding that is registered on every text field it
 * creates and wrapped around the text component. Firing the action calls onChange, which by
 * default reports a change through notifyChanged. Enabling or disabling the field also switches
 * the action.
 */
package nortania;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class ActionTextField extends EditableTextField {

	private final ActionBinding updateListener;
	private boolean buttonEnabled = true;
    
	public ActionTextField(String title) {
        super(title);
        updateListener = new ActionBinding() {
        	public final void execute() {
        		onChange();
        	}
        };
    }
    
	public final void setEnabled(boolean newValue) {
		setEnabled2(newValue);
	}

	public final void setEnabled2(boolean newValue) {
		super.setEnabled(newValue);
        getTextComponent().setEnabled(newValue);
        // The bound action is enabled only when both the requested state and buttonEnabled are
        // true.
        updateListener.action.setEnabled(newValue && buttonEnabled);
	}
	
    public final JComponent createComponent() {
    	return updateListener.wrap(getTextComponent(), true);
    }
    
    public JTextField createTextField() {
    	JTextField result = super.createTextField();
    	updateListener.register(result);
    	return result;
    }
    
	public final void setIcon(Icon newValue) {
		Checks.checkNotNull(newValue);
		updateListener.action.setIcon(newValue);
    }

	public void onChange() {
		notifyChanged();
	}

}
