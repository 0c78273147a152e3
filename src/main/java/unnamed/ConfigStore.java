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
    /** Replaces every port with count fresh ones. */
    void initPorts(int count);
    /** Sets the port's profile from the rate, type and unit read from the device. */
    void setEntry(int port, int rate, int type, Category unit);
    /** Clears the port's channel status. */
    void setSecondaryFlag(int port, boolean flag);
}
