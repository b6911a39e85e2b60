/*
 * Column descriptor type with no members of its own.
 */
package nortania;

public interface PaneContext extends ColumnDescriptor {
}
