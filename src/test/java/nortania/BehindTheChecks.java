package nortania;

import java.io.File;

/**
 * Starts the program the way NortaNiaApplication.homeProperty goes on after the build-expiry and
 * licence checks: home folder, look and feel, settings, profiles, window manager.
 */
final class BehindTheChecks {

  static WindowManager start( File home ) throws Exception {
    AppDirectories.setBaseDir( home );
    new NortaNiaApplication( FileArguments.parse( new String[0] ) ).initLookAndFeel();
    AppSettings.load();
    ProjectList.load();
    return WindowManager.install2( new AppHelper() );
  }
}
