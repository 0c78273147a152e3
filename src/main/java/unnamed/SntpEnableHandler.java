package unnamed;

import portal.publishers.Publisher;

/**
 * Lets the SNTP servers be edited only while SNTP is enabled.
 */
final class SntpEnableHandler implements Notifiable {

    private final SntpSettingsPanel owner;
    private final Publisher enabled;

    SntpEnableHandler(SntpSettingsPanel owner, Publisher enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void update() {
        // An unknown value counts as disabled.
        owner.portField.setEnabled(enabled.isValid() && Boolean.TRUE.equals(enabled.getValue()));
    }
}
