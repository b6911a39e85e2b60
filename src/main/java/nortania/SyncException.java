package nortania;

/**
 * Checked exception, optionally wrapping a cause.
 */
public class SyncException extends Exception
{

	//
	// Construction
	//

	/**
	 * Creates an exception without a cause.
	 */

	public SyncException()
	{}

	/**
	 * Creates an exception wrapping the given cause.
	 *
	 * @param ex the underlying exception
	 */

	public SyncException(final Throwable ex)
	{
		// The cause is kept and reported as this exception's cause.
		super(ex);
	}

}
