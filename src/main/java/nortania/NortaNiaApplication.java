/*
 * Starts the application from its command-line file arguments. homeProperty runs the start-up in a
 * fixed order: home directory, look and feel, logging, splash, build expiry, settings and
 * projects, license agreement and verification, macOS menu hooks, and window manager. It then
 * opens the first window chosen by the arguments. Demo licenses get an action interceptor that
 * shows startup tips. The process exits with 2 on an expired build, with 1 when the license is
 * refused or an unexpected error occurs, and with -1 when an expired or invalid license is not
 * replaced.
 */
package nortania;

import com.syntevo.sc.application.macosx.ScMacOsXApplicationEventHandler;
import com.syntevo.sc.application.macosx.ScMacOsXApplicationEventManager;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * Main application entry point.
 */
public final class NortaNiaApplication extends AppBootstrap {

    private final FileArguments arguments;

    public static void main(String[] args) throws Exception {
        new NortaNiaApplication(FileArguments.parse(args)).homeProperty();
    }

    public NortaNiaApplication(FileArguments arguments) {
        super("nortania");
        this.arguments = arguments;
    }

    /**
     * The order matters. The home directory must be set before logging, because the log
     * configuration is resolved inside it, and settings and the license are loaded only after the
     * build expiry check.
     */
    public final void homeProperty() throws Exception {
        try {
            setupHome();
            initLookAndFeel();
            getClassSource();
            SplashWindow.showSplash();
            checkVersion();
            AppSettings.load();
            ProjectList.load();

            // Without a license file the splash is hidden first, so the agreement dialog is not
            // hidden behind it.
            if (!License.licenseFile.exists()) {
                SplashWindow.hideSplash();
                checkLicense();
            }

            // This may show dialogs and call itself again after a successful registration, or it
            // may end the process.
            verifyLicense();
            if (Platform.isMacOs()) {
                ScMacOsXApplicationEventManager.registerMacOsXApplication(new ScMacOsXApplicationEventHandler() {
                    private final ShowDialogAction aboutAction = new ShowDialogAction();
                    private final EditPreferencesAction preferencesAction = new EditPreferencesAction();

                    public final void handleAbout() {
                        aboutAction.perform();
                    }

                    public final void handlePreferences() {
                        preferencesAction.perform();
                    }

                    public final boolean handleQuit() {
                        return WindowManager.getInstance().closeAllWindows();
                    }
                });
            }

            // The window manager is installed only after the license passes. The first match
            // decides the window: single mode, then both directories, then three-way, and
            // otherwise the welcome window.
            WindowManager windowManager = WindowManager.install2(new AppHelper());
            FileArguments fileArguments = this.arguments;
            if (fileArguments.singleMode) {
                MainFrame.openFiles(fileArguments.leftFile, fileArguments.rightFile, windowManager);
            } else if (fileArguments.bothDirectories) {
                CompareWindow.compareDirectories(fileArguments.leftFile, fileArguments.rightFile, windowManager);
            } else if (fileArguments.threeWay) {
                CompareFrame.openFiles(fileArguments.leftFile, fileArguments.rightFile, fileArguments.ancestorFile, windowManager);
            } else {
                WelcomeWindow.open(fileArguments.leftFile, fileArguments.rightFile, fileArguments.ancestorFile);
            }

            // The interceptor always returns true, so every action still runs. Cancel actions skip
            // the tip. Any other action fired from a Swing component may show a startup tip.
            if (License.getInstance().isDemo()) {
                BaseAction.setInterceptor(new ActionInterceptor() {
                    private double       delay = 0.25;

                    public final boolean intercept(BaseAction action, ActionEvent event) {
                        String actionName = action.getName();
                        if (CompareUtil.equalsNullSafe((Object) actionName, (Object) Resources.getCancelText())) {
                            return true;
                        }
                        Object eventSource;
                        if ((eventSource = event.getSource()) instanceof JComponent) {
                            JComponent sourceComponent = (JComponent) eventSource;
                            Dialogs dialogs = ParentedMessageDialogs.forComponent(sourceComponent);
                            StartupTip.maybeShow(0.25, dialogs);
                            this.delay = Math.min(this.delay + 0.02, 1.0);
                        }
                        return true;
                    }
                });
            }
        } finally {
            // The splash is hidden even when start-up throws.
            SplashWindow.hideSplash();
        }

        StartupTip.showForCurrent();
    }

