/** Stand-in for com.syntevo.sc.application.macosx.ScMacOsXApplicationEventManager (outside code that no package registry serves): hooks the macOS application menu (About, Preferences, Quit) to a handler. */
package com.syntevo.sc.application.macosx;

import java.awt.Desktop;

public final class ScMacOsXApplicationEventManager {
	private ScMacOsXApplicationEventManager() {
	}

	public static void registerMacOsXApplication(final ScMacOsXApplicationEventHandler handler) {
		if (!Desktop.isDesktopSupported()) {
			return;
		}
		final Desktop desktop = Desktop.getDesktop();
		if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
			desktop.setAboutHandler(e -> handler.handleAbout());
		}
		if (desktop.isSupported(Desktop.Action.APP_PREFERENCES)) {
			desktop.setPreferencesHandler(e -> handler.handlePreferences());
		}
		if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			desktop.setQuitHandler((e, response) -> {
				if (handler.handleQuit()) {
					response.performQuit();
				} else {
					response.cancelQuit();
				}
			});
		}
	}
}
