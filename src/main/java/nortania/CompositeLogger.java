/*
 * Forwards every log call to two LoggerFacade instances with the same arguments, first and then
 * second, so both receive each message. Both must be non-null at construction, and isEnabled
 * reports only the first logger's state.
 */
package nortania;

public final class CompositeLogger implements LoggerFacade {
	private final LoggerFacade first;
	private final LoggerFacade second;

	public CompositeLogger(LoggerFacade first, LoggerFacade second) {
		Checks.checkNotNull(first);
		Checks.checkNotNull(second);
		this.first = first;
		this.second = second;
	}

	public final void info(Object message) {
		// If the first logger throws, the exception propagates and the second never gets that
		// message; the same holds in each forwarding method here.
		first.info(message);
		second.info(message);
	}

	public final void info(Object message, Throwable exception) {
		first.info(message, exception);
		second.info(message, exception);
	}

	public final void error(Object message) {
		first.error(message);
		second.error(message);
	}

	public final void error(Object message, Throwable exception) {
		first.error(message, exception);
		second.error(message, exception);
	}

	public final void trace(Object message) {
		first.trace(message);
		second.trace(message);
	}

	public final void trace(Object message, Throwable exception) {
		first.trace(message, exception);
		second.trace(message, exception);
	}

	public final void warn(Object message) {
		first.warn(message);
		second.warn(message);
	}

	public final boolean isEnabled() {
		// The second logger's enabled state is not consulted.
		return first.isEnabled();
	}

	public final void debug(Object message) {
		first.debug(message);
		second.debug(message);
	}

	public final void warn(Object message, Throwable exception) {
		first.warn(message, exception);
		second.warn(message, exception);
	}
}
