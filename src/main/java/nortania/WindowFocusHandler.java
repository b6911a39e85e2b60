package nortania;

import java.util.Iterator;

/**
 * Handles window activation on the event dispatch thread. Each call to activate makes every pane's
 * text area notify its listeners, and only the first call also restores focus. Restoring selects
 * the first enabled pane and focuses its text area, and if the document has lines it moves to the
 * first difference.
 */
public final class WindowFocusHandler {
   private final ContextProvider tabs;
   private boolean firstTime = true;

   public WindowFocusHandler(ContextProvider tabs) {
      this.tabs = tabs;
   }

   public final void activate() {
      SwingUtil.checkEdt();
      Iterator iterator = this.tabs.getPanes().iterator3();

      while(iterator.hasNext()) {
         CaretViewport viewport;
         (viewport = (CaretViewport)iterator.next()).textArea.notifyListeners();
      }

      if (this.firstTime) {
         this.firstTime = false;
         restoreFocus(this.tabs);
      }
   }

   private static void restoreFocus(ContextProvider context) {
      Checks.checkNotNull(context);
      context.getPanes().selectFirstEnabled();
      CaretViewport focused;
      if ((focused = context.getPanes().getFocusedItem()) != null) {
         focused.textArea.requestFocusInWindow();
      }

      TextEditor editor;
      if ((editor = context.getPanes().getFocusedComponent()) != null) {
         DiffDocument document;
         // An empty document has no difference to show, so focus stays where it was just put.
         if ((document = editor.getTextDocument()).content.getChildCount() == 0) {
            return;
         }

         ColumnPair change;
         if ((change = DiffNavigator.firstDifference(document)) != null) {
            ViewFocusHelper.applyAndFocus(context, change);
         }
      }

   }
}
