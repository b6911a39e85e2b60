package nortania;

/**
 * A command without parameters.
 */
public interface Task
{

	//
	// Methods
	//

	/**
	 * Executes the operation.
	 */

	void run();

}
