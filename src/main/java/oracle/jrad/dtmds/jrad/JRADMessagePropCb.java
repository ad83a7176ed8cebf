/*
 * Property callback that keeps the base class behaviour unchanged.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;

public class JRADMessagePropCb
  extends BasePropertyCallback
{
  public JRADMessagePropCb()
  {
    super();
  }
}
