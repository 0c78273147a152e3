/*
 * A service-availability source that also supplies a list of items.
 */
package unnamed;

import java.util.List;

import wmt.common.framework.ServiceAvailability;

public interface AlarmLogSource extends ServiceAvailability
{
    List getItems();
}
