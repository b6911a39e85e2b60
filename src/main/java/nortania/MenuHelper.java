package nortania;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Menu bar helpers.
 */
public final class MenuHelper {
	private MenuHelper() {
	}

	/**
	 * The menu's mnemonic is left to the assigner, which gives all menus of the bar distinct keys.
	 */
	public static void addMenu(JMenuBar menuBar, JMenu menu, MnemonicAssigner mnemonics) {
		menuBar.add(menu);
		mnemonics.addButton(menu);
	}

	public static boolean isPopupOn(Component component, MouseEvent e) {
		return e.isPopupTrigger() && e.getComponent() == component;
	}
}
