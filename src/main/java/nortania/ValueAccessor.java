/*
 * Declares a setter that takes an int index and a getter that returns the value as a String.
 */
package nortania;

public interface ValueAccessor {
    void setValue(int index);

    String getValue();
}
