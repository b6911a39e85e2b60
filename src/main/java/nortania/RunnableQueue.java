/*
 * A FIFO of runnables served one at a time to a WorkerThread started by the constructor. take
 * hands out the next runnable and marks it current. finishCurrent must be called before the next
 * take, since pollNext throws while a runnable is current.
 */
package nortania;

import java.util.LinkedList;
import java.util.List;

public final class RunnableQueue
{
	private static final LoggerFacade log = LoggerFactory.getLogger("q.runnableQueue");

	private final List pending = new LinkedList();

	private final WorkerThread thread;

	private final Marker owner;

	private Runnable current;

	private boolean closed;

	private int counter;

	public RunnableQueue()
	{
		this(null);
	}

	private RunnableQueue(Marker owner)
	{
		this.owner = owner;
		thread = new WorkerThread(this);
		thread.start();
	}

	public final Runnable take()
	{
		Runnable runnable;
		synchronized (this)
		{
			runnable = pollNext();
		}
		if (runnable == null)
		{
			synchronized (this)
			{
				// Waits on this monitor until enqueue's notifyAll; a wake-up with closed set
				// returns null.
				for (runnable = pollNext(); runnable == null; runnable = pollNext())
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{
						throw new UncheckedException(e);
					}
					if (closed)
					{
						return null;
					}
				}
				return runnable;
			}
		}
		return runnable;
	}

	public final void enqueue(Runnable runnable)
	{
		Checks.checkNotNull(runnable);
		Checks.checkState(!closed);
		// counter only rises in finishCurrent, so the logged number is how many runnables have
		// finished, not this one's place in the queue.
		log.info(new StringBuffer().append("Adding runnable ").append(counter).append(" ").append(runnable).append(".")
			.toString());
		synchronized (this)
		{
			pending.add(pending.size(), runnable);
			notifyAll();
		}
	}

	public final void finishCurrent()
	{
		synchronized (this)
		{
			current = null;
			counter++;
		}
	}

	private Runnable pollNext()
	{
		if (current != null)
		{
			throw new UncheckedException("method must only be called when no runnable is executed");
		}
		if (pending.size() == 0)
		{
			return null;
		}
		current = (Runnable) pending.remove(0);
		return current;
	}
}
