/*
 * Creates a new Persistable; SettingsRegistry registers one for each persisted type name.
 */
package nortania;

public interface ObjectFactory {

  Persistable create() throws WrappedException;

}
