/*
 * Declares one reset operation; what it resets is up to implementers.
 */
package nortania;

public interface Resettable
{
	void reset();
}
