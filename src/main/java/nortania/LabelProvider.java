/*
 * Maps an integer id to a display name and a description.
 */
package nortania;

public interface LabelProvider {

  String getName(int id);

  String getDescription(int id);
}
