/*
 * A frame that registers with its context's window list once ready, lets that list take part in
 * restoring, and rebuilds its window menu on init.
 */
package nortania;

/**
 * Base for windows that register themselves with the window list of their context.
 */
public abstract class BaseWindow extends BaseFrame
{
	private UpdateCheckingFrame     registration;
	private WindowMenu windowMenu;

    public BaseWindow(WindowManager context)
    {
        super(context);
    }

    public final void init()
    {
        windowMenu.rebuild();
    }

    public final void onReady()
    {
        super.onReady();
        context.windowList.register(registration, this);
    }

    public final void fireWindowOpened()
    {
        super.fireWindowOpened();
    }

	public final void onRestored() throws RestoreException
	{
	    super.onRestored();
		// The superclass restore runs first; a RestoreException from either step propagates, and
		// BaseFrame.canClose turns it into a refusal to close.
		context.windowList.restore(this);
	}
}
