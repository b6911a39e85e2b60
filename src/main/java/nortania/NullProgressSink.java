/*
 * Shared do-nothing ProgressSink: getInstance returns one static instance whose accept and display
 * discard their arguments.
 */
package nortania;

/**
 * Progress sink that ignores all progress reports.
 */
public final class NullProgressSink implements ProgressSink {
    private static ProgressSink instance = new NullProgressSink();

    public static ProgressSink getInstance() {
        return instance;
    }

    public void accept(final double value) {
    }

    public void display(final String text) {
    }
}
