package nortania;

/**
 * Forwards progress to a sink and checks cancellation through a CancelFlag shared with sub-ranges.
 */
public final class CancellableProgressSink implements ProgressSink 
{
	private final CancelFlag queue;
	private final ProgressSink sink;

	static {
		new CancellableProgressSink( NullProgressSink.getInstance(),
			new CancelFlag( new Acceptor() {
				public void accept( final CancelFlag task ) {
				}
			} ) );
	}

	public static CancellableProgressSink create( final ProgressSink logger,
		final Acceptor listener )
	{
		final CancellableProgressSink b = new CancellableProgressSink( logger,
			new CancelFlag( listener ) );
		b.setBuffering( true );
		return b;
	}

	private CancellableProgressSink( final ProgressSink logger,
			final CancelFlag queue )
	{
		Checks.checkNotNull( logger );
		Checks.checkNotNull( queue );
		sink = logger;
		this.queue = queue;
	}

	public final void accept( final double progress ) {
		sink.accept( progress );
	}

	public final void display(final String option) {
		sink.display( option );
	}

	private void setBuffering( final boolean buffered )
	{
		queue.setActive( buffered );
	}

	/**
	 * Throws if the shared flag was cancelled; calls nothing on the sink.
	 */
	public final void flush() throws TaskCancelledException {
		queue.checkCancelled();
	}

	public final CancellableProgressSink subRange( final long offset, final long length )
	{
		// Sub-ranges share this cancel flag, so one cancel stops every range.
		return new CancellableProgressSink( RangeProgressSink.ofRange( sink, offset, length ),
				queue);
	}
}
