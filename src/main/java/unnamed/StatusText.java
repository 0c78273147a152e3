/*
 * Supplies a localized label that depends on how many entries of a column table are enabled; in
 * every other case it supplies null.
 */
package unnamed;

import portal.publishers.ColumnTable;

/**
 * A label text that depends on how many entries of the state are enabled.
 */
final class StatusText implements Named {

    private ColumnTable state;

    StatusText(EthernetSettingsPanel owner, ColumnTable state) {
        this.state = state;
    }

    public final String getDisplayName() {
        String result;

        // Only exactly 1 or exactly 5 enabled entries give a text. With 3 enabled, or while the
        // table is unavailable, the result is null.
        if (this.state.isAvailable()) {
            int enabled;
            enabled = CountTrueFunction.countEnabled(this.state);

            if (enabled == 1) {
                result = AttributeKeys.STATUS_ONE.getText(false, new String[0]);
            }
            else if (enabled == 5) {
                result = AttributeKeys.STATUS_FIVE.getText(false, new String[0]);
            }
            else {
                result = null;
            }
        }
        else {
            result = null;
        }
        return result;
    }
}
