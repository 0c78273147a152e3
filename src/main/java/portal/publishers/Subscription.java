package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Callback2;

/**
 * A dependency paired with the callback to run when it changes. Listening to the subscription
 * listens to the dependency: on each change the callback runs first, then the listener.
 */
public final class Subscription implements Dependency
{
    final Dependency dependency;
    private final Callback2 callback;
    /** The listener added to the dependency for each listener of this subscription. */
    private final Map forwarders = new HashMap();

    public Subscription(Dependency dependency, Callback2 callback)
    {
        this.dependency = dependency;
        this.callback = callback;
    }

    /**
     * Runs the operation whenever one of its operands changes, from now on.
     */
    public Subscription(final TwoWayOperation operation)
    {
        this(new OperandsDependency(operation.getOperands()), new Callback2() {
            public void run() {
                operation.operate();
            }
        });
        addListener(new Completion());
    }

    public void addListener(final Callback2 listener)
    {
        Callback2 forwarder = new Callback2() {
            public void run() {
                callback.run();
                listener.run();
            }
        };
        forwarders.put(listener, forwarder);
        dependency.addListener(forwarder);
    }

    public void removeListener(Callback2 listener)
    {
        Callback2 forwarder = (Callback2) forwarders.remove(listener);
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

        public void addListener(Callback2 listener)
        {
            for (int i = 0; i < operands.length; i++) {
                operands[i].addListener(listener);
            }
        }

        public void removeListener(Callback2 listener)
        {
            for (int i = 0; i < operands.length; i++) {
                operands[i].removeListener(listener);
            }
        }
    }
}
