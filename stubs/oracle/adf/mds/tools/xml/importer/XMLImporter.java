// Stand-in for the metadata framework's XMLImporter: saves a document read from a stream.
package oracle.adf.mds.tools.xml.importer;

import java.io.InputStream;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.xml.importer.java118.Java118XMLImporter;

public class XMLImporter
{
  /**
   * Stores the document under pFullName, saved by "INTERNAL" as the importer does without an
   * owner.
   */
  public void saveDocument(InputStream pIn, String pFullName, boolean pReplace,
                           Connection pConnection)
    throws MDSException
  {
    new Java118XMLImporter().saveDocument(pIn, pFullName, "INTERNAL", pReplace, pConnection);
  }
}
