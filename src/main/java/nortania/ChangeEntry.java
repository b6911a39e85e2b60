package nortania;

/**
 * A change passed to ChangeHandlers: the changed model (e.g. a BooleanModel) or an event
 * describing the change.
 */
public interface ChangeEntry {
}
