package nortania;

import java.util.Collection;

/**
 * Generic access to a container of settings.
 */
public abstract class PrefsReader
{
  /**
   * A missing key is logged through logError and yields the default. A stored null also yields the
   * default, so the primitive getters never fail on null.
   */
  public final boolean getBoolean(String key, boolean defaultValue)
    throws WrappedException
  {
    Boolean v;

    try
    {
      v = readBoolean(key);
      if (v == null)
        return defaultValue;
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }

    return v.booleanValue();
  }

  public final int getInt(String key, int defaultValue)
    throws WrappedException
  {
    Integer v;

    try
    {
      v = readInteger(key);
      if (v == null)
        return defaultValue;
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }

    return v.intValue();
  }

  /**
   * Unlike getBoolean and getInt, a null read is returned as is here. The default applies only
   * when the key is missing. getString and getValue behave the same way.
   */
  public final Long getLong(String key, Long defaultValue)
    throws WrappedException
  {
    Long v;

    try
    {
      v = readLong(key);
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }

    return v;
  }

  public final String getString(String key, String defaultValue)
    throws WrappedException
  {
    String v;

    try
    {
      v = readString(key);
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }

    return v;
  }

  public final Persistable getValue(String key, Persistable defaultValue, Kind factory)
    throws WrappedException
  {
    try
    {
      return readValue(key, factory);
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }
  }

  /**
   * Reads a list of persistable objects from storage.
   * 
   * @param key
   *          the unique key to read from storage. If the key is not found, the default collection is
   *          returned unchanged.
   * @param factory
   *          a creator for persistable objects.
   * @param defaultValue
   *          a collection of default values to return for the key. Its elements are replaced
   *          with the loaded values.
   */
  public final Collection getCollection(String key, Collection defaultValue, PersistedValueKind factory)
    throws WrappedException
  {
    Collection source;

    // The default collection is filled in place and returned, so it cannot be null.
    if (defaultValue == null)
      throw new WrappedException("Collection for key '" + key + "' must not be null.");

    try
    {
      source = readCollection(key, factory);
    }
    catch (ElementNotFoundException e)
    {
      logError(e);
      return defaultValue;
    }

    // The collection is cleared before it is filled. A null read therefore leaves the caller's
    // collection empty rather than holding its defaults.
    defaultValue.clear();
    if (source != null)
    {
      try
      {
        // If the collection rejects elements, for example wrong types in a checked collection,
        // this surfaces as WrappedException.
        defaultValue.addAll(source);
      }
      catch (Exception e)
      {
        throw new WrappedException("Invalid type found for '" + key + "'.");
      }
    }
    return defaultValue;
  }

  /**
   * Only prints the message to standard error. Subclasses may override it to report missing keys
   * differently.
   */
  public void logError(ElementNotFoundException e)
    throws WrappedException
  {
    System.err.println(e.getMessage());
  }

  public abstract Boolean readBoolean(String key)
    throws WrappedException;

  public abstract Integer readInteger(String key)
    throws WrappedException;

  public abstract Long readLong(String key)
    throws WrappedException;

  public abstract String readString(String key)
    throws WrappedException;

  public abstract Persistable readValue(String key, Kind valueFactory)
    throws WrappedException;

  public abstract Collection readCollection(String key, PersistedValueKind elementFactory)
    throws WrappedException;

}
