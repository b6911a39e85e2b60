package nortania;

/**
 * Target that a delegating action hands its perform to.
 */
public interface ActionHandler {
	/**
	 * Gets no event or argument, so any context must come from the handler itself.
	 */
	void handle();
}
