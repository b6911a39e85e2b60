package nortania;

/**
 * A logger that writes warnings and debug messages to standard output and
 * errors and traces to standard error; info messages are dropped.
 */
public final class ConsoleLogger implements LoggerFacade
{
	/**
	 * Returns false regardless of which levels actually print.
	 */
	public final boolean isEnabled()
	{
		return false;
	}

	public final void info(Object message)
	{
	}

	public final void info(Object message, Throwable t)
	{
	}

	/**
	 * Output methods synchronize on the logger, so a message and its stack trace are not
	 * interleaved with another thread's output through this logger.
	 */
	public final synchronized void warn(Object message)
	{
		System.out.println(message);
	}

	public final synchronized void debug(Object message)
	{
		System.out.println(message);
	}

	/**
	 * The stack trace goes to the same stream as its message.
	 */
	public final synchronized void warn(Object message, Throwable t)
	{
		System.out.println(message);
		t.printStackTrace(System.out);
	}

	public final synchronized void error(Object message)
	{
		System.err.println(message);
	}

	public final synchronized void error(Object message, Throwable t)
	{
		System.err.println(message);
		t.printStackTrace(System.err);
	}

	public final synchronized void trace(Object message)
	{
		System.err.println(message);
	}

	public final synchronized void trace(Object message, Throwable t)
	{
		System.err.println(message);
		t.printStackTrace(System.err);
	}
}
