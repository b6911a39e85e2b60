/*
 * A Toggleable whose isActive answers true on every call, unconditionally.
 */
package nortania;

public final class AlwaysActive implements Toggleable {
   public final boolean isActive() {
      return true;
   }
}
