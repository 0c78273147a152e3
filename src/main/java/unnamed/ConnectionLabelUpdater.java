package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.AlarmSeverity;

/**
 * Colours the identifier panel by the highest alarm severity of the component and of its own
 * context while the component is online; indeterminate otherwise.
 */
final class ConnectionLabelUpdater implements Notifiable {

    private final IdentifierLabelPanel owner;
    private final PropertyValue state;
    private final Publisher severity;
    private final Publisher ownSeverity;

    ConnectionLabelUpdater(IdentifierLabelPanel owner, PropertyValue state, Publisher severity, Publisher ownSeverity) {
        this.owner = owner;
        this.state = state;
        this.severity = severity;
        this.ownSeverity = ownSeverity;
    }

    public final void update() {
        AlarmSeverity shown = AlarmSeverity.INDETERMINATE;
        if (state.isBound() && state.getValue() == ConnectionState2.ONLINE && severity.isBound()) {
            shown = (AlarmSeverity) severity.getValue();
            if (ownSeverity.isBound() && ((AlarmSeverity) ownSeverity.getValue()).isHigherThan(shown)) {
                shown = (AlarmSeverity) ownSeverity.getValue();
            }
        }
        IdentifierLabelPanel.applyBackground(owner, shown.getColor());
    }
}
