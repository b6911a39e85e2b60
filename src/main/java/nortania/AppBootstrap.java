/*
 * Finds the application's installation directory from where its classes were loaded, resolves a
 * home directory from a system property, and installs the Swing look and feel. getAppRoot relies
 * on getClassSource, which reads the code source location of anchorClass and fills that field with
 * AppBootstrap when it is null. getHome sets "<appName>.installation" as a system property before
 * expanding the home value, because the expander reads from system properties. initLookAndFeel
 * applies string and Swing settings first, then tries the class named by "<appName>.lookandfeel",
 * and falls back to applyDefaultLookAndFeel when that property is unset or the class is
 * unsupported.
 */
package nortania;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

public class AppBootstrap
{
    private final String appName;
    /**
     * Class whose code source marks the install location; when null, getClassSource sets it to
     * AppBootstrap on first use.
     */
    public static Class anchorClass;
    
    /**
     * A jar's parent directory is the root unless that directory is named "lib" (any case), in
     * which case the root is one level higher. For example, /opt/app/app.jar gives /opt/app, and
     * /opt/app/lib/app.jar also gives /opt/app.
     */
    public static File getAppRoot()
    {
        File file;
        if((file = getClassSource()) == null)
            throw new InternalError("Can't determine class source.");
        File file1;
        if(file.isFile())
        {
            File file2;
            if((file2 = file.getParentFile()) == null)
                throw new InternalError("Can't determine parent file.");
            if(!"lib".equalsIgnoreCase(file2.getName()))
                return file2;
            file1 = file2;
        } else
        {
            // A class directory is taken to sit five levels below the root: four getParentFile
            // calls here and one more below.
            file1 = file.getParentFile().getParentFile().getParentFile().getParentFile();
        }
        File file3;
        if((file3 = file1.getParentFile()) == null)
        {
            throw new InternalError("Can't determine appRoot.");
        }
        return file3;
    }

    public AppBootstrap(String s)
    {
        // appName prefixes every system property key this class reads or writes: ".home",
        // ".installation", ".lookandfeel", ".ui.font" and ".uifont".
        Checks.checkNotNull((Object)s);
        appName = s;
    }

    public final void setHome(File file)
    {
        // Stores the absolute path, so later reads do not depend on the working directory.
        System.setProperty(homeProperty(), file.getAbsolutePath());
    }

    /**
     * Returns null when the home property is unset or when expanding its value throws
     * ParseException.
     */
    public final File getHome()
    {
        String s;
        if((s = System.getProperty(homeProperty(), null)) != null)
            try
            {
                System.getProperties().put(appName + ".installation", getAppRoot().getAbsolutePath());
                VariableExpander expander = new VariableExpander(System.getProperties());
                return new File(expander.expand(s));
            }
            catch(ParseException parseexception) { } 
        return null;
    }

    public final void initLookAndFeel()
        throws Exception
    {
        // The string and Swing settings are applied before any look and feel is installed.
        LoggerFacade logger = LoggerFactory.getLogger(appName + ".lookAndFeel");
        Strings.apply(true);
        Strings.applyAll(true);
        SwingSettings.apply(true);
        String s;
        if((s = System.getProperty(appName + ".lookandfeel")) != null)
        {
            try
            {
                // Only UnsupportedLookAndFeelException is caught here; class-loading or reflection
                // errors from this call propagate to the caller.
                UIManager.setLookAndFeel(s);
                logger.warn("Loaded look&feel " + s);
            }
            catch(UnsupportedLookAndFeelException unsupportedlookandfeelexception)
            {
                logger.warn("Could not set look&feel " + s + "; using default", unsupportedlookandfeelexception);
                // Clearing s sends control to the default look and feel below.
                s = null;
            }
        }
        if(s == null)
        {
            applyDefaultLookAndFeel();
            logger.info("Loaded default look&feel");
        }
    }

    private String homeProperty()
    {
        return appName + ".home";
    }

