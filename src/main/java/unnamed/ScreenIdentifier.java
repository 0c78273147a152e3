package unnamed;

/**
 * Names a screen: the id of the screen (an action id such as "DiagHistory") and, optionally, the key
 * of what it shows (a context, a page or a help item). Two identifiers are equal when both parts are.
 */
public final class ScreenIdentifier {

    /** The screen's id. */
    private final String name;
    /** What the screen shows, or null. */
    private final Object key;

    /**
     * @param name the screen's id.
     */
    public ScreenIdentifier(String name) {
        this(name, null);
    }

    /**
     * @param name the screen's id.
     * @param key  what the screen shows, or null.
     */
    public ScreenIdentifier(String name, Object key) {
        this.name = name;
        this.key = key;
    }

    /** @return the screen's id. */
    public String getName() {
        return name;
    }

    /** @return what the screen shows, or null. */
    public Object getKey() {
        return key;
    }

    public boolean equals(Object other) {
        if (!(other instanceof ScreenIdentifier)) {
            return false;
        }
        ScreenIdentifier that = (ScreenIdentifier) other;
        return equal(name, that.name) && equal(key, that.key);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (key == null ? 0 : key.hashCode());
    }

    public String toString() {
        return key == null ? name : name + "[" + key + "]";
    }
}
