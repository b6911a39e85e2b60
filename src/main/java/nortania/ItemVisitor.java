/*
 * Callback interface that receives items one at a time through accept.
 */
package nortania;

public interface ItemVisitor {
  void accept(Item item);
}
