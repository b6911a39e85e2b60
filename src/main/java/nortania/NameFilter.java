/*
 * Decides whether a relative path is accepted.
 */
package nortania;

public interface NameFilter {

	boolean accepts(String relativePath);
}
