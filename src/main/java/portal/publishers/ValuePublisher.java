package portal.publishers;

/**
 * A publisher whose value is computed by an operation from its operands and written back
 * through the operation's inverse. Without an operation it holds a value set on it; over another
 * publisher it shows that publisher's value through a transform.
 */
public class ValuePublisher extends OperationPublisher {

    /**
     * Creates a publisher over an operation.
     *
     * @param operation     Computes the value and writes values back.
     */
    public ValuePublisher(TwoWayOperation operation) {
        super(operation);
    }

    /**
     * Creates a publisher that holds a value; it is not bound until a value is set.
     */
    public ValuePublisher() {
        super(new Holder(new FlagPublisher()));
    }

    /**
     * Creates a publisher that holds a value.
     *
     * @param value         The first value.
     */
    public ValuePublisher(Object value) {
        super(new Holder(new FlagPublisher(value)));
    }

    /**
     * Creates a publisher that shows the value of another through a transform; values set on it
     * are transformed back and set on the other.
     *
     * @param source        The publisher of the raw value.
     * @param transform     Converts the raw value forward and back.
     */
    public ValuePublisher(Publisher source, Transform transform) {
        super(new Transformed(source, transform));
    }

    /** Holds the value set on the publisher. */
    private static final class Holder implements TwoWayOperation {
        private final FlagPublisher cell;

        Holder(FlagPublisher cell) {
            this.cell = cell;
        }

        public Operand[] getOperands() {
            return new Operand[] {cell};
        }

        public Object operate() {
            return cell.getValue();
        }

        public void inverse(Object value) {
            cell.setValue(value);
        }
    }

    /** Transforms the value of another publisher. */
    private static final class Transformed implements TwoWayOperation {
        private final Publisher source;
        private final Transform transform;

        Transformed(Publisher source, Transform transform) {
            this.source = source;
            this.transform = transform;
        }

        public Operand[] getOperands() {
            return new Operand[] {source};
        }

        public Object operate() {
            try {
                return transform.forward(source.getValue());
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public void inverse(Object value) {
            source.setValue(transform.inverse(value));
        }
    }
}
