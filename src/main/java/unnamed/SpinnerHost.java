package unnamed;

/**
 * A component that shows a spinner in place of a value it does not have yet.
 */
public interface SpinnerHost {
}
