package nortania;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Base {@link BaseFrame} subclass that handles the window's close button itself.
 */
public abstract class ClosableFrame extends BaseFrame implements WindowNode {

    public final WindowMenu    windowMenu;

    public ClosableFrame(WindowManager wm) {
        super(wm);
        // The close button does nothing on its own. The listener added in onReady routes it
        // through confirmClose, so before onReady closing has no effect.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        windowMenu = new WindowMenu(this, this);
        // The Window menus list the windows by title, so a new title rebuilds them too.
        addPropertyChangeListener("title", e -> context.windowList.notifyChanged());
    }

    /** Rebuilds the Window menu whenever a window opens or closes. */
    private final WindowListListener windowMenuUpdater = new WindowListListener() {
        public void windowListChanged() {
            init();
        }
    };

    public final void init() {
        windowMenu.rebuild();
    }

    public void onClose() {
        super.onClose();
        context.removeListener(windowMenuUpdater);
    }

    public final void onReady() {
        super.onReady();
        context.addListener(windowMenuUpdater);
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent ev) {
                closeFrame(ClosableFrame.this);
            }
        });
    }

    /**
     * The window is removed only when the content from createContent2 reports isSupported;
     * otherwise it stays open.
     */
    private void confirmClose() {
        UpdateCheckingFrame act = createContent2();
        if (!act.isSupported()) {
            return;
        }
        context.removeWindow(this);
    }

    public abstract UpdateCheckingFrame createContent2();

    /**
     * A new model each time, so the Window menu shows the windows open now.
     */
    public final WindowModel getWindowModel() {
        return new WindowModel(context);
    }

    public static void closeFrame(ClosableFrame f) {
        f.confirmClose();
    }

}
