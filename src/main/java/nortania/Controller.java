package nortania;

/**
 * Base for controllers that forward events to a <code>TextBlockRoot</code>.
 */

public abstract class Controller {

	private final TextBlockRoot target;

	public Controller(TextBlockRoot target) {
		// A non-null target is required.
		Checks.checkNotNull(target);
		this.target = target;
	}
	
	public final void dispatchEvent(Event event) {
    	target.fireChange(event);
    }

	/**
     * Starts the controller.
     */
    public abstract void start();

	/**
     * Stops the controller.
     */
    public abstract void stop();

}
