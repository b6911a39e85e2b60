/*
 * Declares two no-argument callbacks, onConfirm and onCancel, neither returning a value.
 */
package nortania;

public interface WindowBusyListener {


	public void onConfirm();
	public void onCancel();


}
