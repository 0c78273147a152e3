package portal.publishers;

/**
 * An {@link TwoWayOperation} under the name some operations give it.
 */
public interface Operator extends TwoWayOperation {
}