    /**
     * Prepares the log configuration in the base directory and installs logging. An existing file
     * containing the placeholder text searched for below is deleted and replaced from the bundled
     * resource, as is a missing file. A composite factory, log4j plus the application logger, is
     * active while the version and system properties are written and while error and exception
     * handlers are installed. After that, plain log4j becomes the provider.
     */
    private void getClassSource() throws IOException {
        File logConfigFile = AppDirectories.resolveInBaseDir("log4j.properties");
        if (logConfigFile.isFile()) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(logConfigFile));
            boolean needsOverwrite = false;
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // One matching line is enough to replace the whole file, so the scan stops at
                    // the first hit.
                    if (line.indexOf("{smartcvs.home}") >= 0) {
                        needsOverwrite = true;
                        break;
                    }
                }
            } finally {
                bufferedReader.close();
            }

            if (needsOverwrite) {
                logConfigFile.delete();
            }

        }

        if (!logConfigFile.isFile()) {
            FileUtil.downloadFile(getClass().getResource("/nortania.log4j.properties"), logConfigFile);
        }

        ApplicationLogger applicationLogger = new ApplicationLogger(AppDirectories.getBaseDir(), "NortaNia", ProductInfo.getInstance().getVersion(), "support@vendor.example");
        Log4jLoggerFactory log4jLoggerFactory = Log4jLoggerFactory.configure(logConfigFile);
        CompositeLoggerFactory compositeLoggerFactory = new CompositeLoggerFactory(log4jLoggerFactory, applicationLogger);
        LoggerFactory.setProvider(compositeLoggerFactory);

        BaseAction.setTracer(TraceLevel.INFO);
        DialogHelper.setLogHandler(TraceLevel.INFO);

        LoggerFacade logger = applyDefaultLookAndFeel();
        logger.warn(new StringBuffer().append("NortaNia version ").append(ProductInfo.getInstance().getVersion()).toString());
        SystemPropertyReport.writeProperties(logger, LogLevel.INFO);
        Checks.setLogger(new CompositeErrorLogger(new AssertionLogger(), applicationLogger));

        // The provider is swapped only after the handlers are installed and the start-up report is
        // written, so those entries also reach the application logger.
        ExceptionHandlerInstaller.install();
        LoggerFactory.setProvider(Log4jLoggerFactory.configure(logConfigFile));
    }

    private static void checkLicense() {
        MainMenuBarModel licensePanel = new MainMenuBarModel();
        // A false dialog result counts as refusal and ends the process with exit code 1.
        if (!showDialog(licensePanel)) {
            System.err.println("Not agreed to license!");
            System.exit(1);
        }
    }

    /**
     * Loads the license. On an expired or invalid license it shows the reason and then the
     * register dialog. A confirmed registration retries the load recursively, so the user can keep
     * retrying. Otherwise the process exits with -1.
     */
    private void verifyLicense() {
        try {
            License.load();
        } catch (LicenseExpiredException expiredException) {
            SplashWindow.hideSplash();
            DialogPanel licensePanel = MessageDialogPanel.createSecondaryAction(expiredException.description, expiredException.getMessage());
            showDialog(licensePanel);
            DialogPanel registerDialog = RegisterDialog.createExitDialog();
            if (showDialog(registerDialog)) {
                this.verifyLicense();
                return;
            }

            System.exit(-1);
        } catch (ProcessingException processingException) {
            SplashWindow.hideSplash();
            DialogPanel licensePanel = MessageDialogPanel.createSecondaryAction("License Verification", "An invalid license file was found.");
            showDialog(licensePanel);
            DialogPanel registerDialog = RegisterDialog.createExitDialog();
            if (showDialog(registerDialog)) {
                this.verifyLicense();
                return;
            }

            System.exit(-1);
        } catch (Throwable throwable) {
            License.logger.error("", throwable);
            System.exit(1);
        }

    }

    private void setupHome() {
        File homeDir;
        // A base directory already set wins, then getHome(), then ".nortania" in the
        // user's home.
        if ((homeDir = AppDirectories.getBaseDir()) == null && (homeDir = this.getHome()) == null) {
            homeDir = new File(System.getProperty("user.home"), ".nortania");
        }

        // The result is stored both globally and on this instance, so later base-directory
        // lookups, such as the log configuration, use it.
        AppDirectories.setBaseDir(homeDir);
        this.setHome(homeDir);
    }

    /**
     * Returns the "nortania.system" logger; no look and feel is changed here.
     */
    private static LoggerFacade applyDefaultLookAndFeel() {
        return LoggerFactory.getLogger("nortania.system");
    }

    /**
     * Blocks until the dialog closes and returns its boolean result. The callers treat true as
     * agreement or successful registration.
     */
    private static boolean showDialog(DialogPanel licensePanel) {
        return (new BlockingDialog(licensePanel, FileCompareIcons.getIcon32().getImage())).showAndWait();
    }

    /**
     * An expired build hides the splash, shows a notice, and exits with code 2 before any settings
     * are loaded.
     */
    private static void checkVersion() {
        if (ProductInfo.getInstance().isExpired()) {
            SplashWindow.hideSplash();
            DialogHelper.showNotice(LicenseMessages.getEapExpiredMessage(), LicenseMessages.getEapExpiredTitle(), null);
            System.exit(2);
        }

    }
}
