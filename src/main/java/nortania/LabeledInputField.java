/*
 * Base for a labelled form input. getComponent gives the label, built from the name unless a
 * component was passed in, and getLabelledComponent gives the input the subclass builds in
 * createComponent; both are created lazily. A stored enabled flag is applied to both. fireChanged
 * tells registered change listeners through a CountedLock.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class LabeledInputField {
	public final String name;
	private boolean enabled = true;
	private JComponent component;
	private JComponent labelComponent;
	private Collection listeners;
	/**
	 * Sends each registered listener an event whose source is this field; fireChanged hands this
	 * work to the lock through tryRunNow.
	 */
	public final CountedLock changeNotifier = new CountedLock() {
		public final void runTask() {
			// The collection exists only after the first addListener, so null here means no
			// listener was ever added.
			if (listeners == null) {
				return;
			}
			for (Iterator it = listeners.iterator(); it.hasNext(); ) {
				ChangeListener listener = (ChangeListener) it.next();
				listener.stateChanged(new ChangeEvent(LabeledInputField.this));
			}
		}
	};
	
    public LabeledInputField(String name, JComponent component) {
    	this.name = name;
    	this.component = component;
    }
    
    public boolean isDirty() {
    	return false;
    }
    
    /**
     * Subclasses create the component here.
     * The method is called only once, on first access.
     */
    public abstract JComponent createComponent();
    
    public final JComponent getComponent() {
    	if (component == null) {
    		component = createDefaultComponent();
    	}
    	return component;    	
    }
    
    /**
     * Built once. The first call creates the input and, if the label component is a JLabel, links
     * that label to the focusable component ComponentUtils.findFocusable picks from the input, so
     * the label's mnemonic moves focus there.
     */
    public final JComponent getLabelledComponent() {
    	if (labelComponent == null) {
    		labelComponent = createComponent();
    		if (getComponent() instanceof JLabel) {
    			((JLabel) getComponent()).setLabelFor(
    			        ComponentUtils.findFocusable(labelComponent));
    		}
    	}
    	return labelComponent;
    }

    public final void addListener(ChangeListener listener) {
    	// A null listener is ignored, not stored.
    	if (listener == null) {
    		return;
    	}
    	if (listeners == null) {
    		listeners = new ArrayList();
    	}
    	listeners.add(listener);
    }
    
    /**
     * Keeps the flag so that updateEnabled can apply it again later.
     */
    public final void setEnabled3(boolean enabled) {
    	this.enabled = enabled;
    	updateEnabled();
    }
    
    public final void updateEnabled() {
        applyEnabled(enabled); 
    }
    
    /**
     * Asking for the input here creates it if needed. The label may be null when name is null,
     * which is why it is checked.
     */
    public void applyEnabled(boolean enabled) {
        getLabelledComponent().setEnabled(enabled);
        JComponent component = getComponent();
        if (component != null) {
        	component.setEnabled(enabled);
        }
    }
    
    public void fireChanged() {
    	changeNotifier.tryRunNow();
    }
    
    public void requestFocus() {
        JComponent labelledComponent = getLabelledComponent();
        ComponentUtils.bringToFront(labelledComponent);
        ComponentUtils.requestFocus(labelledComponent);
    }
    
    public JComponent createDefaultComponent() {
		// Without a name there is no label, so getComponent returns null.
		if (name == null) {
			return null;
		}
		return Strings.createLabel(name, this);
	}    
}
