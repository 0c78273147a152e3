package wmt.common.framework;

/**
 * Validity of a circuit row; a new one is valid.
 */
public final class Validity {
    private final boolean valid;

    public Validity() {
        this.valid = true;
    }

    /** A copy of the given validity. */
    public Validity(Validity other) {
        this.valid = other.valid;
    }

    public final boolean isValid() {
        return valid;
    }
}
