package wmt.common.components;

/**
 * How a slot's primary capacity is assigned. Extra and shared capacity can be added only to a
 * slot whose primary assignment is neither {@link #NONE} nor {@link #FIXED}.
 */
public final class AssignmentType {
    /** No capacity assigned. */
    public static final AssignmentType NONE = new AssignmentType("NONE");
    /** A fixed assignment. */
    public static final AssignmentType FIXED = new AssignmentType("FIXED");

    private final String name;

    private AssignmentType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
