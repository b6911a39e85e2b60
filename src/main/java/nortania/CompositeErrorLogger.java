package nortania;

/**
 * Error logger that forwards every report to two error loggers, first logger first.
 */
public final class CompositeErrorLogger implements ErrorLogger {
	private final ErrorLogger first;
	private final ErrorLogger second;

	/**
	 * Both loggers are required, because every report is sent to each of them without a null
	 * check.
	 */
	public CompositeErrorLogger(ErrorLogger first, ErrorLogger second) {
		Checks.checkNotNull(first);
		Checks.checkNotNull(second);
		this.first = first;
		this.second = second;
	}

	public final void logError(String message, Throwable cause) {
		// The second logger is reached only if the first returns normally; an exception from the
		// first skips the second.
		first.logError(message, cause);
		second.logError(message, cause);
	}

	public final void logWarning(String message, Throwable cause) {
		first.logWarning(message, cause);
		second.logWarning(message, cause);
	}
}
