package unnamed;

/**
 * The part of an event OID around the position number: prefix + infix + (index + 1) + suffix.
 */
final class OidPattern {
    final String infix;
    final String suffix;

    OidPattern(String infix, String suffix) {
        this.infix = infix;
        this.suffix = suffix;
    }
}
