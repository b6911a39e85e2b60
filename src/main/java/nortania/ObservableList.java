/*
 * A list that notifies an owner and any added Refreshable listeners whenever it changes.
 * Single-element add, remove and set change the backing ArrayList and call fireChanged, which
 * hands off to the notifier CountedLock's tryRunNow. Bulk operations run the inherited per-element
 * loops while holding that lock. Each notification refreshes the owner first, then every listener
 * in registration order.
 */
package nortania;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ObservableList
	extends AbstractList
{
	private final Collection listeners;

	private final List items;

	public Refreshable owner;

	/**
	 * runSafely skips a null owner and logs exceptions, so one failing refresh does not stop the
	 * rest.
	 */
	private final CountedLock notifier = new CountedLock()
		{

			public final void runTask()
			{
				ObservableList.notifyListener(ObservableList.this, ObservableList.this.owner);
				for (Object listener : ObservableList.getListeners(ObservableList.this))
				{
					ObservableList.notifyListener(ObservableList.this, (Refreshable) listener);
				}
			}
		};

	public ObservableList()
	{
		this(null, 0, null);
	}

	public ObservableList(Refreshable owner)
	{
		this(owner, 0, null);
	}

	/**
	 * Capacity grows to the size of any initial items before they are copied in with addAll.
	 */
	private ObservableList(Refreshable owner, int initialCapacity, Collection items)
	{
		listeners = new ArrayList();
		this.owner = owner;
		if (items != null)
		{
			initialCapacity = Math.max(initialCapacity, items.size());
		}
		this.items = createStorage(initialCapacity);
		if (items != null)
		{
			addAll(items);
		}
	}

	private static List createStorage(int initialCapacity)
	{
		if (initialCapacity <= 0)
		{
			return new ArrayList();
		}
		return new ArrayList(initialCapacity);
	}


	public final void add(int i, Object obj)
	{
		items.add(i, obj);
		fireChanged();
	}

	/**
	 * Goes through AbstractList, which calls add(size(), obj), so the change is fired there.
	 */
	public final boolean add(Object obj)
	{
		return super.add(obj);
	}

	public final Object remove(int i)
	{
		Object obj = items.remove(i);
		fireChanged();
		return obj;
	}

	/**
	 * AbstractList removes through its iterator, which calls remove(int), so the change fires once
	 * for a match and not at all when obj is absent.
	 */
	public final boolean remove(Object obj)
	{
		return super.remove(obj);
	}


	public final Object get(int i)
	{
		return items.get(i);
	}

	public final Object set(int i, Object obj)
	{
		Object obj1 = items.set(i, obj);
		fireChanged();
		return obj1;
	}

	public final int size()
	{
		return items.size();
	}


	/**
	 * The inherited addAll calls add once per element; lock and unlock around it let CountedLock
	 * govern those per-element fireChanged calls, and unlock runs even if an add throws.
	 */
	public final boolean addAll(Collection col)
	{
		notifier.lock();
		boolean flag;
		try
		{
			flag = super.addAll(col);
		}
		finally
		{
			notifier.unlock();
		}
		return flag;
	}

	public final boolean addAll(int i, Collection col)
	{
		notifier.lock();
		boolean flag;
		try
		{
			flag = super.addAll(i, col);
		}
		finally
		{
			notifier.unlock();
		}
		return flag;
	}

	public final boolean removeAll(Collection col)
	{
		notifier.lock();
		boolean flag;
		try
		{
			flag = super.removeAll(col);
		}
		finally
		{
			notifier.unlock();
		}
		return flag;
	}

	/**
	 * The inherited clear() calls removeRange(0, size()), so it gets the same locking.
	 */
	public final void removeRange(int fromIndex, int toIndex)
	{
		notifier.lock();
		try
		{
			super.removeRange(fromIndex, toIndex);
		}
		finally
		{
			notifier.unlock();
		}
		return;
	}

	public final boolean retainAll(Collection col)
	{
		notifier.lock();
		boolean flag;
		try
		{
			flag = super.retainAll(col);
		}
		finally
		{
			notifier.unlock();
		}
		return flag;
	}

	public final void addListener(Refreshable listener)
	{
		Checks.checkNotNull(listener);
		listeners.add(listener);
	}

	public final void removeListener(Refreshable listener)
	{
		Checks.checkNotNull(listener);
		listeners.remove(listener);
	}

	public final void fireChanged()
	{
		notifier.tryRunNow();
	}

	private void runSafely(Refreshable listener)
	{
		if (listener == null)
		{
			return;
		}
		try
		{
			listener.refresh();
			return;
		}
		catch (Exception ex)
		{
			Checks.logException(ex);
		}
		return;
	}

	public static void notifyListener(ObservableList list, Refreshable runnable)
	{
		list.runSafely(runnable);
	}

	public static Collection getListeners(ObservableList list)
	{
		return list.listeners;
	}
}
