package unnamed;

import portal.publishers.NamedAttribute;
import portal.publishers.Property;

/**
 * The keys of a slot's permission context (the map {@link PermissionFilter} reads) and the
 * assignment properties of a slot. PRIMARY is both a property and the key of the slot's primary
 * assignment type in the context.
 */
final class SlotKeys {

    /** The Ethernet mode (Status) the slot's assignments are read from. */
    static final Property PORT_MODE = new Key("PORT_MODE");
    /** The Slot itself. */
    static final Property SLOT = new Key("SLOT");
    /** Boolean: the user may read the slot's settings. */
    static final Property READ_ALLOWED = new Key("READ_ALLOWED");
    /** Boolean: the user may write the slot's settings. */
    static final Property WRITE_ALLOWED = new Key("WRITE_ALLOWED");

    static final Property PRIMARY = new Key("PRIMARY");
    static final Property SECONDARY = new Key("SECONDARY");
    static final Property EXTRA = new Key("EXTRA");
    static final Property SHARED = new Key("SHARED");

    private SlotKeys() {
    }

    /** A key compared by identity. */
    private static final class Key extends NamedAttribute implements Property {
        Key(String name) {
            super(name, true);
        }
    }
}
