/*
 * Keeps the custom name on a NameLabelPanel in step with the protection setup. When update runs
 * and both the enabled and protection sources have values, it shows or clears the name depending
 * on CellPanel.canShow.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;

final class ProtectionTextUpdater implements Notifiable {

	private Publisher enabledSource;
	private Publisher protectionSource;
	private ChannelSet protectionFlag;
	private Publisher nameSource;
	private NameLabelPanel target;
	private CircuitCellHeader rs;

	ProtectionTextUpdater(CircuitCellHeader basepanel, Publisher enabledCheck, Publisher protectionCheck, ChannelSet protectedState, Publisher nameCheck, NameLabelPanel prevTGPanel) {
		rs = basepanel;
		enabledSource = enabledCheck;
		protectionSource = protectionCheck;
		protectionFlag = protectedState;
		nameSource = nameCheck;
		target = prevTGPanel;
	}

	public final void update() {
		// Only checks that the enabled source has a value, not what the value is. Without both
		// values, nothing changes.
		if (enabledSource.hasValue() && protectionSource.hasValue()) {
			// canShow gets the protection type and whether the channel is available for the
			// current context id of the header's session.
			boolean canShow =
				CellPanel.canShow((ProtectionType)protectionSource.getValue(), protectionFlag.getChannelState(rs.session.getContext().getId()).isAvailable());
			if (canShow) {
				// A name that is blank after trimming falls back to the default protection name.
				// When the name source has no value, the panel shows ?.
				if (nameSource.hasValue()) {
					String name = ((String)nameSource.getValue()).trim();
					target.setCustomName(name.length() != 0 ? name : Messages.defaultProtectionName.format(false, new String[0]));
				} else {
					target.setCustomName("?");
				}
			} else {
				target.clearCustomName();
			}
		}
	}

}
