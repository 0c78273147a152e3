package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A dependency paired with the callback to run when it changes. Listening to the subscription
 * listens to the dependency: on each change the callback runs first, then the listener.
 */
public final class Subscription implements Dependency
{
    final Dependency dependency;
    private final Notifiable callback;
    /** The listener added to the dependency for each listener of this subscription. */
    private final Map forwarders = new HashMap();

    public Subscription(Dependency dependency, Notifiable callback)
    {
        this.dependency = dependency;
        this.callback = callback;
    }

    /**
     * Runs the operation whenever one of its operands changes, from now on.
     */
    public Subscription(final TwoWayOperation operation)
    {
        this(new OperandsDependency(operation.getOperands()), new Notifiable() {
            public void run() {
                operation.operate();
            }
        });
        addListener(new Completion());
    }

    public void addListener(final Notifiable listener)
    {
        Notifiable forwarder = new Notifiable() {
            public void run() {
                callback.run();
                listener.run();
            }
        };
        forwarders.put(listener, forwarder);
        dependency.addListener(forwarder);
    }

    public void removeListener(Notifiable listener)
    {
        Notifiable forwarder = (Notifiable) forwarders.remove(listener);
        if (forwarder != null) {
            dependency.removeListener(forwarder);
        }
    }

    /** The operands of an operation as one dependency. */
    private static final class OperandsDependency implements Dependency
    {
        private final Operand[] operands;

        OperandsDependency(Operand[] operands)
        {
            this.operands = operands;
        }

        public void addListener(Notifiable listener)
        {
            for (int i = 0; i < operands.length; i++) {
                operands[i].addListener(listener);
            }
        }

        public void removeListener(Notifiable listener)
        {
            for (int i = 0; i < operands.length; i++) {
                operands[i].removeListener(listener);
            }
        }
    }
}
