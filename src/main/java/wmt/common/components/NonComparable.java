package wmt.common.components;

/**
 * One row profile of a bucket range table: the label shown and the protection side it stands
 * for. Profiles are kept in a fixed order and are not compared.
 */
final class NonComparable {
    private final DisplayLabel label;
    private final Protection protection;

    NonComparable(DisplayLabel label, Protection protection) {
        this.label = label;
        this.protection = protection;
    }

    public String toString() {
        return label + " " + protection;
    }
}
