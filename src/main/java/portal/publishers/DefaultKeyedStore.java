package portal.publishers;

/**
 * The store of a table without defaults: an unused row holds no values, or the unspecified
 * address 0.0.0.0 in an address column (as a device's free address slot reads); a row that is
 * freed gets that address in its address columns and nothing else.
 */
final class DefaultKeyedStore implements KeyedStore {

    public boolean matches(Attribute column, Object value) {
        return value == null || isAddress(column) && unnamed.IpAddress.ANY.equals(value);
    }

    public Object lookup(Attribute column) {
        return isAddress(column) ? unnamed.IpAddress.ANY : null;
    }

    public Object fetch(Attribute column) {
        return null;
    }

    /** An IP address column (type code 64). */
    private static boolean isAddress(Attribute column) {
        Attribute resolved = ObjectLookup.resolve(column);
        return resolved instanceof syviza.definition.ObjectDef && ((syviza.definition.ObjectDef) resolved).getFlags() == 64;
    }
}
