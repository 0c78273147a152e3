package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of the user account table.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class AccountAttributes {
    public static final ObjectDef username = ObjectDefinitions.getInstance().lookup("SECURITY_USER_NAME", (byte) 20);
    public static final ObjectDef level = ObjectDefinitions.getInstance().lookup("SECURITY_USER_CLASS");
    public static final ObjectDef flags = ObjectDefinitions.getInstance().lookup("SECURITY_USER_FLAGS");
    public static final ObjectDef password = ObjectDefinitions.getInstance().lookup("SECURITY_USER_PASSWORD", (byte) 20);

    private AccountAttributes() {
    }
}