    /**
     * On macOS this tries Quaqua, adds extra defaults, strips several shared key bindings, adjusts
     * spacing, and returns. If any of the four caught exceptions occurs, it prints the stack trace
     * and falls through to GentleLookAndFeel, which is also the only path on other platforms.
     */
    private void applyDefaultLookAndFeel()
        throws Exception
    {
        if(Platform.isMacOs())
        {
            try
            {
                UIManager.setLookAndFeel(QuaquaManager.getLookAndFeelClassName());
                UIManager.getDefaults().putDefaults(new Object[] {
                    "SimpleInternalFrame.activeTitleBackground", UIManager.getColor("Table.selectionBackground"), "SimpleInternalFrame.activeTitleForeground", UIManager.getColor("Table.selectionForeground"), "SimpleInternalFrame.inactiveTitleForeground", UIManager.getColor("Label.foreground"), "SplitPane.border", new EmptyBorder(0, 0, 0, 0), "LabelComponent.border", GentleLookAndFeel.createLabelBorder()
                });
                // These strokes are removed from the shared UIManager input map, so they become
                // unbound in every table that uses it.
                InputMap tableInputMap;
                (tableInputMap = (InputMap)UIManager.getDefaults().get("Table.ancestorInputMap")).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
                tableInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                tableInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
                tableInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, Accelerators.modifierMask));
                tableInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
                InputMap treeInputMap;
                (treeInputMap = (InputMap)UIManager.getDefaults().get("Tree.ancestorInputMap")).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
                InputMap treeFocusInputMap;
                (treeFocusInputMap = (InputMap)UIManager.getDefaults().get("Tree.focusInputMap")).remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK | Accelerators.modifierMask));
                treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, Accelerators.modifierMask));
                treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, Accelerators.modifierMask));
                treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
                InputMap textAreaInputMap;
                (textAreaInputMap = (InputMap)UIManager.getDefaults().get("TextArea.focusInputMap")).remove(KeyStroke.getKeyStroke(KeyEvent.VK_UP, Accelerators.modifierMask));
                textAreaInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Accelerators.modifierMask));
                // Moves the Alt+Up and Alt+Down bindings to Home and End, for the usual macOS
                // document navigation.
                moveBinding(textAreaInputMap, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0));
                moveBinding(textAreaInputMap, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_END, 0));
                Spacing spacing;
                // Replaces the first two spacing insets (1 on every side, and 12/12/11/11) and
                // keeps the remaining four values from the current default.
                Spacing.setDefault(new Spacing(
                    new Insets(1, 1, 1, 1), 
                    new Insets(12, 12, 11, 11), (spacing = Spacing.getDefault()).first, spacing.second, spacing.third, spacing.fourth));
                return;
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                classnotfoundexception.printStackTrace();
            }
            catch(InstantiationException instantiationexception)
            {
                instantiationexception.printStackTrace();
            }
            catch(IllegalAccessException illegalaccessexception)
            {
                illegalaccessexception.printStackTrace();
            }
            catch(UnsupportedLookAndFeelException unsupportedlookandfeelexception)
            {
                unsupportedlookandfeelexception.printStackTrace();
            }
        }
        String s;
        // Reads the font from "<appName>.ui.font" and falls back to "<appName>.uifont". When both
        // are unset and the default language is Chinese, Japanese or Korean, the logical font
        // "Dialog" is used; otherwise s stays null.
        if((s = System.getProperty(appName + ".ui.font", System.getProperty(appName + ".uifont"))) == null && isCjkLocale(Locale.getDefault()))
            s = "Dialog";
        CustomMetalTheme uifont = Platform.isWindowsXp() ? ThemeFactory.createWindowsTheme(s, appName) : ThemeFactory.createTheme(s, appName);
        UIManager.setLookAndFeel(new GentleLookAndFeel(uifont));
    }

    /**
     * Copies the action bound to the first stroke onto the second, replacing any earlier binding
     * of the second; the first stroke keeps its binding. Nothing changes when the first stroke is
     * unbound.
     */
    private static void moveBinding(InputMap inputmap, KeyStroke keystroke, KeyStroke keystroke1)
    {
        Object obj;
        if((obj = inputmap.get(keystroke)) != null)
        {
            inputmap.remove(keystroke1);
            inputmap.put(keystroke1, obj);
        }
    }

    /**
     * Compares only the language code, so both zh_CN and zh_TW match.
     */
    private static boolean isCjkLocale(Locale locale)
    {
        List list;
        (list = new ArrayList()).add(Locale.CHINESE.getLanguage());
        list.add(Locale.JAPANESE.getLanguage());
        list.add(Locale.KOREAN.getLanguage());
        return list.contains(locale.getLanguage());
    }

    /**
     * Returns null unless the code source is a file: URL. Percent escapes are decoded as UTF-8, so
     * "%20" in the path becomes a space.
     */
    private static File getClassSource()
    {
        URL url;
        Class class1;
        if((class1 = anchorClass) == null)
        {
            // The component type of an AppBootstrap array is AppBootstrap.class itself.
            class1 = new AppBootstrap[0].getClass().getComponentType();
            anchorClass = class1;
        }
        url = class1.getProtectionDomain().getCodeSource().getLocation();
        try
        {
            if(!CompareUtil.equalsNullSafe(url.getProtocol(), "file"))
                return null;
            String s = URLDecoder.decode(url.getFile(), "UTF-8");
            return new File(s);
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            // UTF-8 is a charset every JVM must support, so this branch only wraps the checked
            // exception.
            throw new UncheckedException(unsupportedencodingexception);
        }
    }

}
