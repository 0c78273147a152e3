package wmt.common.app;

/**
 * The option bits of an object type's mode: read-only, mode, type and crypto, one bit each in
 * that order from bit 0.
 */
public final class AccessFlags {
    private static final int READ_ONLY = 0x1;
    private static final int MODE = 0x2;
    private static final int TYPE = 0x4;
    private static final int CRYPTO = 0x8;

    private static final AccessFlags instance = new AccessFlags();

    private AccessFlags() {
    }

    /** @return the shared instance. */
    public static AccessFlags getInstance() {
        return instance;
    }

    public boolean isReadOnly(int mode) {
        return (mode & READ_ONLY) != 0;
    }

    public boolean hasModeFlag(int mode) {
        return (mode & MODE) != 0;
    }

    public boolean hasTypeFlag(int mode) {
        return (mode & TYPE) != 0;
    }

    public boolean isCrypto(int mode) {
        return (mode & CRYPTO) != 0;
    }

    /** @return the mode with the bits of the given options set. */
    public int toFlags(boolean readOnly, boolean mode, boolean type, boolean crypto) {
        return (readOnly ? READ_ONLY : 0) | (mode ? MODE : 0) | (type ? TYPE : 0) | (crypto ? CRYPTO : 0);
    }
}
