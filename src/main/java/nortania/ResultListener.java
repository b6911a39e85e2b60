package nortania;

public interface ResultListener {
	
	/**
	 * Called with each result event.
	 */
	void onResult(Event event);
}
