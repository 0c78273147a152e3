package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * A publisher of an operation's result, or of another publisher's value (read and written
 * through), recomputed when the operands change.
 */
public final class WrappedPublisher extends OperationPublisher
{
    public WrappedPublisher(TwoWayOperation operation)
    {
        super(operation);
    }

    public WrappedPublisher(final Publisher source)
    {
        super(new TwoWayOperation() {
            public void inverse(Object value) {
                source.setValue(value);
            }

            public Object operate() {
                return source.getValue();
            }

            public Operand[] getOperands() {
                return new Operand[] {source};
            }
        });
    }

    /**
     * @param operations    {@link TwoWayOperation}s.
     * @return A publisher of each operation's result, in the same order.
     */
    public static List combine(List operations)
    {
        List publishers = new ArrayList(operations.size());
        for (int i = 0; i < operations.size(); i++) {
            publishers.add(new WrappedPublisher((TwoWayOperation) operations.get(i)));
        }
        return publishers;
    }
}
