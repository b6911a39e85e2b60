/*
 * Accepts one message string per display call.
 */
package nortania;

public interface MessageSink {
    void display(String message);
}
