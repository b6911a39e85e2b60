/*
 * Single-method interface that supplies a NamedKey model.
 */
package nortania;

public interface ModelSource {
	public NamedKey getModel();
}
