package unnamed;

/**
 * The security control settings of a terminal, kept as binary entries (the payload and the time
 * stamp of its last change).
 */
public interface SettingListener extends BinaryStore {
}
