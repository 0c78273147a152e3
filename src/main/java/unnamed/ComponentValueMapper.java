/*
 * Contract that maps a long value to another long in the context of a given component model.
 */
package unnamed;

import wmt.common.framework.ComponentModel;

public interface ComponentValueMapper
{
	public long map(ComponentModel component, long value);
}
