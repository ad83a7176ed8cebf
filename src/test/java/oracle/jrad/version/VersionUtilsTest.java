package oracle.jrad.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionUtilsTest
{
  @Test
  public void comparesVersionsNumerically()
  {
    assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"));
    try
    {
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
}
