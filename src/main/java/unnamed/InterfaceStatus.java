package unnamed;

/**
 * Whether an IP interface has addresses of its own (numbered) or borrows them (unnumbered).
 */
public final class InterfaceStatus {

    public static final InterfaceStatus NUMBERED = new InterfaceStatus(0, "Numbered");
    public static final InterfaceStatus UNNUMBERED = new InterfaceStatus(1, "Unnumbered");

    private final int id;
    private final String label;

    private InterfaceStatus(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String toString() {
        return label;
    }
}
