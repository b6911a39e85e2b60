/*
 * Builds the BlockNode that stands for a single TextLine.
 */
package nortania;

public interface LineBlockProvider {
    BlockNode createNode(TextLine item);
}
