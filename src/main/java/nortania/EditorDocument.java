/*
 * Builds a DiffDocument with plain colors, no-op undo support, and a new buffer pool and item
 * factory.
 */
package nortania;

public final class EditorDocument extends DiffDocument {
  public EditorDocument() {
    super(new PlainDocumentColorProvider(), NoOpUndoSupport.getInstance(), new CharBufferPool(), new ItemFactory());
  }
}
