package nortania;

/**
 * Told to refresh itself when a text editor it watches changes (see TextEditor.notifyListeners).
 */
public interface ViewListener
{
    void refresh();
}
