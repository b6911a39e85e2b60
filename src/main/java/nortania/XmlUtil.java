/*
 * Helpers for reading Node trees. getAttribute requires that an attribute exists, and findChildren
 * collects direct children by exact name. findChild builds on findChildren to demand exactly one
 * match; any failure throws ProcessException.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static functions that help reading XML nodes.
 *
 */
public final class XmlUtil {
   public static String getAttribute(final Node node, final String name) throws ProcessException {
      String value = node.getAttribute(name);
      if (value == null) {
         throw new ProcessException("Found no attribute with name '" + name + "'.");
      }

      return value;
   }

   public static List findChildren(final Node node, final String name) {
      List ret = new ArrayList();

      final Iterator childIterator = node.childIterator();
      while (childIterator.hasNext()) {
         Node childNode = (Node) childIterator.next();
         // Only direct children match, compared case-sensitively; the list keeps iteration order
         // and is empty when nothing matches.
         if (childNode.getName().equals(name)) {
            ret.add(childNode);
         }
      }
      return ret;
   }

   public static Node findChild(final Node node, final String name) throws ProcessException {
      List correspondingNodes = findChildren(node, name);
      int count = correspondingNodes.size();

      // Zero matches and several matches both throw; for example, a node with two "item" children
      // fails findChild(node, "item").
      if (count != 1) {
         throw new ProcessException("Expected exactly one element with name '" + name + "'.");
      }

      return (Node) correspondingNodes.get(0);
   }
}
