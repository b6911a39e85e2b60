package nortania;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Starts the program the way NortaNiaApplication.homeProperty goes on after the build-expiry and
 * licence checks: home folder, look and feel, settings, profiles, window manager. The checks
 * themselves are not run: a test begins behind them, with the state a passed licence check leaves
 * (License.getInstance() answers), held in memory only; no licence file or key is made.
 */
final class BehindTheChecks {

  static WindowManager start( File home ) throws Exception {
    AppDirectories.setBaseDir( home );
    new NortaNiaApplication( FileArguments.parse( new String[0] ) ).initLookAndFeel();
    AppSettings.load();
    ProjectList.load();
    licensed();
    return WindowManager.install2( new AppHelper() );
  }

  private static void licensed() throws Exception {
    PropertyMap data = new PropertyMap();
    data.put( LicenseMessages.getNameKey(), "Test user" );
    data.put( LicenseMessages.getFreeUpdatesUntilKey(), "2999-01-01" );
    Constructor<License> constructor = License.class.getDeclaredConstructor( PropertyMap.class );
    constructor.setAccessible( true );
    Field instance = License.class.getDeclaredField( "instance" );
    instance.setAccessible( true );
    instance.set( null, constructor.newInstance( data ) );
  }
}
