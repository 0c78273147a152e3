package unnamed;

/**
 * One permission line of the user security file: the permitted name, its optional group (null
 * when the line has none) and the access level.
 */
public final class PermissionEntry {
    private final String name;
    private final String group;
    private final int level;

    public PermissionEntry(String name, String group, int level) {
        this.name = name;
        this.group = group;
        this.level = level;
    }

    public final String getName() {
        return name;
    }

    public final String getGroup() {
        return group;
    }

    public final int getLevel() {
        return level;
    }

    public final String toString() {
        return group == null ? name : name + ":" + group;
    }
}
