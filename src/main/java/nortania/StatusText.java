package nortania;

/**
 * Fixed texts for the status display and the stop action.
 */
public final class StatusText {

    /**
     * Fixed English text shown when no action is running.
     */
    public static String readyText() {
        return "Ready";
    }

    public static String stopText() {
        return "Stop";
    }

    public static String stopCurrentActionText() {
        return "Stop current action";
    }
}
