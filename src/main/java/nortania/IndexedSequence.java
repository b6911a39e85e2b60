package nortania;

/**
 * Adds indexed element access to the two sequences of DiffSource.
 */
public interface IndexedSequence extends DiffSource
{
	/**
	 * Returns the element at the given index of the left sequence.
	 */
	Object getLeftElement(int x) throws SyncException;

	/**
	 * Returns the element at the given index of the right sequence.
	 */
	Object getRightElement(int y) throws SyncException;

}
