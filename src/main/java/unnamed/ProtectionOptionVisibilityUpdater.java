/*
 * On execute, shows the holder's label and editor only when all of these hold: the chooser reports
 * all valid; the protection type for the source's context is none of NON_PROTECTED,
 * RING_PROTECTION and SPACE_DIVERSITY; and the option publisher holds Boolean false. Any other
 * case hides both.
 */
package unnamed;

import wmt.common.framework.ProtectionType;

final class ProtectionOptionVisibilityUpdater implements Notifiable {
    private ProtectionPairManager config;
    private Scope source;
	private portal.publishers.Publisher option;
	private SettingsPanelBuilder holder;

	ProtectionOptionVisibilityUpdater(SettingsPanelBuilder holder, ProtectionPairManager config, Scope source, portal.publishers.Publisher option) {
		this.holder = holder;
		this.config = config;
		this.source = source;
		this.option = option;
	}

	public final void execute() {
		boolean visible = false;
		if(this.holder.chooser.allValid()) {
			ProtectionType type;
			if((type = this.config.getProtectionInfoByChild2(this.source.getContext().getContextId()).getProtectionType()) != ProtectionType.NON_PROTECTED
					&& type != ProtectionType.RING_PROTECTION
					&& type != ProtectionType.SPACE_DIVERSITY && !((Boolean)this.option.getValue()).booleanValue()) {
					visible = true;
			} else {
				visible = false;
			}
		}

		// Both widgets always take the same visibility.
		this.holder.label.setVisible(visible);
		this.holder.editor.setVisible(visible);
	}
}
