/*
 * Empty marker type required by the public TitleComparator and WindowItem constructors.
 */
package nortania;

public final class WindowMenuAccess {
}
