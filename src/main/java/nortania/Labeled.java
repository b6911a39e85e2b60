/*
 * Pairs a display label with an arbitrary value object.
 */
package nortania;

public interface Labeled {
    String getLabel();

    Object getValue();
}
