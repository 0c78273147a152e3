package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

/**
 * Runs the added operands in insertion order by updating each one's source.
 */
public final class CommandQueue implements RunnableOperands {

    private final List commands = new ArrayList();

    public final Operand[] getOperands() {
        ArrayList list;
        // Copying first means callers cannot change the queue through the returned array.
        list = new ArrayList(commands);
        return (Operand[])list.toArray(new Operand[0]);
    }

    /**
     * Updates follow insertion order; an exception stops the rest from running.
     */
    public final void run() {
        Iterator iterator;
        iterator = commands.iterator();
        while (iterator.hasNext()) {
            // Each operand is updated through the update (or run, refresh...) method its class
            // wrote; Operand declares no source to update.
            Notifiable.METHOD.invoke((Operand) iterator.next());
        }
    }

    public final void addCommand(Operand operand) {
        commands.add(operand);
    }
}
