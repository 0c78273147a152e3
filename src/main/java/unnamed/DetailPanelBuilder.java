package unnamed;

import syviza.definition.AccessLevel;

/**
 * Builds the detail panels; here the privilege test that the panel filters use.
 */
public final class DetailPanelBuilder {

    private DetailPanelBuilder() {
    }

    /**
     * True when the access level carries the privileged flag, as the user management panel tests
     * it; no level is not privileged.
     */
    public static boolean isPrivileged(AccessLevel level) {
        return level != null && wmt.common.app.SecuritySettings.isFlag4112(level.getCode());
    }

    /**
     * True for the adaptive modulations, whose bandwidth the detail panel shows with the
     * privileged prefix (a rate the link reaches at best).
     */
    public static boolean isPrivileged(syviza.definition.ModulationType modulation) {
        return modulation == syviza.definition.ModulationType.adaptive || modulation == syviza.definition.ModulationType.adaptiveAlt;
    }

    /** The split between the channel list and the selected channel's details. */
    final Splitter splitter = new Splitter();

    /**
     * A split pane whose divider can be moved only while there are details to show
     * (StatusLabelUpdater2), and put back to the parts' preferred sizes (ResetAction).
     */
    static final class Splitter {
        final javax.swing.JSplitPane pane = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);

        void setActive(boolean active) {
            pane.setEnabled(active);
        }

        void reset() {
            pane.resetToPreferredSizes();
        }
    }
}
