/*
 * Single-method callback, onChanged, that takes no arguments and returns nothing.
 */
package nortania;

public interface ChangeListener2 {
	void onChanged();
}
