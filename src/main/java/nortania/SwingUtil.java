package nortania;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Contains a few frequently used functions around {@link javax.swing}.
 */
public final class SwingUtil {
    /**
     * Runs the given <code>runnable</code> on the Event Dispatch Thread.
     * @param runnable the runnable
     */
    public static void runOnEdt(Runnable runnable) {
        // Runs inline on the EDT, because SwingUtilities.invokeAndWait throws an Error when called
        // from the EDT.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            invokeAndWaitOnEdt(runnable);
        }
    }

    /**
     * Sleeps for the given numbers of <code>seconds</code>.
     * @param seconds the seconds
     */
    public static void sleepSeconds(double seconds) {
        try {
            // Fractional seconds are rounded to whole milliseconds, so 1.5 becomes 1500. An
            // interrupt only ends the sleep early.
            Thread.sleep(MathUtil.roundToInt(seconds * 1000));
        } catch (InterruptedException e) {
            /* ignore */
        }
    }

    /**
     * Checks that we are on the event dispatch thread.
     */
    public static void checkEdt() {
        if (!SwingUtilities.isEventDispatchThread()) {
            Checks.failWithBug("Current thread isn't the event dispatch thread!");
        }
    }

    /**
     * If <code>component</code> is a child of a visible window, checks that
     * the current thread is the event dispatch thread.
     * @param component the component whose ancestor window is checked
     */
    public static void checkAncestorVisible(JComponent component) {
        Checks.checkNotNull(component);
        checkVisible(SwingUtilities.getWindowAncestor(component));
    }

    /**
     * If <code>window</code> (if any) is visible, checks that the current
     * thread is the event dispatch thread.
     * @param window the window to check
     */
    public static void checkVisible(Window window) {
        // Other threads may call while there is no window or it is not visible.
        if (window == null || !window.isVisible()) {
            return;
        }
        checkEdt();
    }

    /**
     * Like {@link SwingUtilities#invokeAndWait(Runnable)}, but does
     * not cause checked exceptions.
     * @param runnable the runnable to run
     */
    public static void invokeAndWaitOnEdt(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException ex) {
            // After an interrupt the method returns without knowing whether the runnable ran.
            Checks.logException(ex);
        } catch (InvocationTargetException ex) {
            // An OutOfMemoryError from the runnable is rethrown. Any other failure inside it is
            // only logged, so the caller does not see it.
            if (ex.getCause() instanceof OutOfMemoryError) {
                throw (OutOfMemoryError) ex.getCause();
            }
            Checks.logException(ex);
        }
    }
}
