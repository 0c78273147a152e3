package wmt.common.components;

import unnamed.CommandKind;
import unnamed.DisplayOption;

/**
 * The key of a port profile: its speed and duplex; keys are equal when both are.
 */
final class ProfileKey {
    private final DisplayOption speed;
    private final CommandKind duplex;

    ProfileKey(DisplayOption speed, CommandKind duplex) {
        this.speed = speed;
        this.duplex = duplex;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ProfileKey)) {
            return false;
        }
        ProfileKey other = (ProfileKey) o;
        return equal(speed, other.speed) && equal(duplex, other.duplex);
    }

    public int hashCode() {
        return (speed == null ? 0 : speed.hashCode()) * 31 + (duplex == null ? 0 : duplex.hashCode());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
