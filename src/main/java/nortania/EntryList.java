/*
 * Holds entries with the most recent first, one per id as long as only push adds them. fillStatus
 * reports an id's position as a fraction, and compare uses the entries in order to rank two rows.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntryList
{
    private final List items = new ArrayList();

    public final void setItems(List list)
    {
        items.clear();
        items.addAll(list);
    }

    /**
     * True only when the list is non-empty, the front entry has id i, and that entry is not
     * flagged.
     */
    public final boolean isLatest(int i)
    {
        if(items.size() == 0)
            return false;
        Entry first;
        if((first = (Entry)items.get(0)).id != i)
            return false;
        if(!first.flagged)
            return true;
        else
            return false;
    }

    /**
     * Removes the first entry with the same id, if any, then puts the new entry at the front.
     */
    public final void push(Entry entry)
    {
        Checks.checkNotNull(entry);
        Iterator iterator = items.iterator();
        Entry existing;
        do
        {
            if(!iterator.hasNext())
                break;
            if((existing = (Entry)iterator.next()).id == entry.id)
            {
                iterator.remove();
                break;
            }
        } while(true);
        items.add(0, entry);
    }

    /**
     * Progress is (size − position) / size. With 4 entries the front gives 1.0 and the last gives
     * 0.25. An absent id gets NONE and no progress is set.
     */
    public final void fillStatus(int i, StatusReport report)
    {
        int k = 0;
        int j = items.size();
        Entry entry;
        Iterator iterator = items.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            if((entry = (Entry)iterator.next()).id == i)
            {
                report.setStatus(entry.flagged ? StatusReport.FLAGGED : StatusReport.PLAIN);
                report.setProgress(((double)j - (double)k) / (double)j);
                return;
            }
            k++;
        } while(true);
        report.setStatus(StatusReport.NONE);
    }

    /**
     * Asks the comparator once per entry, front first, and the first nonzero answer wins; the
     * result is 0 when every entry ties or the list is empty.
     */
    public final int compare(int i, int j, RowComparator comparator)
    {
        int result;
        Entry entry;
        for(Iterator iterator = items.iterator(); iterator.hasNext();)
            if((result = comparator.compareRows(i, j, (entry = (Entry)iterator.next()).id, entry.flagged)) != 0)
                return result;

        return 0;
    }
}
