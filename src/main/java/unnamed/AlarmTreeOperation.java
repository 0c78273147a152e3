package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ValueTree;

import syviza.definition.TableIds;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

/**
 * Publishers over the active alarms of a scope.
 */
public final class AlarmTreeOperation {
    private AlarmTreeOperation() {
    }

    /**
     * @return a publisher of whether an alarm with the given error code is raised in the scope;
     *      false until the alarms are loaded
     */
    public static Publisher createFiltered(Scope scope, ConfigErrorCode code) {
        ActiveAlarmsTableModel alarms = new ActiveAlarmsTableModel(scope, (byte) 0);
        return new OperationExpression(new CodeRaised(alarms, code), alarms);
    }

    /** @return a publisher of the highest severity among the active alarms of the scope */
    public static Publisher createFilePath(Scope scope) {
        ActiveAlarmsTableModel alarms = new ActiveAlarmsTableModel(scope, (byte) 0);
        return new portal.publishers.TransformedPublisher(new portal.publishers.TablePublisher(alarms),
            new SeverityCombiner(alarms, ActiveAlarmsTableModel.column));
    }

    /** True while a raised alarm of the table has the error code. */
    /**
     * The alarm tree of the scope's context: a root for the context with one leaf per alarm the
     * context's module reports (its enabled definitions), each with its current state from the
     * active alarm bitmap and its device-given name and severity, when the device gives them.
     */
    public static Publisher create(Scope scope) {
        Publisher states = scope.getTable(TableIds.ACTIVE_ALARMS);
        Publisher overrides = AlarmDescriptor.create(scope);
        RateSelectionModel terminal = new RateSelectionModel(scope);
        ContextSource modules = new ContextSource(scope);
        return new OperationExpression(new AlarmTree(scope, states, overrides, terminal, modules), states, overrides,
            terminal, modules);
    }

    static final class AlarmTree implements ExpressionFunction {
        private final Scope scope;
        private final Publisher states;
        private final Publisher overrides;
        private final RateSelectionModel terminal;
        private final ContextSource modules;

        AlarmTree(Scope scope, Publisher states, Publisher overrides, RateSelectionModel terminal, ContextSource modules) {
            this.scope = scope;
            this.states = states;
            this.overrides = overrides;
            this.terminal = terminal;
            this.modules = modules;
        }

        public final Object evaluate(Publisher[] operands) {
            List alarms = new ArrayList(ObjectDefinitions.getInstance().getTemplates(terminal.buildSelection(),
                modules.create(scope.getFramework())));
            // The bitmap arrives as a ByteKey (as ActiveAlarmsTableModel reads it).
            Object bitmap = states.getValue();
            byte[] bits = bitmap instanceof ByteKey ? ((ByteKey) bitmap).getBytes() : ((OctetStringAttribute) bitmap).getBytes();
            Map names = (Map) overrides.getValue();
            List leaves = new ArrayList();
            for (Iterator i = alarms.iterator(); i.hasNext();) {
                wmt.common.framework.AlarmDescriptor alarm = (wmt.common.framework.AlarmDescriptor) i.next();
                if (!alarm.isEnabled()) {
                    continue;
                }
                // One state byte per alarm index, read unsigned; an index past the bitmap has state 0.
                int state = alarm.getIndex() < bits.length ? bits[alarm.getIndex()] & 0xff : 0;
                leaves.add(new ValueTree(new AlarmStateView(alarm, state, state, true,
                    (AlarmDescriptor) names.get(alarm)), new ArrayList()));
            }
            // The root stands for the context; index -1 keeps it out of the alarm selections.
            wmt.common.framework.AlarmDescriptor root = new wmt.common.framework.AlarmDescriptor(new EventOID("1"),
                scope.getContext().getName(), -1, true, AlarmSeverity.CLEARED, null);
            return new ValueTree(new AlarmStateView(root, 0, 0, false, null), leaves);
        }
    }

    static final class CodeRaised implements ExpressionFunction {
        private final ActiveAlarmsTableModel alarms;
        private final ConfigErrorCode code;

        CodeRaised(ActiveAlarmsTableModel alarms, ConfigErrorCode code) {
            this.alarms = alarms;
            this.code = code;
        }

        public final Object evaluate(Publisher[] operands) {
            if (!alarms.isLoaded()) {
                return Boolean.FALSE;
            }
            for (int i = 0; i < alarms.getRowCount(); i++) {
                AlarmEntry entry = (AlarmEntry) alarms.getValue(i, ActiveAlarmsTableModel.column);
                if (ConfigErrorCode.find(entry.getDefinition()) == code) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
    }
}
