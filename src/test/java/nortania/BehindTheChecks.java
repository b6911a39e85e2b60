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
    // The update check that a window starts goes to this machine, not to the feed's address.
    if( System.getProperty( "http.proxyHost" ) == null ) {
      // Only set when no proxy is set yet, so a test that points the proxy at its own feed server
      // before starting keeps that setting.
      System.setProperty( "http.proxyHost", "127.0.0.1" );
      System.setProperty( "http.proxyPort", "9" );
    }
    // The home folder comes first, as in the start sequence described above; the look and feel,
    // settings and profiles are set up after it.
    AppDirectories.setBaseDir( home );
    new NortaNiaApplication( FileArguments.parse( new String[0] ) ).initLookAndFeel();
    AppSettings.load();
    ProjectList.load();
    // Set after the loads and before install2 opens any window, so the first window already sees a
    // licensed state.
    licensed();
    return WindowManager.install2( new AppHelper() );
  }

  private static void licensed() throws Exception {
    PropertyMap data = new PropertyMap();
    data.put( LicenseMessages.getNameKey(), "Test user" );
    // A date far ahead, so the free-updates period never runs out during a test run.
    data.put( LicenseMessages.getFreeUpdatesUntilKey(), "2999-01-01" );
    setLicense( data );
  }

  /**
   * Replaces the licence state with the one a passed check leaves for a demo licence that isn't
   * customized (licensee "Anybody"), held in memory only.
   */
  static void demo() throws Exception {
    PropertyMap data = new PropertyMap();
    data.put( LicenseMessages.getNameKey(), LicenseMessages.getAnybodyName() );
    data.put( LicenseMessages.getDemoUntilKey(), "2999-01-01" );
    setLicense( data );
  }

  private static void setLicense( PropertyMap data ) throws Exception {
    // The constructor and the field "instance" are reached by reflection; renaming that field
    // makes this throw NoSuchFieldException.
    Constructor<License> constructor = License.class.getDeclaredConstructor( PropertyMap.class );
    constructor.setAccessible( true );
    Field instance = License.class.getDeclaredField( "instance" );
    instance.setAccessible( true );
    // A static field, so no object is passed; the new licence replaces any earlier one for the
    // rest of the JVM.
    instance.set( null, constructor.newInstance( data ) );
  }
}
