/*
 * Combines connection descriptor, managed component and locatable types without adding members.
 */
package wmt.common.framework;

import unnamed.ConnectionDescriptor;

public interface ComponentNode extends ConnectionDescriptor, ManagedComponent, Locatable
{
}
