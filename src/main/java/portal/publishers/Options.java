package portal.publishers;

/**
 * The options a lazily computed publisher ({@link LazyPublisher#create}) is built with; they are
 * handed on to the evaluator that computes its value.
 */
public interface Options {
}
