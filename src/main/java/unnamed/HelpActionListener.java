package unnamed;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

/**
 * Action of the panel's button bar: exports the alarms of the target and connection the two
 * publishers hold.
 */
final class HelpActionListener implements Notifiable, RunnableOperands {

    private final AlarmHistoryPanel owner;
    private final Publisher target;
    private final Publisher connection;

    HelpActionListener(AlarmHistoryPanel owner, Publisher target, Publisher connection) {
        this.owner = owner;
        this.target = target;
        this.connection = connection;
    }

    public final void run() {
        owner.exportAlarms(target, connection);
    }

    /** The export runs once the target and connection are read. */
    public final Operand[] getOperands() {
        return new Operand[] {target, connection};
    }
}
