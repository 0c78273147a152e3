/*
 * Combines indexed access, activation, table selection and service availability with two combo box
 * models, a current BitRateType, a dual-mode flag and a per-transport text description.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.IndexedAccess;
import unnamed.TransportType;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ServiceAvailability;

public interface ChannelSelectorModel extends IndexedAccess, Activatable, TableSelectionView, ServiceAvailability
{
	ComboBoxModel getFirstModel();

	ComboBoxModel getSecondModel();

	BitRateType getChannel();

	boolean isDualMode();

	String describe(TransportType transport);
}
