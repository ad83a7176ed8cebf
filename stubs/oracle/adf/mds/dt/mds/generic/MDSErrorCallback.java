// Stand-in for the metadata framework's MDSErrorCallback: where a manager reports errors and
// messages.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public interface MDSErrorCallback
{
  void printError(MDSException e);

  void printError(String key, Object[] args);

  void printMessage(String key, Object[] args);
}
