// Stand-in for the metadata framework's XLIFF exception: a keyed MDSException about an XLIFF file.
package oracle.adf.mds.tools.trans.common;

import oracle.adf.mds.exception.MDSException;

public class XLIFFException extends MDSException
{
  public XLIFFException(Exception previous, String key, String arg0, String arg1, String arg2)
  {
    super(previous, key, arg0, arg1, arg2);
  }
}
