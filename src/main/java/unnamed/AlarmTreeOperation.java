package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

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
    static final class CodeRaised implements Evaluator2 {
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
