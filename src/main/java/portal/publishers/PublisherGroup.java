package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Notifiable;

/**
 * A group of operands heard as one dependency: a listener added to the group hears every operand,
 * also those added later.
 */
public final class PublisherGroup implements Dependency {

    private final List operands = new ArrayList();
    private final List listeners = new ArrayList();

    public PublisherGroup() {
    }

    public PublisherGroup(Operand[] operands) {
        this.operands.addAll(Arrays.asList(operands));
    }

    /** Adds an operand to the group. */
    public synchronized void add(Operand operand) {
        operands.add(operand);
        for (int i = 0; i < listeners.size(); i++) {
            operand.addListener((Notifiable) listeners.get(i));
        }
    }

    public synchronized void addListener(Notifiable listener) {
        listeners.add(listener);
        for (int i = 0; i < operands.size(); i++) {
            ((Operand) operands.get(i)).addListener(listener);
        }
    }

    public synchronized void removeListener(Notifiable listener) {
        listeners.remove(listener);
        for (int i = 0; i < operands.size(); i++) {
            ((Operand) operands.get(i)).removeListener(listener);
        }
    }
}
