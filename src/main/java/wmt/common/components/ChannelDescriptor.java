/*
 * Extends TableSelectionView with accessors returning strings, integers, a BitRateType and a
 * CapacityType.
 */
package wmt.common.components;

import wmt.common.framework.BitRateType;

import syviza.definition.CapacityType;

public interface ChannelDescriptor extends TableSelectionView
{
	String isActive();

	String isEnabled();

	String getName6();

	int isValid();

	int reset();

	BitRateType isDirty();

	CapacityType apply();

	int getModel();
}
