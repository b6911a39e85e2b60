package nortania;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.border.EmptyBorder;

/**
 * A frame that lays out an optional tool bar above its content and
 * notifies the window list of its context when it is opened or closed.
 */
public abstract class BaseFrame extends AppFrame
{
	/**
	 * Field initializers run before the constructor body, so this is bound before context is
	 * assigned.
	 */
	public final Dialogs eventBus = ParentedMessageDialogs.forWindow(this);
	public final WindowManager context;

	private WindowState layoutStrategy;
	private boolean shown;
	
	public BaseFrame(WindowManager context)
	{
		Checks.checkNotNull(context);
		this.context = context;
		setIconImage(context.getIcon());
	}

	public abstract void init();
	
	public abstract JComponent createContent();

	public abstract JMenuBar createMenuBar();
	
	public abstract ToolPanel createToolBar();
	
	/**
	 * The tool bar row, if any, comes before the content. The theme inset becomes an empty border,
	 * then the menu bar is installed.
	 */
	public final void onInit()
    {
        FormBuilder builder = new FormBuilder();
        layoutContent(builder);
        JComponent content = builder.container;
        content.setBorder(new EmptyBorder(Spacing.getDefault().insets));
        setContentPane(content);
		setJMenuBar(createMenuBar());
    }
	
	/**
	 * When a layout hint is set, it is applied to the preferred size placed by the context. Once
	 * shown is true, setLayoutHint fails its state check.
	 */
	public void addNotify()
    {
        super.addNotify();

        if (layoutStrategy != null)
        {
			Dimension size = getPreferredSize();
			restoreState(layoutStrategy, context.placeWindow(size));
        }
        shown = true;
    }

	/**
	 * The window list is notified after the superclass close handling.
	 */
	public void onClosed()
    {
        super.onClosed();
        context.windowList.notifyChanged();
        onClose();
    }

	/**
	 * Called once the window has opened; onClose is its counterpart after the window closed.
	 */
	public void onStart()
	{
	}

	public void onClose()
	{
	}

	public BaseFrame getWindow()
	{
		return this;
	}

	/**
	 * Asks the window whether it may close, through the same veto as a user close.
	 */
	public boolean canClose()
	{
		try
		{
			onRestored();
			return true;
		}
		catch (RestoreException e)
		{
			return false;
		}
	}

	public final synchronized void setIconImage(Image image)
    {
	    super.setIconImage(image);
    }

	public void onOpened()
    {
        super.onOpened();
        context.windowList.notifyChanged();
        onStart();
    }

	public final void layoutContent(FormBuilder builder)
    {
		// Both factories are called on every layout. A null tool bar adds no row of its own.
		ToolPanel bar = createToolBar();
        JComponent contentPane = createContent();

        builder.addFieldAt();

		if (bar != null)
		{
			int row = builder.addSpacer();

			builder.add(bar, row, 0);
			builder.addLabelSpaced();
		}

		int contentRow = builder.addField();
		builder.add(contentPane, contentRow, 0);
    }

	/**
	 * Must be called before addNotify, which is the only place that reads the hint.
	 */
	public final void setLayoutHint(WindowState layout)
    {
		Checks.checkState( ! shown);

		layoutStrategy = layout;
    }
}
