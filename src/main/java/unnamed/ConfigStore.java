package unnamed;

/**
 * Per-port settings read and written by port number: name, kind, enabled flag and rate.
 */
public interface ConfigStore extends ChannelStore {
    void setString(int port, String name);

    String getString(int port);

    void setValue(int port, OptionKind kind);

    OptionKind getValueObject(int port);

    void setBoolean(int port, boolean enabled);

    boolean isFlag(int port);

    void setInt(int port, int rate);

    int getInt(int port);
}
