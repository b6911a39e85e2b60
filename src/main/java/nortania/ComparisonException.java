/*
 * SyncException subtype with no state of its own, so comparison failures can be caught separately.
 */
package nortania;

public final class ComparisonException extends SyncException {
}
