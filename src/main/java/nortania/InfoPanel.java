package nortania;

import javax.swing.JComponent;

/**
 * Dialog panel without buttons whose content is built once by createComponent.
 */
public abstract class InfoPanel extends DialogPanel {
	private JComponent component;

	public abstract JComponent createComponent();

	/**
	 * Built on the first call and reused; a null result is built again on the next call.
	 */
	public final JComponent getComponent() {
		if (component == null) {
			component = createComponent();
		}
		return component;
	}
}
