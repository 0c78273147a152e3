/*
 * Adds one boolean query, clear2, to the ServiceAvailability contract it extends.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface FlagSource extends ServiceAvailability
{
    boolean clear2();
}
