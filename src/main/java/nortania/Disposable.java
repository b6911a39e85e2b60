/*
 * Declares one no-argument dispose method for implementers to provide.
 */
package nortania;

public interface Disposable {
	public void dispose();
}
