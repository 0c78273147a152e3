/*
 * Named model giving a start and end bit rate, a visibility flag, and row and column counts.
 */
package wmt.common.components;

import wmt.common.framework.BitRateType;
import wmt.common.framework.NamedModel;

public interface ChannelInfo extends NamedModel
{
	BitRateType getStart();

	boolean isVisible();

	BitRateType getEnd();

	int getRowCount();

	int getColumnCount();
}
