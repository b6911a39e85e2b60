/*
 * Writes all diagnostics to one log file and shows the user a dialog for reported errors. Every
 * logger name resolves to this same object. Info output is dropped, and the other levels go to the
 * file. logError and logWarning both log and then report. An OutOfMemoryError gets restart advice
 * in an info dialog; anything else, including a missing throwable, opens the bug-report dialog
 * that points at the log file.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class ApplicationLogger implements ErrorLogger, ResourceLookup, LoggerFacade {
    private final ErrorLog logWriter;
    private final String appName;
    private final String supportAddress;
    
    /**
     * Builds the memory advice for the given application name. On Windows it names the .vmoptions
     * file in lowercase, so "Foo" points to bin\foo.vmoptions.
     */
    private static String outOfMemoryAdvice(final String str) {
        final StringBuffer sb;
        (sb = new StringBuffer()).append("It is strongly recommended to restart " + str + ". " + "To increase memory ");
        if (Platform.isWindows()) {
            sb.append("open <installation-directory>\\bin\\" + str.toLowerCase() + ".vmoptions in a text editor " + "and change the line\n\n-Xmx48m\n\nto a higher value (e.g. to -Xmx96m) " + "and restart " + str + ".");
        }
        else {
            sb.append("edit your launcher script and change\nthe value of the -Xmx option (e.g. to -Xmx96m).");
        }
        return sb.toString();
    }
    
    public final void logError(final String text, final Throwable t) {
        this.logWriter.logLine(String.valueOf(text));
        if (t != null) {
            this.logWriter.logException(t);
        }
        // Runs even when the throwable is null; null is not an OutOfMemoryError, so it falls
        // through to the bug report.
        this.reportInternalError(t);
    }
    
    public final void logWarning(final String s, final Throwable t) {
        this.logWriter.logLine(String.valueOf(s));
        if (t != null) {
            this.logWriter.logException(t);
        }
        this.reportInternalError(t);
    }
    
    /**
     * Ignores the name, so every category shares this writer and these level rules.
     */
    public final LoggerFacade find(final String s) {
        return this;
    }
    
    /**
     * Reported as disabled, and both info methods discard their input.
     */
    public final boolean isEnabled() {
        return false;
    }
    
    public final void info(final Object obj) {
    }
    
    public final void info(final Object o, final Throwable t) {
    }
    
    public final void warn(final Object o) {
        this.logWriter.logLine(String.valueOf(o));
    }
    
    public final void debug(final Object o) {
        this.logWriter.logLine(String.valueOf(o));
    }
    
    public final void warn(final Object o, final Throwable t) {
        this.logWriter.logLine(String.valueOf(o));
        this.logWriter.logException(t);
    }
    
    public final void error(final Object o) {
        this.logWriter.logLine(String.valueOf(o));
    }
    
    public final void error(final Object o, final Throwable t) {
        this.logWriter.logLine(String.valueOf(o));
        this.logWriter.logException(t);
    }
    
    public final void trace(final Object o) {
        this.logWriter.logLine(String.valueOf(o));
    }
    
    public final void trace(final Object o, final Throwable t) {
        this.logWriter.logLine(String.valueOf(o));
        this.logWriter.logException(t);
    }
    
    private void reportInternalError(final Throwable t) {
        // Out of memory gets advice to restart and raise -Xmx instead of a bug report, and returns
        // before reportBug.
        if (t instanceof OutOfMemoryError) {
            final StringBuffer sb;
            (sb = new StringBuffer()).append(this.appName);
            sb.append(" ran out of memory.\n\n");
            sb.append(outOfMemoryAdvice(this.appName));
            ParentedMessageDialogs.empty().showInfo(sb.toString(), outOfMemoryTitle());
            return;
        }
        this.logWriter.reportBug("Internal Error", "An internal error has been detected!\n\n" + this.appName + " has created the following log file, which contains more detailed " + "information about the performed operations and the error. " + "Please send the file as attachment to " + this.supportAddress + " with a brief " + "description how to reproduce the problem.", "Thank you for helping us to improve " + this.appName + "!", this.supportAddress, ParentedMessageDialogs.empty());
    }
    
    /**
     * Opening the log file can throw IOException, which leaves no logger. The first line written
     * records the version passed as str.
     */
    public ApplicationLogger(final File file, final String appName, final String str, final String supportAddress) throws IOException {
        super();
        this.logWriter = ErrorLog.open(file);
        this.appName = appName;
        this.supportAddress = supportAddress;
        this.logWriter.log(appName + " version = " + str);
    }
    
    private static String outOfMemoryTitle() {
        return "Out Of Memory";
    }
}
