package portal.publishers;

/**
 * An {@link Operation2} under the name some operations give it.
 */
public interface Operator extends Operation2 {
}
