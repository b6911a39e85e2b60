/*
 * Iterator over a collection that also acts as a ProgressSink, scaling progress within the current
 * item into progress over the whole collection and passing it, along with status text, to the
 * wrapped sink. Each next() moves to the following item and reports zero progress for it.
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;

public final class ProgressIterator implements ProgressSink, Iterator
{
    private final Iterator iterator;
    private final ProgressSink listener;
    private final int total;
    /**
     * Starts at -1 so the first next() makes it 0.
     */
    private int index = -1;
    
    public ProgressIterator(Collection col, ProgressSink listener)
    {
        Checks.checkNotNull(col);
        Checks.checkNotNull(listener);

        this.iterator = col.iterator();
        this.total = col.size();
        this.listener = listener;
    }
    
    public final boolean hasNext()
    {
        return iterator.hasNext();
    }
    
    public final Object next()
    {
        index++;
        accept(0.0);
        return iterator.next();
    }
    
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }
    
    public final void display(String status)
    {
        listener.display(status);
    }
    
    public final void accept(double progress)
    {
        Checks.checkRange(0.0, progress, 1.0);
        // Item index plus fraction over the total: with 4 items, progress 0.5 on the third (index
        // 2) reports 2.5 / 4 = 0.625.
        listener.accept((index + progress) / total);
    }
    
}
