package unnamed;

import wmt.common.framework.NamedItem;

/**
 * A distinguished name: a primary and a secondary named part and a key that tells entries with
 * the same parts apart.
 */
public final class DistinguishedName {
    private final NamedItem primary;
    private final NamedItem secondary;
    private final String key;

    public DistinguishedName(NamedItem primary, NamedItem secondary, String key) {
        this.primary = primary;
        this.secondary = secondary;
        this.key = key;
    }

    public NamedItem getPrimary() {
        return primary;
    }

    public NamedItem getSecondary() {
        return secondary;
    }

    public String getKey() {
        return key;
    }

    public String toString() {
        return primary.getName() + "/" + secondary.getName() + "/" + key;
    }
}
