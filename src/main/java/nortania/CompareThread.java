/*
 * Runs queued CancellableTasks one at a time, in order, on one low-priority thread that starts
 * when the class loads. enqueue can be called from any thread; it adds the task under the monitor
 * and wakes the worker.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class CompareThread extends ExceptionHandlingThread
{
    private static final CompareThread instance = new CompareThread();

    public static CompareThread getInstance()
    {
        return instance;
    }

    private final List pending = new ArrayList();

    private CompareThread()
    {
        super("Compare-Thread");
        // 1 is Thread.MIN_PRIORITY.
        setPriority(1);
        start();
    }

    public final synchronized void enqueue(CancellableTask task)
    {
        pending.add(task);
        notifyAll();
    }

    public final void execute()
    {
        do
        {
            CancellableTask task;
            try
            {
                synchronized(this)
                {
                    // The worker waits only while the queue is empty; an interrupt is swallowed
                    // and the loop checks again.
                    if(pending.isEmpty())
                        wait();
                }
            }
            catch(InterruptedException interruptedexception) { }
            synchronized(this)
            {
                // Checks again under the lock, because a wakeup can arrive with nothing queued;
                // continue returns to the endless loop.
                if(pending.isEmpty())
                    continue;
                task = (CancellableTask)pending.remove(0);
            }
            try
            {
                // A SyncException thrown by the task is dropped, so the worker goes on to the next
                // task.
                task.run();
            }
            catch(SyncException scanexception) { }
        } while(true);
    }

}
