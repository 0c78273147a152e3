/*
 * Binds 84 rows and supplies event OIDs only for the secondary and tertiary roles. Every other
 * role returns null.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmStatusModel;

public final class EventOIDPanel extends AbstractTributaryBinder {

    public EventOIDPanel(final String groupName, final EventBindingSource widgetSource,
                         final AlarmStatusModel sensorModel, final NamedStateHolder targetModel) {
        super(groupName, widgetSource, sensorModel, targetModel);
        this.setCount(84);
    }

    protected final EventOID getPrimaryEvent(int row) {
        return null;
    }

    protected final EventOID getSecondaryEvent(final int row) {
        // Rows are zero-based but the OID suffix is one-based: row 0 gives 7.3.1.10.3.1.2.1 and
        // row 83 gives 7.3.1.10.3.1.2.84. The tertiary OID is identical.
        return new EventOID("7.3.1.10.3.1.2." + (row + 1));
    }

    protected final EventOID getTertiaryEvent(int row) {
        return new EventOID("7.3.1.10.3.1.2." + (row + 1));
    }

    protected final EventOID getLineEvent(int row) {
        return null;
    }

    protected final EventOID getFailEvent(int row) {
        return null;
    }

    protected final EventOID getRadioEvent(int row) {
        return null;
    }

    protected final EventOID getPrbsEvent(int row) {
        return null;
    }
}
