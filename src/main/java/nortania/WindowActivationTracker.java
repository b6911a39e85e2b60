package nortania;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

/**
 * Singleton that records which window is active and reports changes to PropertyChangeListeners
 * after a delay. windowActivated and windowDeactivated update activeWindow and start a 500 ms
 * one-shot Swing timer. When the timer fires, it sends one "activatedWindow" event from the last
 * reported window to the current one, so changes made while the timer is pending share that single
 * event.
 */
public final class WindowActivationTracker {
   private static final LoggerFacade LOG = LoggerFactory.getLogger("q.activationManager");
   private static final WindowActivationTracker INSTANCE = new WindowActivationTracker();
   private final List listeners = new ArrayList();
   private final Timer timer = new Timer(500, new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
         WindowActivationTracker.fireChange(WindowActivationTracker.this);
      }
   });
   private Window lastActive;
   private Window activeWindow;

   public static WindowActivationTracker getInstance() {
      return INSTANCE;
   }

   private WindowActivationTracker() {
      this.timer.setRepeats(false);
   }

   public final void addPropertyChangeListener(PropertyChangeListener listener) {
      this.listeners.add(listener);
   }

   public final synchronized void windowActivated(Window window) {
      if (LOG.isEnabled()) {
         LOG.info((new StringBuffer()).append("Window ").append(DebugDump.dump(window)).append(" activated").toString());
      }

      this.setActiveWindow(window);
   }

   public final synchronized void windowDeactivated(Window window) {
      if (LOG.isEnabled()) {
         LOG.info((new StringBuffer()).append("Window ").append(DebugDump.dump(window)).append(" deactivated").toString());
      }

      // Deactivating a window that is no longer the active one changes nothing, so a late
      // deactivation cannot clear a newer activation.
      if (window == this.activeWindow) {
         this.setActiveWindow((Window)null);
      }

   }

   private void setActiveWindow(Window window) {
      this.activeWindow = window;
      this.timer.start();
   }

   private void fireActiveWindowChange() {
      // Listeners are called directly, so they get the event even when old and new are equal: if A
      // was last reported and is deactivated and then activated again before the timer fires, the
      // event carries old A and new A.
      PropertyChangeEvent event = new PropertyChangeEvent(this, "activatedWindow", this.lastActive, this.activeWindow);
      // lastActive is updated before the listeners run, so it already holds the reported window.
      this.lastActive = this.activeWindow;
      if (!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            PropertyChangeListener listener;
            (listener = (PropertyChangeListener)iterator.next()).propertyChange(event);
         }
      }

   }

   public static void fireChange(WindowActivationTracker tracker) {
      tracker.fireActiveWindowChange();
   }
}
