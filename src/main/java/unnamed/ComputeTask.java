/*
 * A task whose two operands are the given publishers; when it runs, it passes both to the owner's
 * exportAlarms in the same order it declares them.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

final class ComputeTask implements RunnableOperands {

    private Publisher first, second;
    private AlarmHistoryPanel owner;

    ComputeTask(AlarmHistoryPanel owner, Publisher first, Publisher second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public final Operand[] getOperands() {
        return new Operand[] { this.first, this.second };
    }

    public final void run() {
        this.owner.exportAlarms(this.first, this.second);
    }
}
