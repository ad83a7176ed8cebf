// Stand-in for the IDE's ExplorerMDSController: outside the IDE there is no explorer tree, so a
// refresh has nothing to redraw.
package oracle.adf.mds.dt.ui.controller.explorer;

import oracle.adf.mds.dt.mds.generic.MDSComponent;

public class ExplorerMDSController
{
  public static ExplorerMDSController getInstance()
  {
    return sInstance;
  }

  public void refreshObjectNode(MDSComponent component, boolean deep)
  {
  }

  private static final ExplorerMDSController sInstance = new ExplorerMDSController();
}
