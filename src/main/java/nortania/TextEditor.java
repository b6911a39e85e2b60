/*
 * A Swing text area over a DiffDocument that tells its registered ViewListeners, itself included,
 * whenever a different document is installed. Notifications are queued on the event thread, and
 * the editor's own refresh only repaints. The highlighter field stays null until initHighlighter
 * is called.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

public final class TextEditor extends JTextArea implements ViewListener {
  public UndoManager highlighter;
  private final List listeners;

  public TextEditor(SettingsBean options) {
    super(new EditorDocument());
    this.listeners = new ArrayList<>();
    // Registering itself first means every document switch also repaints this editor.
    this.listeners.add(this);
    setEditable(true);
    setFont(ComponentUtils.getDefaultFont().deriveFont(11.0f));
    TextAreaUI textAreaUI = new TextAreaUI(options);
    setUI(textAreaUI);
    invalidate();
    ComponentRegistry.install(this);
  }

  public void refresh() {
    repaint();
  }

  public void setDocument(Document document) {
    Document oldDocument = getDocument();
    if (document instanceof DiffDocument) {
      DiffDocument textDocument = (DiffDocument) document;
      // resetUndo runs on the incoming DiffDocument before Swing installs it, and the caret is
      // then moved to the start.
      textDocument.resetUndo();
    }
    super.setDocument(document);
    setCaretPosition(0);
    // Setting the same document again still resets undo and the caret but sends no notification.
    if (oldDocument != document) {
      notifyListeners();
    }
  }

  public DiffDocument getTextDocument() {
    return (DiffDocument) getDocument();
  }

  public void addListener(ViewListener viewListener) {
    listeners.add(viewListener);
  }

  public void notifyListeners() {
    // The super constructor sets the document before the listener list exists.
    if (listeners == null) {
      return;
    }
    // invokeLater defers the refresh calls until after the current event, so listeners run once
    // the new document is fully installed.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        List listeners2;
        for (Iterator iterator = (listeners2 = TextEditor.this.listeners).iterator(); iterator.hasNext();) {
          ViewListener viewListener2;
          (viewListener2 = (ViewListener) iterator.next()).refresh();
        }
      }
    });
  }

  public void initHighlighter() {
    this.highlighter = UndoManager.create(this);
  }

}
