/*
 * Subtype of ComponentProvider that adds no methods of its own.
 */
package nortania;

public interface ComponentHolder extends ComponentProvider {
}
