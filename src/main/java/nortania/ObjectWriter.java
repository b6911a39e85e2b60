/*
 * Serializes Persistable objects into a tree of XmlElement nodes whose root ends up in
 * document.target. Each write call builds one element that carries a name, a type and either a
 * value or an id. addElement hangs that element under the element on top of elementStack, or makes
 * it the root when there is no parent. Collections and whole objects push their own element while
 * their items or fields are written, so nested writes become children, and pop it afterwards. Type
 * names, ids and references come from the ObjectReferences given to the constructor, and null
 * values are marked with the type "_NULL_".
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;

public final class ObjectWriter implements SettingsValueWriter {
  /**
   * The top entry is the element that receives new children; entries exist only while a collection
   * body or an object body is being written.
   */
  private final HistoryStack elementStack = new HistoryStack();
  private final ObjectReferences serializer;
  /**
   * Takes the first element added while no parent is on the stack; a second such element throws
   * IllegalStateException, so each writer yields one root.
   */
  public final Holder document = new Holder();

  public ObjectWriter( ObjectReferences serializer ) {
    this.serializer = serializer;
  }

  /**
   * The two CompareStatusFilter kinds are translated to OBJECT and REFERENCE so that writeTyped
   * can dispatch each item; other kinds pass through unchanged.
   */
  public final void writeCollection( String name, Collection values, PersistedValueKind kind ) throws WrappedException {
    PersistedValueKind realKind = kind;
    if( kind == CompareStatusFilter.FIRST_KIND ) {
      realKind = PersistedValueKind.OBJECT;
    } else if( kind == CompareStatusFilter.SECOND_KIND ) {
      realKind = PersistedValueKind.REFERENCE;
    }
    writeCollectionBody( name, values, realKind );
  }

  /**
   * FIRST_KIND writes the whole object with its fields nested inside it, and SECOND_KIND writes
   * only a reference element; any other kind is logged and nothing is added.
   */
  public final void writeObject( String name, Persistable object, Kind kind ) throws WrappedException {
    if( kind == CompareStatusFilter.FIRST_KIND ) {
      writeObjectElement( name, object );
    } else if( kind == CompareStatusFilter.SECOND_KIND ) {
      writeReference( name, object );
    } else {
      Log.error( "Don't know '" + kind + "'." );
    }
  }

  public final void writeBooleanObject( String name, Boolean value ) {
    writeBoolean( name, value );
  }

  public final void writeIntegerObject( String name, Integer value ) {
    writeInt( name, value );
  }

  public final void writeLongObject( String name, Long value ) {
    writeLong( name, value );
  }

  public final void writeBoolean( String name, Boolean value ) {
    writeElement( name, value, "boolean" );
  }

  public final void writeBoolean( String name, boolean value ) {
    writeElement( name, String.valueOf( value ), "boolean" );
  }

  private void writeByte( String name, Byte value ) {
    writeElement( name, value, "byte" );
  }

  private void writeChar( String name, Character value ) {
    writeElement( name, value, "char" );
  }

  private void writeDouble( String name, Double value ) {
    writeElement( name, value, "double" );
  }

  private void writeFloat( String name, Float value ) {
    writeElement( name, value, "float" );
  }

  public final void writeInt( String name, Integer value ) {
    writeElement( name, value, "int" );
  }

  public final void writeInt( String name, int value ) {
    writeElement( name, Integer.toString( value ), "int" );
  }

  public final void writeLong( String name, Long value ) {
    writeElement( name, value, "long" );
  }

  private void writeShort( String name, Short value ) {
    writeElement( name, value, "short" );
  }

  /**
   * Only non-null strings are escaped; a null reaches writeElement and becomes a "_NULL_" element.
   */
  public final void writeString( String name, String value ) {
    String convertedValue = value;
    if( convertedValue != null ) {
      convertedValue = PropertiesEscaper.escape( convertedValue, false );
    }
    writeElement( name, convertedValue, "String" );
  }

  /**
   * Collection items are written with an empty name and cast to the class that matches kind, so an
   * item of a different class fails with ClassCastException; an unlisted kind throws
   * IllegalArgumentException.
   */
  private void writeTyped( Object object, PersistedValueKind kind ) throws WrappedException {
    if( kind == PersistedValueKind.BOOLEAN ) {
      writeBoolean( "", ( Boolean )object );
    } else if( kind == PersistedValueKind.BYTE ) {
      writeByte( "", ( Byte )object );
    } else if( kind == PersistedValueKind.CHAR ) {
      writeChar( "", ( Character )object );
    } else if( kind == PersistedValueKind.DOUBLE ) {
      writeDouble( "", ( Double )object );
    } else if( kind == PersistedValueKind.FLOAT ) {
      writeFloat( "", ( Float )object );
    } else if( kind == PersistedValueKind.INT ) {
      writeInt( "", ( Integer )object );
    } else if( kind == PersistedValueKind.LONG ) {
      writeLong( "", ( Long )object );
    } else if( kind == PersistedValueKind.OBJECT ) {
      writeObject( "", ( Persistable )object, PersistedValueKind.OBJECT );
    } else if( kind == PersistedValueKind.REFERENCE ) {
      writeObject( "", ( Persistable )object, PersistedValueKind.REFERENCE );
    } else if( kind == PersistedValueKind.SHORT ) {
      writeShort( "", ( Short )object );
    } else if( kind == PersistedValueKind.STRING ) {
      writeString( "", ( String )object );
    } else {
      throw new IllegalArgumentException( "Don't know how to handle " + kind + "!" );
    }
  }

  /**
   * A null value yields an empty value and the type "_NULL_" in place of the given type;
   * writeInt("size", (Integer)null) gives name "size", value "" and type "_NULL_".
   */
  private void writeElement( String name, Object value, String type ) {
    String actualValue = "";
    String actualType = type;
    if( value != null ) {
      actualValue = value.toString();
    } else {
      actualType = "_NULL_";
    }
    PropertyElement element = new PropertyElement();
    element.setName( name );
    element.value = actualValue;
    element.setType( actualType );
    addElement( element );
  }

  private void addElement( XmlElement element ) {
    XmlElement parent = elementStack.peek();
    if( parent != null ) {
      parent.addChild( element );
    } else {
      if( document.target != null ) {
        throw new IllegalStateException( "rootElement already set" );
      }
      document.target = element;
    }
  }

  private String nameOf( Persistable object ) throws WrappedException {
    String result;
    if( object == null ) {
      result = "_NULL_";
    } else {
      result = serializer.nameString( object );
    }
    return result;
  }

  /**
   * A null object gives an empty ref, while an object the serializer returns no ref for gives
   * "_NULL_", which keeps the two cases apart; idOf below follows the same rule.
   */
  private String refOf( Persistable object ) throws WrappedException {
    String result;
    if( object == null ) {
      result = "";
    } else {
      String helper = serializer.refString( object );
      if( helper == null ) {
        result = "_NULL_";
      } else {
        result = helper;
      }
    }
    return result;
  }

  private String idOf( Persistable object ) throws WrappedException {
    String result;
    if( object == null ) {
      result = "";
    } else {
      String helper = serializer.idString( object );
      if( helper == null ) {
        result = "_NULL_";
      } else {
        result = helper;
      }
    }
    return result;
  }

  /**
   * The collection element is added before its items, so it keeps its place among its siblings; a
   * null collection still appears, typed "_NULL_" and with no children. The pop in finally keeps
   * the stack balanced if an item write throws.
   */
  private void writeCollectionBody( String name, Collection values, PersistedValueKind kind ) throws WrappedException {
    String type = "_NULL_";
    if( values != null ) {
      type = kind.toString();
    }
    CollectionElement element = new CollectionElement();
    element.setName( name );
    element.setType( type );
    addElement( element );
    if( values == null ) {
      return;
    }
    elementStack.push( element );
    try {
      for( Iterator iterator = values.iterator(); iterator.hasNext(); ) {
        Object value = iterator.next();
        writeTyped( value, kind );
      }
    } finally {
      elementStack.pop();
    }
  }

  /**
   * Only the type and the ref are recorded; the referenced object's fields are not written here.
   */
  private void writeReference( String name, Persistable value ) throws WrappedException {
    String type = nameOf( value );
    String ref = refOf( value );
    RefElement refElement = new RefElement();
    refElement.setName( name );
    refElement.setType( type );
    refElement.id = ref;
    addElement( refElement );
  }

  private void writeObjectElement( String name, Persistable value ) throws WrappedException {
    String type = nameOf( value );
    String id = idOf( value );
    ObjectElement objectElement = new ObjectElement();
    objectElement.setName( name );
    objectElement.setType( type );
    objectElement.id = id;
    addElement( objectElement );
    if( value == null ) {
      return;
    }
    elementStack.push( objectElement );
    try {
      // The object writes its own fields back through this writer, and they land as children of
      // objectElement because it is on top of the stack.
      value.writeTo( this );
    } finally {
      elementStack.pop();
    }
  }
}
