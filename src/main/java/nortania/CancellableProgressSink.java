/*
 * Wraps a ProgressSink so that progress values and display text pass straight through, while flush
 * asks a shared CancelFlag whether to stop and may throw TaskCancelledException. The create
 * factory builds the flag from a listener and sets it active. subRange wraps a RangeProgressSink
 * over the same underlying sink and reuses the same flag object.
 */
package nortania;

public final class CancellableProgressSink implements ProgressSink 
{
	private final CancelFlag cancelFlag;
	private final ProgressSink sink;

	static {
		new CancellableProgressSink( NullProgressSink.getInstance(),
			new CancelFlag( new Acceptor() {
				public void accept( final CancelFlag task ) {
				}
			} ) );
	}

	public static CancellableProgressSink create( final ProgressSink progressSink,
		final Acceptor listener )
	{
		final CancellableProgressSink b = new CancellableProgressSink( progressSink,
			new CancelFlag( listener ) );
		b.setBuffering( true );
		return b;
	}

	private CancellableProgressSink( final ProgressSink progressSink,
			final CancelFlag cancelFlag )
	{
		Checks.checkNotNull( progressSink );
		Checks.checkNotNull( cancelFlag );
		sink = progressSink;
		this.cancelFlag = cancelFlag;
	}

	public final void accept( final double progress ) {
		sink.accept( progress );
	}

	public final void display(final String option) {
		sink.display( option );
	}

	private void setBuffering( final boolean buffered )
	{
		cancelFlag.setActive( buffered );
	}

	public final void flush() throws TaskCancelledException {
		cancelFlag.checkCancelled();
	}

	public final CancellableProgressSink subRange( final long offset, final long length )
	{
		// The flag reference is reused, not rebuilt, so a sub-range sink and its parent share one
		// cancellation state.
		return new CancellableProgressSink( RangeProgressSink.ofRange( sink, offset, length ),
				cancelFlag);
	}
}
