/*
 * Declares one isActive query for objects with an on/off state.
 */
package nortania;

public interface Toggleable
{
	boolean isActive();
}
