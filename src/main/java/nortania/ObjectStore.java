/*
 * Keeps named settings values in a map and returns them type-checked. getObject throws
 * ElementNotFoundException for an absent key, and WrappedException when the stored value is not an
 * instance of the requested class. The typed put and get methods are thin wrappers over put and
 * getObject.
 */
package nortania;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class ObjectStore extends SettingsObject {
  private final Map values = new HashMap();
  
  public ObjectStore() {
  }
  
  /**
   * Empty and final, so subclasses cannot react to missing elements through this method.
   */
  public final void onError(ElementNotFoundException e) {
  }

  public final Object getObject(String key, Class klass) throws WrappedException {
    // Uses containsKey rather than a null test, so a key stored with a null value counts as
    // present and returns null instead of failing.
    if (!values.containsKey(key)) {
      throw new ElementNotFoundException("No element found for key '" + key + "'.");
    }
    
    Object result = values.get(key);
    if (result != null && !klass.isInstance(result)) {
      throw new WrappedException("Object for key '" + key + "' of class '" + klass.getName() + "' expected, but class '" + result.getClass() + "' found.");
    }
      
    return result;
  }
  
  /**
   * A later put with the same key replaces the earlier value; null values are kept as entries.
   */
  public final void put(String key, Object value) {
    values.put(key, value);
  }
  
  public final Collection getValues() {
    return values.values();
  }
  
  public final Boolean getBoolean(String key) throws WrappedException {
    // This cast cannot fail, because getObject has already checked the class and null casts to any
    // type.
    return (Boolean)getObject(key, Boolean.class);
  }
  
  public final Integer getInteger(String key) throws WrappedException {
    return (Integer)getObject(key, Integer.class);
  }
  
  public final Long getLong(String key) throws WrappedException {
    return (Long)getObject(key, Long.class);
  }
  
  public final String getString(String key) throws WrappedException {
    return (String)getObject(key, String.class);
  }

  public final void putBoolean(String key, Boolean value) {
    this.put(key, value);
  }
  
  public final void putInteger(String key, Integer value) {
    this.put(key, value);
  }
  
  public final void putLong(String key, Long value) {
    this.put(key, value);
  }
  
  public final void putString(String key, String value) {
    this.put(key, value);
  }
}
