/*
 * Wraps an integer priority level; equality and hashing use the level and exact class alone.
 */
package unnamed;

public final class Priority {

    final int level;

    public Priority(int level) {
        this(level, null);
    }

    public Priority(int level, String name) {
        this.level = level;
    }

    /**
     * Level 7 prints as "7 (Highest)", 0 as "0 (Lowest)", and any other level, such as 3, as plain
     * "3".
     */
    public String toString() {
        if (level == 7) {
            return level + " (Highest)";
        }
        if (level == 0) {
            return level + " (Lowest)";
        }
        return level + "";
    }

    public boolean equals(Object o) {
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        return this.level == ((Priority)o).level;
    }

    public int hashCode() {
        return level;
    }

}
