/*
 * Callbacks for pushing enabled, editable, selection, protection source, filter and highlight
 * address settings into a receiver.
 */
package unnamed;

import wmt.common.framework.ProtectionType;

/**
 * Listener notified when settings are updated.
 */
public interface PanelSettingsListener {

  void setEnabled4(final boolean b);

  void setEditable(final boolean b);

  void setSource(ProtectionType t);

  void setSelected(boolean b);

  void setFilter(final IpAddress addr);

  void setHighlight(final IpAddress addr);
}
