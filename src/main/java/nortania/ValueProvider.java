/*
 * Supplies a string on demand; VariableExpander calls it at expansion time.
 */
package nortania;

public interface ValueProvider {
    String provide();
}
