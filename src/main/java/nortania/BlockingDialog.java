package nortania;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Frame shown from a worker thread that blocks the caller until onRestored interrupts the waiter
 * thread.
 */
public final class BlockingDialog
	extends AppFrame
	implements DialogPanelWindow
{
	private final DialogPanel model;

	private Thread waiter;

	public BlockingDialog(DialogPanel model, Image image)
	{
		super(model.title);
		this.model = model;
		setIconImage(image);
	}

	public final void onInit()
	{
		setTitle(model.title);
		model.init();
		getContentPane().add(model.getComponent());
	}

	public final void onReady()
	{
		super.onReady();
		model.onClose();
	}

	public final void onOpened()
	{
		model.resetResult();
	}

	public final void onRestored()
		throws RestoreException
	{
		super.onRestored();
		Checks.checkNotNull(waiter);
		waiter.interrupt();
	}

	public final void refresh()
	{
		fireWindowOpened();
	}

	/**
	 * Must be called off the EDT and not reentrantly. Returns true only for result 2; the final
	 * bounds are stored for the next showing.
	 */
	public final boolean showAndWait()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			Checks.failWithBug("Cannot show in EDT!");
		}
		if (waiter != null)
		{
			Checks.failWithBug("Recursive call");
		}
		SwingUtil.runOnEdt(
			new Runnable()
			{

				public final void run()
				{
					BlockingDialog.this.initializeOnce();
					ComponentUtils.fitWindowToContent(BlockingDialog.this, model.getComponent());
					Rectangle rectangle;
					// Reuses stored bounds; otherwise setLocationRelativeTo(null) centres the
					// frame on screen.
					if ((rectangle = model.getPane().getBounds()) != null)
					{
						BlockingDialog.this.setBounds(rectangle);
					}
					else
					{
						BlockingDialog.this.setLocationRelativeTo(null);
					}
					BlockingDialog.this.setResizable(model.enabled);
				}
			});
		waitForClose();
		model.getPane().setBounds(getBounds());
		if (model.result == 2)
		{
			return true;
		}
		return false;
	}

	private void waitForClose()
	{
		// Blocks the calling thread until onRestored() interrupts this thread
		waiter =
			new Thread()
			{

				public final void run()
				{
					try
					{
						do
						{
							// 0x186a0 is 100000 ms, i.e. 100 seconds; the loop ends only by
							// interrupt.
							Thread.sleep(0x186a0L);
						}
						while (true);
					}
					catch (InterruptedException ex)
					{
						return;
					}
				}
			};
		// Started before the window shows, so an answer given at once interrupts a live thread.
		waiter.start();
		setVisible(true);
		try
		{
			// The pause is taken on this thread, so the event thread stays free to paint and answer.
			SwingUtil.sleepSeconds(3D);
			SwingUtil.runOnEdt(
				new Runnable()
				{

					public final void run()
					{
						repaint();
					}
				});
			try
			{
				waiter.join();
			}
			catch (InterruptedException exception)
			{
				// If the calling thread itself is interrupted, the dialog is closed anyway.
				Checks.logException(exception);
			}
			// On the EDT: disposing from this thread races the close's own dispose there, which
			// may drop the request and leave this thread waiting for ever.
			SwingUtil.runOnEdt(
				new Runnable()
				{

					public final void run()
					{
						setVisible(false);
						dispose();
					}
				});
		}
		finally
		{
			// Cleared in finally so the next showAndWait is not rejected as recursive.
			waiter = null;
		}
	}

	public static DialogPanel getModel(BlockingDialog dialog)
	{
		return dialog.model;
	}


}
