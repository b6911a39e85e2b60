/*
 * Mutable box with one public Node field, target, null until assigned.
 */
package nortania;

public final class Holder {
  public Node target;
}
