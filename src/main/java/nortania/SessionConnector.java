package nortania;

import javax.swing.JComponent;

public interface SessionConnector
{
	void attach(Persistable persistable);
	/**
	 * Throws TaskException on failure; ServerConnectionPage then skips the rest of apply.
	 */
	void connect(Persistable persistable) throws TaskException;
	JComponent buildPanel(MnemonicAssigner mnemonics);
}
