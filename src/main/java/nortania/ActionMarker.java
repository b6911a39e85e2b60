/*
 * Declares a marker type that inherits every member of ChangeFilter and adds none.
 */
package nortania;

public interface ActionMarker
  extends ChangeFilter
{
}
