// Stand-in for the metadata framework's Java118XMLExporter: writes a stored document to a stream.
package oracle.adf.mds.tools.xml.exporter.java118;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;

public class Java118XMLExporter
{
  /**
   * Writes the stored XML of pFullName in UTF-8.
   */
  public void getDocument(String pFullName, OutputStream pOut, Connection pConnection)
    throws MDSException
  {
    Reader lReader = new DBAccess(pConnection).loadDocumentAsXML(pFullName, true, true, true);
    if (lReader == null)
      throw new DBException("REPOS_DOC_NOT_FOUND", pFullName);
    try
    {
      StringBuffer lXml = new StringBuffer();
      char[] lBuf = new char[4096];
      int n;
      while ((n = lReader.read(lBuf)) != -1)
        lXml.append(lBuf, 0, n);
      pOut.write(lXml.toString().getBytes("UTF-8"));
    }
    catch (IOException e)
    {
      throw new MDSException(e);
    }
  }
}
