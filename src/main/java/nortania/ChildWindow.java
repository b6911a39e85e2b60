package nortania;

/**
 * Window listed in the Window menu under the top-level window that owns it.
 */
public interface ChildWindow extends ManagedWindow {
	/**
	 * The node under which the Window menu lists this window.
	 */
	WindowNode getParentNode();
}
