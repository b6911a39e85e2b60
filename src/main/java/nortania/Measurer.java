package nortania;

/**
 * Computes an int value for an AvlNode.
 */
public interface Measurer {
    int measure(final AvlNode node);
}
