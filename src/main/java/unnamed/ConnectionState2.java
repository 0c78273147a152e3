package unnamed;

/**
 * The state a ring side is set to: unknown (code 0), online (1) or offline (2).
 */
public final class ConnectionState2 extends EncodedEnumeration {
    public static final ConnectionState2 UNKNOWN = new ConnectionState2("UNKNOWN", 0);
    public static final ConnectionState2 ONLINE = new ConnectionState2("ONLINE", 1);
    public static final ConnectionState2 OFFLINE = new ConnectionState2("OFFLINE", 2);

    public static final EnumRegistry descriptor = new EnumRegistry("ConnectionState2", ConnectionState2.class, new RingSideStateFactory());

    ConnectionState2(String name, int code) {
        super(name, code);
    }

    /** The state with the given code. */
    public static ConnectionState2 fromCode(int code) {
        return (ConnectionState2) getEnumerationEntry(ConnectionState2.class, code);
    }

    /** The states a user can pick: online and offline. */
    public static Object[] getSelectableValues() {
        return new Object[] { ONLINE, OFFLINE };
    }
}
