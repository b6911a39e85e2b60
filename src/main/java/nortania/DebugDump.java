/*
 * Debugging helpers that turn objects into readable strings. dump writes a plain object as its
 * class name, identity tag, a colon and toString. It recurses into arrays, one indented line per
 * element. identityTag builds "@" followed by the upper-case hex identity hash.
 */
package nortania;

import java.lang.reflect.Array;

public final class DebugDump
{
  public static boolean isProduction()
  {
    // the class object is looked up once and cached
    Class clazz = debugClass;
    if (clazz == null) {
      clazz = new DebugDump[0].getClass().getComponentType();
      debugClass = clazz;
    }
    // Checks whether the cached class's name ends with the debug-class suffix; any other name
    // counts as production.
    return !clazz.getName().endsWith(".QDebugUtils" );
  }

  public static Class debugClass;

  public static synchronized String dump( Object value )
  {
    if (value == null) {
      return "null";
    }
    if( !value.getClass().isArray() ) {
      StringBuffer b = new StringBuffer();
      b.append(value.getClass().getName());
      b.append(identityTag(value));
      b.append(':');
      b.append(value.toString());
      return b.toString();
    }
    StringBuffer buffer = new StringBuffer();
    buffer.append("[\n");
    int length = Array.getLength(value);
    for( int i = 0; i < length; i++ ) {
      buffer.append("  ");
      buffer.append(dump(Array.get(value, i)));
      buffer.append("\n");
    }
    buffer.append(']');
    return buffer.toString();
  }

  public static String identityTag(Object value)
  {
    StringBuffer b = new StringBuffer();
    b.append("@");
    int i = System.identityHashCode(value);
    b.append(Integer.toHexString(i).toUpperCase());
    return b.toString();
  }
}
