/*
 * Persistable subtype with no members of its own, marking settings types.
 */
package nortania;

public interface PersistentSettings extends Persistable {}
