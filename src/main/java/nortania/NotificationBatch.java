/*
 * Forwards change notifications to listeners, telling them whether a batch is open, and counts
 * nested begin and end calls so that batchEnded fires only when the outermost batch closes. Every
 * method synchronizes on the instance, so listeners run while its lock is held.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Notifies registered listeners about changes; the end of a batch is only
 * reported once all nested batches have ended.
 */
public final class NotificationBatch {
   private final List listeners = new ArrayList();
   private int depth;

   public NotificationBatch() {
   }

   public final synchronized void addListener(TextChangeListener l) {
      this.listeners.add(l);
   }

   public final synchronized void beginBatch() {
      depth += 1;
   }

   public final synchronized void endBatch() {
      // An endBatch with no matching beginBatch takes depth below zero and fails the state check.
      depth -= 1;
      Checks.checkState(depth >= 0);
      if (depth == 0) {
         for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            TextChangeListener listener = (TextChangeListener) iter.next();
            listener.batchEnded();
         }
      }
   }

   public final synchronized void notifyChange(FileCompareItem changed, boolean isForward) {

      for (Iterator iter = listeners.iterator(); iter.hasNext();) {
         TextChangeListener listener = (TextChangeListener) iter.next();
         // For example, this flag is true after one beginBatch and false again once every batch
         // has ended.
         listener.changed(changed, isForward, depth > 0);
      }
   }

}
