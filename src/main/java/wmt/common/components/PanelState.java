/*
 * Contract for an expandable panel built on TableSelectionView, holding title and value IpAddress
 * models, read-only and required flags, a RipModeType status, a validity check and its Swing
 * component.
 */
package wmt.common.components;

import java.awt.Component;

import unnamed.IpAddress;
import unnamed.RipModeType;

public interface PanelState extends TableSelectionView
{
	boolean isExpanded();
	void setExpanded(boolean expanded);

	IpAddress getTitleModel();
	void setTitleModel(IpAddress model);

	IpAddress getValueModel();
	void setValueModel(IpAddress model);

	boolean isReadOnly();
	void setReadOnly(boolean readonly);

	RipModeType getStatus();
	void setStatus(RipModeType status);

	void setRequired(boolean required);

	boolean isValid();

	Component getComponent();
}
