/*
 * Declares an abstract SelectionAction subtype that adds no members.
 */
package nortania;

public abstract class BaseAction2 extends SelectionAction {
}
