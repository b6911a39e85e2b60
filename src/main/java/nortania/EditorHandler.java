package nortania;

/**
 *  Callback for handling an text editor.
 */


public interface EditorHandler {


	/**
	 *  Called to handle the actual editor.
	 */
	public void handleEditor(EditorComponent editor);


}
