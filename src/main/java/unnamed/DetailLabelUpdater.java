/*
 * Refreshes two labels from the owner panel's publishers and an attribute cell when run. When the
 * binder is invalid or the count is zero, it disables the primary label and deactivates the
 * splitter. Otherwise it shows either a plain capacity name or an HTML block with frequency,
 * protocol, bandwidth, capacity and caption. The secondary label's icon shows a bit-rate or
 * highlight warning.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDefs;

final class DetailLabelUpdater implements Notifiable {

    private JLabel primaryLabel;
    private JLabel secondaryLabel;
    private portal.ui.widgets.ComponentBinder statusFlag;
    private portal.publishers.Cell attributes;
    private portal.publishers.Publisher valueSource;
    private DetailPanelBuilder owner;

	DetailLabelUpdater (DetailPanelBuilder owner, JLabel primaryLabel, JLabel secondaryLabel,
			portal.ui.widgets.ComponentBinder statusFlag, portal.publishers.Cell attributes,
			portal.publishers.Publisher valueSource) {
		this.owner = owner;
		this.primaryLabel = primaryLabel;
		this.secondaryLabel = secondaryLabel;
		this.statusFlag = statusFlag;
		this.attributes = attributes;
		this.valueSource = valueSource;
	}

	/**
	 * Icons and the tooltip are cleared first because the later branches set them only in some
	 * cases; without this, an icon from an earlier run would stay.
	 */
	public final void run() {
		try {
			primaryLabel.setIcon(null);
			secondaryLabel.setIcon(null);
			primaryLabel.setToolTipText(null);

			String name;
			// This early exit leaves the label text as it was and only disables it.
			if (!statusFlag.allValid() || ((Decimal) owner.helper.getCountSource().getValue()).intValue() == 0) {
				primaryLabel.setEnabled(false);
				owner.splitter.setActive(false);
				return;
			}
			// Applicability is checked against the current frequency, and the result drives both
			// the colour here and the tooltip at the end.
			boolean enabled = ((Applicability) owner.applicability.getValue()).applies(owner.frequency.getValue());
			primaryLabel.setForeground(enabled ? Color.BLACK : PortalLookAndFeel.inactiveForeground);
			primaryLabel.setEnabled(true);
			owner.splitter.setActive(true);

			String frequency = FrequencyRenderer.formatFrequency((Number) owner.frequency.getValue());
			ModulationType modulation = (ModulationType) owner.helper.getFrameSize().getValue();
			String protocolIdentifier = ProtocolKind.of(modulation).getLabel();
			StringBuffer sb = new StringBuffer();
			sb.append(frequency).append(" / ").append(protocolIdentifier);
			// For example, a formatted frequency "F" and a protocol label "P" give the name "F /
			// P".
			name = sb.toString();

			// A secondary bandwidth of zero selects the short, plain-text form below.
			int optionalBandwidth = ((Decimal) attributes.get(RadioModulationHub.secondaryKey)).intValue();
			CapacityType capacity = (CapacityType) owner.helper.getRateSource().getValue();
			String tokenName;
			// Unsupported models get a label built from the visible flag, the smaller of tributary
			// capacity and maximum pause range, the bit rate and the capacity.
			if (CircuitPanel.isSupportedModel(capacity)) {
				tokenName = capacity.getName();
			} else {
				var tributarySlots = owner.visibleFlag;
				Decimal tributaryCapacity = (Decimal) attributes.get(ObjectDefs.tributaryCapacity);
				Decimal maximumPauseRange = (Decimal) attributes.get(ObjectDefs.maximumPauseRange);
				var slotRange = Decimal.min(tributaryCapacity, maximumPauseRange);
				wmt.common.framework.BitRateType bitRate =
						(wmt.common.framework.BitRateType) attributes.get(ObjectDefs.bitRate);
				tokenName = ChannelLabelOperand.buildLabel(tributarySlots, slotRange, bitRate, capacity);
			}
			if (optionalBandwidth == 0) {
				// The zero-bandwidth text is greyed for every modulation except adaptiveAlt.
				if (modulation != ModulationType.adaptiveAlt) {
					primaryLabel.setForeground(PortalLookAndFeel.inactiveForeground);
				}
				primaryLabel.setText(tokenName);
			} else {
				// For example, 100 gives "100Mbps", and privileged modulations prepend the
				// privileged prefix and a space.
				String optionalBandwidthString = Integer.toString(optionalBandwidth) + "Mbps";
				if (DetailPanelBuilder.isPrivileged(modulation)) {
					sb = new StringBuffer();
					sb.append(AttributeKeys.privilegedBandwidthPrefix.format(false)).append(" ").append(optionalBandwidthString);
					optionalBandwidthString = sb.toString();
				}
				sb = new StringBuffer();
				sb.append("<html>")
				  .append(name).append("<br>")
				  .append(optionalBandwidthString)
				  .append(" (").append(tokenName).append(")<br>")
				  .append(DetailLabelUpdater.getCaption(attributes))
				  .append("</html>");
				primaryLabel.setText(sb.toString());

				if ((Boolean) attributes.get(ObjectDefs.flagged)) {
					primaryLabel.setIcon(ActionIcons.flagIcon.getIcon());
					primaryLabel.setToolTipText(AttributeKeys.flaggedTooltip.format(false));
				}

				wmt.common.framework.BitRateType bitRate =
						(wmt.common.framework.BitRateType) attributes.get(ObjectDefs.bitRate);
				// Only one of these three applies: the unsupported bit rate wins over the
				// highlight warning, which wins over the not-applicable tooltip.
				if (!bitRate.supports((EncodingEnum) owner.selectedItems.getValue())) {
					secondaryLabel.setIcon(ActionIcons.unsupportedIcon.getIcon());
					secondaryLabel.setToolTipText(AttributeKeys.unsupportedBitRateTooltip.format(false));
				} else if (CircuitPanel.shouldHighlight(modulation, ((Boolean) valueSource.getValue()).booleanValue())) {
					primaryLabel.setForeground(PortalLookAndFeel.inactiveForeground);
					secondaryLabel.setIcon(ActionIcons.WARNING.getIcon());
					secondaryLabel.setToolTipText(CircuitPanel.warningText);
				} else if (!enabled) {
					primaryLabel.setToolTipText(CircuitPanel.tooltipText);
				}
			}
			return;
		} catch (Exception e) {
			// Any exception, such as a failed cast, is printed and swallowed, so the labels keep
			// whatever was set before the failure.
			e.printStackTrace();
			return;
		}
	}

	/**
	 * A caption of the wrong type shows as empty; a null caption also shows as empty.
	 */
	private static String getCaption(portal.publishers.Cell attributes) {
		try {
			String caption = (String) attributes.get(ObjectDefs.caption);
			return caption == null ? "" : caption;
		} catch (ClassCastException e) {
			return "";
		}
	}

}
