/*
 * Creates file selectors. On macOS, unless the system property macosx.useOwnFileChooser is true,
 * it returns FileChooserDialog's open or save variant. Otherwise it returns an anonymous subclass
 * that drives a FileBrowser: the open form uses FileBrowser.getInstance with no action listener,
 * and the save form uses the secondary instance with the sink as its action listener. choose sets
 * up the browser, shows it through Dialogs, and returns the selection, or null when the dialog is
 * dismissed.
 */
package nortania;

import java.io.File;

public abstract class FileDialogChooser
    implements FileSelector
{
    private final PathFilter filter;
    private final FileAcceptor selectionListener;
    private final FileAcceptor actionListener;

    public abstract FileBrowser createChooser();

    public static FileSelector create(PathFilter pathFilter, FileAcceptor acceptor)
    {
        if(useNativeChooser())
            return FileChooserDialog.forOpen(pathFilter, acceptor);
        else
            return new FileDialogChooser(pathFilter, acceptor, null) {

                public final FileBrowser createChooser()
                {
                    return FileBrowser.getInstance();
                }

            };
    }

    public static FileSelector create(PathFilter pathFilter, FileAcceptor acceptor, FileAcceptor sink)
    {
        if(useNativeChooser())
            return FileChooserDialog.forSave(pathFilter, acceptor, sink);
        else
            return new FileDialogChooser(pathFilter, acceptor, sink) {

                public final FileBrowser createChooser()
                {
                    return FileBrowser.getSecondaryInstance();
                }

            };
    }

    /**
     * Private, so only the two factories create instances.
     */
    private FileDialogChooser(PathFilter pathFilter, FileAcceptor acceptor, FileAcceptor sink)
    {
        filter = pathFilter;
        selectionListener = acceptor;
        actionListener = sink;
    }

    public final File choose(Dialogs dialogs, File file)
    {
        FileBrowser browser;
        (browser = createChooser()).setSelectionListener(selectionListener);
        // With no filter, the browser keeps its current filter and view.
        if(filter != null)
        {
            browser.refreshView();
            browser.setFilter(filter);
        }
        browser.setActionListener(actionListener);
        // A directory opens that folder; any other file is selected instead; a null start changes
        // nothing.
        if(file != null)
            if(file.isDirectory())
                browser.navigateTo(file);
            else
                browser.selectFile(file);
        if(!dialogs.showResult(browser))
            return null;
        else
            return browser.getSelectedFile();
    }

    private static boolean useNativeChooser()
    {
        if(!Platform.isMacOs())
            return false;
        if(Boolean.getBoolean("macosx.useOwnFileChooser"))
            return false;
        else
            return true;
    }

}
