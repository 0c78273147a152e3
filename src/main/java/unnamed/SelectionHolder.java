package unnamed;

/**
 * Holds the trap destinations chosen for the terminal.
 */
public interface SelectionHolder {

    /** Removes all destinations. */
    void clear2();

    /** Adds a destination. */
    void setSelected(TrapSettings trap, boolean eventOnChange);

    /** Returns the destinations. */
    TrapSettings[] getSelected();
}
