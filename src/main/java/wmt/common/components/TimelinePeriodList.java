/*
 * Declares a capacity-limited sequence of timeline periods with size, indexed access, additions
 * from a Protection and a list of all items.
 */
package wmt.common.components;

import java.util.List;

import wmt.common.framework.ServiceAvailability;

public interface TimelinePeriodList extends ServiceAvailability {
    int size4();

    TimelinePeriod get(int n);

    int getCapacity();

    void add3(Protection protection);

    List getItems();
}
