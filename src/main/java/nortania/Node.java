package nortania;

import java.util.Iterator;
import java.util.List;

/**
 * A named tree node with string attributes and children addressed by name.
 */
public interface Node {

  /**
   * 
   * @return the node name.
   */
  String getName();

  /**
   * Adds a child to this node.
   * 
   * @param child the child to add
   */
  void addChild(Node child);

  /**
   * Returns the child with the specified name. 
   * 
   * @param name the name
   * @return the child node.
   */
  Node getChild(String name);
  
  /**
   * An iterator of the children of this node.
   * 
   * @return an iterator of Node elements.
   */
  Iterator childIterator();

  /**
   * Indicates whether this node is a leaf.
   * 
   * @return <code>true</code> if the node is a leaf.
   */
  boolean isLeaf();

  void setAttribute(String name, String value);
  
  String getAttribute(String name);
  
  /**
   * Returns the children of this node as a {@link List}.
   * 
   * @return list of children.
   */
  List getChildren();

  /**
   * Removes the child with the given name.
   */
  void removeChild(String name);
  
  /**
   * Returns the node's path within its tree.
   */
  String getPath();
}
