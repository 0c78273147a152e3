package syviza.definition;

/**
 * The access level of a user account, as the terminal reports it (its code).
 */
public final class AccessLevel {

    private final int code;

    public AccessLevel(final int code) {
        this.code = code;
    }

    /** @return the level's code. */
    public final int getCode() {
        return code;
    }

    public final boolean equals(final Object obj) {
        return obj instanceof AccessLevel && ((AccessLevel) obj).code == code;
    }

    public final int hashCode() {
        return code;
    }

    public final String toString() {
        return String.valueOf(code);
    }
}
