/** Stand-in for com.syntevo.sc.application.macosx.ScMacOsXApplicationEventHandler (outside code that no package registry serves): callbacks of the macOS application menu. */
package com.syntevo.sc.application.macosx;

public interface ScMacOsXApplicationEventHandler {
	void handleAbout();

	void handlePreferences();

	/** Returns whether the application may quit. */
	boolean handleQuit();
}
