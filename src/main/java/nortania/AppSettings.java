/*
 * Keeps the application's settings as a single shared instance that loads itself from settings.xml
 * in the base directory and falls back to a fresh instance when the file is missing or cannot be
 * read. Each section getter creates its section on first use, so callers of the getters never get
 * null. writeTo and readFrom map each section to a named key for the settings document code, and
 * save turns the instance into a document named "FileCompare-Settings" and writes it as UTF-8.
 * Registered CompareWindow listeners are told to redo their comparison through notifyListeners.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppSettings
implements Persistable
{

    /**
     * No duplicate check: a window added twice is in the list twice and is refreshed twice per
     * notification.
     */
    public final void addListener(final CompareWindow w)
    {
        listeners.add(w);
    }//addListener

    /**
     * ArrayList.remove drops only the first matching entry, so a window added twice must be
     * removed twice.
     */
    public final void removeListener(final CompareWindow w)
    {
        listeners.remove(w);
    }//removeListener

    public final FileCompareSettings getFileCompare()
    {
        if(fileCompare == null)
        {
            fileCompare = new FileCompareSettings();
        }

        return fileCompare;
    }//getFileCompare

    public final MergeSettingsState getFileMerge()
    {
        if(fileMerge == null)
        {
            fileMerge = new MergeSettingsState();
        }
        return fileMerge;
    }//getFileMerge

    public final DirectoryCompareModule getDirectoryCompare()
    {
        if(directoryCompare == null)
        {
            directoryCompare = new DirectoryCompareModule();
        }

        return directoryCompare;
    }//getDirectoryCompare

    public final UpdateCheckSettings getUpdateCheck()
    {
        if(updateCheck == null)
        {
            updateCheck = new UpdateCheckSettings();
        }

        return updateCheck;
    }//getUpdateCheck

    public final WindowSettings getWindowBounds()
    {
        if(windowBounds == null)
        {
            windowBounds = new WindowSettings();
        }
        return windowBounds;
    }//getWindowBounds

    public final DatePatternSettings getDateFormat()
    {
        if(dateFormat == null)
        {
            dateFormat = new DatePatternSettings();
        }
        return dateFormat;
    }//getDateFormat

    public final void notifyListeners()
    {
        CompareWindow w;
        // refreshCompare runs in the loop's update clause, after the body has fetched the next
        // window, so each listener is refreshed once, in the order it was added.
        for(final Iterator i = listeners.iterator(); i.hasNext(); w.refreshCompare())
        {
            w = (CompareWindow) i.next();
        }

    }//notifyListeners

    /**
     * Saves settings.
     */
    public final void writeTo(final SettingsValueWriter visitor)
    throws WrappedException
    {
        // Only windowBounds goes through its getter and is always written. The other sections pass
        // the raw field, which stays null while that section has never been touched.
        visitor.writeObject("windowBounds", getWindowBounds(), PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("fileCompare", fileCompare, PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("fileMerge", fileMerge, PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("directoryCompare", directoryCompare, PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("updateCheck", updateCheck, PersistedValueKind.PERSIST_MODE);
        visitor.writeObject("dateFormat", dateFormat, PersistedValueKind.PERSIST_MODE);
    }//Writeto

    /**
     * Reads settings from the storage.
     */
    public final void readFrom(final SettingsReader reader)
    throws WrappedException
    {
        // The default for every key is null, so a section absent from storage becomes null here
        // and is rebuilt with defaults by its getter on next access.
        windowBounds = (WindowSettings) reader.getValue("windowBounds", null, PersistedValueKind.PERSIST_MODE);
        fileCompare = (FileCompareSettings) reader.getValue("fileCompare", null, PersistedValueKind.PERSIST_MODE);
        fileMerge = (MergeSettingsState) reader.getValue("fileMerge", null, PersistedValueKind.PERSIST_MODE);
        directoryCompare = (DirectoryCompareModule) reader.getValue("directoryCompare", null, PersistedValueKind.PERSIST_MODE);
        updateCheck = (UpdateCheckSettings) reader.getValue("updateCheck", null, PersistedValueKind.PERSIST_MODE);
        dateFormat = (DatePatternSettings) reader.getValue("dateFormat", null, PersistedValueKind.PERSIST_MODE);
    }//readFrom

    /**
     * The first call reads the settings file through load; later calls return the same object
     * until load is called again.
     */
    public static AppSettings getInstance()
    {
        if(instance == null)
        {
            load();
        }
        return instance;
    }//getInstance

    /**
     * A successful read replaces the instance. On a failed read the previous instance is kept, or
     * a new default one is made when there was none.
     */
    public static void load()
    {
        try
        {
            final Holder doc = XmlDocumentIo.readDocumentFromFile(AppSettings.settingsFile);
            AppSettings.instance = (AppSettings) XmlDocumentIo.convertDocument(doc, StorageRegistry.INSTANCE,
                                                                DescriptionErrorReporter.getInstance());
        }
        catch(final WrappedException e)
        {
            // if there's an exception, use default instance
            ErrorHandler.handleCorruptFile(e, AppSettings.settingsFile, AppSettings.preferencesLog);
        }
        catch(final ProcessException e)
        {
            // if there's an exception, use default instance
            ErrorHandler.handleCorruptFile(e, AppSettings.settingsFile, AppSettings.preferencesLog);
        }
        catch(final FileNotFoundException e)
        {
            // just use default instance
            ErrorHandler.logMissingFile(e, AppSettings.settingsFile, AppSettings.preferencesLog);
        }
        finally
        {
            // Runs on every path, including exceptions not caught above, so instance is non-null
            // once load finishes.
            if(instance == null)
            {
                AppSettings.instance = new AppSettings();
            }
        }
    }//load

    /**
     * Errors are logged and swallowed, so the caller is not told when the file could not be
     * written.
     */
    public static void save()
    {
        try
        {
            final Holder doc = XmlDocumentIo.readDocumentWithReader(instance, "FileCompare-Settings", StorageRegistry.INSTANCE);
            XmlDocumentIo.writeDocumentToFile(doc, settingsFile, "UTF-8");
        }
        // log and ignore exceptions
        catch(final WrappedException _ex)
        {
            Checks.logException(_ex);
        }
        // log and ignore exceptions
        catch(final IOException _ex)
        {
            Checks.logException(_ex);
        }
    }//save

    /**
     * Raw list of CompareWindow objects, used by notifyListeners.
     */
    private final List listeners = new ArrayList();
    private FileCompareSettings fileCompare;
    private MergeSettingsState fileMerge;
    private DirectoryCompareModule directoryCompare;
    private UpdateCheckSettings updateCheck;
    private WindowSettings windowBounds;
    private DatePatternSettings dateFormat;
    private static AppSettings instance;
    /**
     * Resolved once, when the class is initialised, and shared by load and save.
     */
    private static final File settingsFile;
    private static final LoggerFacade preferencesLog;

    static
    {
        settingsFile = AppDirectories.resolveInBaseDir("settings.xml");
        preferencesLog = LoggerFactory.getLogger("nortania.preferences");
    }
}
