/*
 * A tree node with a fixed, non-null name, optional child nodes and accumulated text. The child
 * list and the text buffer are each created on first use. Looking up a child scans the list in
 * order and returns the first name match. getText returns the buffer trimmed, and reports blank or
 * absent text as null.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class NamedNode
  implements Node
{
  public String name;
  private List children;
  private StringBuffer text;

  public NamedNode( final String name ) {
    if( name == null ) {
      throw new NullPointerException();
    }
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }

  /**
   * True once addChild has run, since it is the only place the list is created; children are never
   * removed.
   */
  public final boolean hasChildren() {
    return this.children != null;
  }

  public final void addChild( final Node node ) {
    if( node == null ) {
      throw new NullPointerException();
    }
    if( this.children == null ) {
      this.children = new ArrayList();
    }
    this.children.add( node );
  }

  public final void appendText( final String data ) {
    if( this.text == null ) {
      this.text = new StringBuffer();
    }
    // Text pieces are joined exactly as given, and trimming happens only when getText reads them.
    this.text.append( data );
  }

  /**
   * Children are searched in insertion order, so when names repeat, the earliest child wins.
   */
  public final Node getChild( final String name ) {
    if( this.children == null ) {
      return null;
    }
    for( Iterator it = this.children.iterator();
         it.hasNext(); )
    {
      Node node = ( Node )it.next();
      if( node.getName().equals( name ) ) {
        return node;
      }
    }
    return null;
  }

  public final Iterator childIterator() {
    if( this.children == null ) {
      return Collections.EMPTY_LIST.iterator();
    }
    return this.children.iterator();
  }

  public final String getText() {
    if( this.text == null ) {
      return null;
    }
    String path = this.text.toString().trim();
    // For example, "  a b \n" gives "a b", and "   " gives null.
    return path.length() > 0
      ? path
      : null;
  }

}
