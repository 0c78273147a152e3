package unnamed;

import wmt.common.framework.ProtectionType;

/**
 * A protection pairing as its readers see it: whether it protects, and at what level.
 */
public interface ProtectionLevelInfo
{
    boolean isProtected2();

    ProtectionType getProtectionLevel();

    /** Same as {@link #isProtected2()}. */
    default boolean hasProtection() { return isProtected2(); }

    /** Same as {@link #getProtectionLevel()}. */
    default ProtectionType getInfo() { return getProtectionLevel(); }
}
