package nortania;

import java.util.List;

/**
 * Operations a tree offers on ListTreeNode objects: listing children, finding or checking a node
 * by value, inserting a child at an index, attaching nodes and finding a value's index.
 */
public interface NodeTree {
    public List children(final ListTreeNode listTreeNode);
    
    public ListTreeNode nodeFor(final Object o);
    
    public boolean containsValue(final ListTreeNode listTreeNode, final Object o);
    
    public void insertChild(final ListTreeNode listTreeNode, final int n, final ListTreeNode listTreeNode2);
    
    public void attach(final ListTreeNode listTreeNode, final ListTreeNode listTreeNode2);
    
    public int indexOfValue(final ListTreeNode listTreeNode, final Object o);
}
