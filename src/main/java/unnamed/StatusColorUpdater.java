package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import wmt.common.framework.AlarmSeverity;

//
// A Callback that paints the color-block representing terminal status from the published alarm severity, and
// fills in the tooltips of the block and the name label.
//
final class StatusColorUpdater implements Notifiable {

    /**
     * The context panel is not stored. neNameSource may be null; the other arguments are used
     * without checks.
     */
    StatusColorUpdater(final ContextPanel contextPanel,
                           final Publisher alarmSeveritySource, final JPanel colorBlock,
                           final Publisher neNameSource, final JLabel nameLabel) {
        this.alarmSeveritySource = alarmSeveritySource;
        this.colorBox = colorBlock;
        this.neNameSource = neNameSource;
        this.nodeNameLabel = nameLabel;
    }

    /**
     * An unbound severity is treated as INDETERMINATE, so the block always gets a color.
     */
    public final void update() {
        final AlarmSeverity severity = alarmSeveritySource.isBound()
                ? (AlarmSeverity) alarmSeveritySource.getValue() : AlarmSeverity.INDETERMINATE;

        //
        // Paint the color block to fit the current status.
        //
        colorBox.setBackground(severity.getColor());

        //
        // Sort out what the tooltip should say.
        //
        if (null == neNameSource) {
            //
            // There's no source for the name. Fill in the tooltip from the severity's terminal name.
            //
            final String tooltip = "<fake name='" + severity.getTerminalName() + "'/>";
            nodeNameLabel.setToolTipText(tooltip);
            colorBox.setToolTipText(tooltip);
        } else {
            //
            // There is a publisher that reveals the name of this unit. If it's bound, show its value in the
            // tooltips.
            //
            if (neNameSource.isBound()) {
                nodeNameLabel.setToolTipText((String) neNameSource.getValue());
                colorBox.setToolTipText((String) neNameSource.getValue());
            }
        }
    }

    private JLabel nodeNameLabel; // Label that gets the same tooltip as the block.
    private JPanel colorBox; // The block to paint the right color.
    private Publisher neNameSource; // For name of the NE this object monitors; may be null.
    private Publisher alarmSeveritySource; // For status of the NE.
}
