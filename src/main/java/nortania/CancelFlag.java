/*
 * Lets a running task be cancelled cooperatively: cancel() raises a flag, setActive() marks
 * whether the task is running and hands this flag to the owner (null when deactivated), and
 * checkCancelled() throws TaskCancelledException only while the flag is both active and cancelled.
 */
package nortania;

public final class CancelFlag
{
    private final Acceptor owner;
    
    private boolean active;
    private boolean cancelled;
    
    public CancelFlag(Acceptor owner)
    {
        Checks.checkNotNull(owner);
        this.owner = owner;
    }
    
    public final synchronized void cancel()
    {
        // The flag is never cleared, so a cancel made before setActive(true) still takes effect
        // once the flag is activated.
        cancelled = true;
    }
    
    public final synchronized void setActive(boolean set)
    {
        this.active = set;
        owner.accept(set ? this : null);
    }
    
    private synchronized boolean isCancelled()
    {
        return active && cancelled;
    }
    
    public final void checkCancelled() throws TaskCancelledException
    {
        if (isCancelled())
        {
            throw new TaskCancelledException();
        }
    }
    
}
