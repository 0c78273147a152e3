package portal.config.circuits;

import wmt.common.framework.SelectableItem;

/**
 * One end of the circuits of the port table; its status tells whether it is the selected one.
 */
interface Connectable
{
    /** The status of this end. */
    SelectableItem getStatus();
}
