package unnamed;

/**
 * A source of the selected area.
 */
public interface SelectionSource {

    /** Returns the selected area. */
    OspfArea getPrimary();
}
