package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.BoundTable;
import portal.publishers.ColumnTable;
import portal.publishers.Converter;
import syviza.definition.ObjectDefs;
import wmt.common.framework.LinkStatusImage;

/**
 * The tributary table with its status shown as link state icons: the status value's bits, in the
 * order of the states below, each mark one state; a tributary with none set is OK. offFlag lists
 * the states that take the tributary's traffic off (loopbacks, PRBS), errorFlag its alarms, and
 * onFlag all of them.
 */
final class TributaryStateColumns {
    /** The states of the status bits, bit 0 first. */
    private static final LinkStatusImage[] STATES = { LinkStatusImage.lineFailStatus, LinkStatusImage.lineAisStatus,
        LinkStatusImage.radioLosStatus, LinkStatusImage.radioLofStatus, LinkStatusImage.radioAisStatus,
        LinkStatusImage.lineLoopbackStatus, LinkStatusImage.radioLoopbackStatus, LinkStatusImage.prbsStatus };
    /** The first state that takes the traffic off rather than raising an alarm. */
    private static final int FIRST_OFF = 5;

    static final Attribute offFlag = new BasicAttribute(false);
    static final Attribute errorFlag = new BasicAttribute(false);
    static final Attribute onFlag = new BasicAttribute(false);

    private TributaryStateColumns() {
    }

    /** The tributaries with the three state columns added, read from their status. */
    static ColumnTable create(ColumnTable tributaries) {
        BoundTable table = new BoundTable(tributaries);
        table.addColumn(offFlag, ObjectDefs.tributaryStatus, new States(FIRST_OFF, STATES.length));
        table.addColumn(errorFlag, ObjectDefs.tributaryStatus, new States(0, FIRST_OFF));
        table.addColumn(onFlag, ObjectDefs.tributaryStatus, new States(0, STATES.length));
        return table;
    }

    /** The states of the status bits from..to-1; OK when none is set. */
    private static final class States implements Converter {
        private final int from;
        private final int to;

        States(int from, int to) {
            this.from = from;
            this.to = to;
        }

        public Object convert(Object value) {
            int bits = ((Decimal) value).intValue();
            List states = new ArrayList();
            for (int i = from; i < to; i++) {
                if ((bits & (1 << i)) != 0) {
                    states.add(STATES[i]);
                }
            }
            if (states.isEmpty()) {
                states.add(LinkStatusImage.lineOkStatus);
            }
            return states;
        }

        /** The states are shown only. */
        public Object inverse(Object value) {
            throw new UnsupportedOperationException("link states are read only");
        }
    }
}
