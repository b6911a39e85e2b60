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

	/**
	 * The windows' Help menu: licence information, check for updates (run by the window's executor,
	 * enabled with its selection context) and, outside macOS, About.
	 */
	public static JMenu createHelpMenu(Dialogs dialogs, ProcessorRunner executor, Item context) {
		ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.helpLabel(), false);
		menu.addItem(new ShowLicenseInfoAction(dialogs));
		menu.addItem(CheckForUpdatesAction.create(ProductInfo.getInstance().updateChecker,
				AppSettings.getInstance().getUpdateCheck(), executor, dialogs, context));
		if (!Platform.isMacOs()) {
			// The separator is only needed before About, so none is added when About is left out.
			menu.markSeparatorNeeded();
			menu.addItem(new ShowDialogAction());
		}
		return menu.getMenu();
	}

	public static boolean isPopupOn(Component component, MouseEvent e) {
		// Popup triggers fire on press on some platforms and on release on others, so callers test
		// both events.
		return e.isPopupTrigger() && e.getComponent() == component;
	}
}
