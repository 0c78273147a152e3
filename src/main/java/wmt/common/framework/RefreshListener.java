/*
 * Action listener that, on each action event, calls two static AbstractSensorService methods on
 * the watchdog's service, first access$1000, then access$1100.
 */
package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
    private ServiceWatchdog target;

    RefreshListener(ServiceWatchdog watchdog) {
        target = watchdog;
    }

    public final void actionPerformed(ActionEvent event) {
        AbstractSensorService.access$1000(target.service);
        AbstractSensorService.access$1100(target.service);
    }
}
