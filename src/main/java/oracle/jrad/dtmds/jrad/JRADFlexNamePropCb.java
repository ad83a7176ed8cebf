package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;

/**
 * Property callback for flexfield names; uses the behaviour of BasePropertyCallback unchanged.
 */
public class JRADFlexNamePropCb extends BasePropertyCallback
{ }
