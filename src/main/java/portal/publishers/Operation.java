package portal.publishers;

/**
 * A publisher whose value an operation computes from its operands, such as an
 * {@link OperationExpression}. Implementors that are built from an operation write the
 * {@link TwoWayOperation} methods (operate, inverse, getOperands) under those names.
 */
public interface Operation extends Publisher {
}
