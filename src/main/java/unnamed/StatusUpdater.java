/*
 * Recolors a circuit widget and resets its tooltips on each notification, but only when the
 * circuit source has a value; otherwise both are left as they were.
 */
package unnamed;

import javax.swing.JPanel;

import portal.config.circuits.ConnectionSizes;
import portal.config.circuits.NameMapper;
import portal.publishers.Publisher;
import wmt.common.framework.AlarmStatus;
import wmt.common.gui.utilities.ComponentUtils;

final class StatusUpdater implements Notifiable {

    private Publisher selection;
    private CircuitWidget owner;

    StatusUpdater(CircuitWidget circuitWidget, Publisher publisher) {
        owner = circuitWidget;
        selection = publisher;
    }

    public final void onChange() {
        if (owner.circuitSource.hasValue()) {
            AlarmStatus status = owner.getAlarmStatus((ConnectionSizes) owner.circuitSource.getValue());
            owner.setBaseColor(status.getColor());
            JPanel panel = owner.contentPanel;
            NameMapper mapper = (NameMapper) selection.getValue();
            ConnectionSizes sizes = (ConnectionSizes) owner.circuitSource.getValue();
            NameMapper nameMapper = mapper;
            AlarmStatus currentStatus = status;
            // The text is the mapped circuit name, then ": " and the alarm description when both
            // are non-blank. For example, name A and description Down give "A: Down", and a blank
            // name gives "Down". A missing mapper or sizes leaves the text empty, and blank text
            // is sent as null to every component in the content panel.
            StringBuffer buffer = new StringBuffer();
            if (nameMapper != null && sizes != null) {
                buffer.append(nameMapper.getName(sizes.getName()));
                if (!Strings.isBlank(currentStatus.getDescription())) {
                    if (!Strings.isBlank(buffer.toString()))
                        buffer.append(": ");
                    buffer.append(currentStatus.getDescription());
                }
            }
            String text;
            ComponentUtils.setToolTipRecursively(panel, Strings.isBlank((text = buffer.toString())) ? null : text);
        }
    }
}
