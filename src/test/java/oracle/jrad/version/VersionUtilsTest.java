/*
 * Checks VersionUtils: numeric comparison of dotted versions, the values read from the version
 * file it ships with, and reading a version.xml under jrad.home that skips a component with an
 * empty version. The last test clears the private cached OACompList by reflection, so the list is
 * read afresh.
 */
package oracle.jrad.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

public class VersionUtilsTest
{
  @Test
  public void comparesVersionsNumerically()
  {
    // Parts compare as numbers, so 10 > 9 makes "1.10" the larger; compared as text it would be
    // the smaller.
    assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"));
    try
    {
      // Any RuntimeException counts as the expected failure for the non-numeric part "a".
      VersionUtils.compareVersions("1.a", "1.9");
      fail("a non-number was compared");
    }
    catch (RuntimeException e)
    {
    }
  }

  @Test
  public void readsTheShippedVersionFile()
  {
    assertEquals("9.0.3.8.13_1566", VersionUtils.getCurrentVersion());
    assertEquals("[OA Framework]", VersionUtils.getOAComponentList().toString());
    assertEquals("9.0.3.8.13_1566", VersionUtils.getVersion("OA Framework"));
    assertEquals("9.0.3.8.13_1566", VersionUtils.getOAVersion());
  }

  @Test
  public void passesOverAnEmptyVersionAndReadsTheRest() throws Exception
  {
    File home = Files.createTempDirectory("jradhome").toFile();
    Files.write(new File(home, "version.xml").toPath(),
        ("<components><component name=\"A\"><version/></component>"
         + "<component name=\"B\"><version>1.2</version></component></components>").getBytes());
    // The cache is cleared before jrad.home points at the new folder, and cleared again in finally
    // with the property removed, so later tests read the shipped file.
    Field list = VersionUtils.class.getDeclaredField("OACompList");
    list.setAccessible(true);
    list.set(null, null);
    System.setProperty("jrad.home", home.getPath());
    try
    {
      assertEquals("[B]", VersionUtils.getOAComponentList().toString());
    }
    finally
    {
      System.clearProperty("jrad.home");
      list.set(null, null);
    }
  }
}
