package wmt.radiodist.sensormodels;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * Base of the controllers that poll a located object of the terminal through a connection.
 */
public abstract class AbstractPollController
{
    /** The source of the connection the requests go through. */
    protected final AddressableSource connector;
    /** The object that is polled. */
    protected final Locatable source;
    /** The context the controller runs in. */
    protected final ControllerContext context;

    protected AbstractPollController(AddressableSource connector, Locatable source, ControllerContext context)
    {
        this.connector = connector;
        this.source = source;
        this.context = context;
    }
}
