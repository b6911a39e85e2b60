/*
 * Checks that reading a file with an unsigned licence text fails with a LicenseException other
 * than the expired kind, and that the rejected file is renamed with a trailing "~".
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseTest {

  @TempDir
  Path dir;

  @Test
  void refusesAFileThatIsNotASignedLicence() throws Exception {
    AppDirectories.setBaseDir( dir.toFile() );
    File file = Files.writeString( dir.resolve( "license.txt" ), "Name=Somebody\nSignature=none\n" ).toFile();

    LicenseException refused = assertThrows( LicenseException.class, () -> License.readLicense( file ) );
    // assertThrows also passes for subclasses, so this rules out the expired variant.
    assertFalse( refused instanceof LicenseExpiredException );
    // The unreadable file is moved aside, as the register dialog expects.
    assertFalse( file.exists() );
    assertTrue( new File( file.getPath() + "~" ).exists() );
  }
}
