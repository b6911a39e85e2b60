/*
 * Writes errors and warnings alike to standard error as the current thread's description followed
 * by the stack trace; the UI message argument is ignored.
 */
package nortania;

import java.io.PrintStream;

public final class StderrLogger implements ErrorLogger {
	public final void logError(String uiMessage, Throwable error) {
		printException(error, System.err);
	}

	public final void logWarning(String uiMessage, Throwable error) {
		printException(error, System.err);
	}

	private static void printException(Throwable error, PrintStream stream) {
		stream.println(Thread.currentThread());
		error.printStackTrace(stream);
	}
}
