/*
 * Task that enables or disables the SNTP panel's controls together from a boolean publisher.
 */
package unnamed;

import portal.publishers.Publisher;

final class SntpEnableTask implements Task {
    private SntpSettingsPanel panel;
    private Publisher publisher;

    SntpEnableTask(SntpSettingsPanel p, Publisher publisher) {
        this.panel = p;
        this.publisher = publisher;
    }
    public final void run() {
        // True only when the publisher is available and its value is true; the availability check
        // comes first, so getValue is read only when available.
        final boolean enabled =
                publisher.isAvailable()
                && (Boolean)publisher.getValue();
        panel.portField.setEnabled(enabled);
        panel.timeoutField.getComponent().setEnabled(enabled);
        panel.statusLabel.setEnabled(enabled);
        panel.pollIntervalField.getComponent().setEnabled(enabled);
        panel.serverList.getComponent().setEnabled(enabled);
        panel.enableToggle.getComponent().setEnabled(enabled);
        // Active in the opposite case only, available and false; an unavailable publisher leaves
        // the status field inactive too.
        panel.statusField.setActive(publisher.isAvailable()
                               && ((Boolean)publisher.getValue()).booleanValue() == false);
    }

}
