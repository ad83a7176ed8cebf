// Stand-in for the metadata framework's Java118XMLImporter: saves a document read from a stream.
package oracle.adf.mds.tools.xml.importer.java118;

import java.io.InputStream;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;

import org.xml.sax.InputSource;

public class Java118XMLImporter
{
  /**
   * Stores the document under pFullName for pOwner. Callers pass true for pReplace, and the
   * stand-in always replaces a stored document.
   */
  public void saveDocument(InputStream pIn, String pFullName, String pOwner, boolean pReplace,
                           Connection pConnection)
    throws MDSException
  {
    new DBAccess(pConnection).saveDocument(pOwner, pFullName, new InputSource(pIn));
  }
}
