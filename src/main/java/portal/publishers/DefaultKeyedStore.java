package portal.publishers;

/**
 * The store of a table without defaults: an unused row holds no values, and nothing is written
 * into a row that is freed or added.
 */
final class DefaultKeyedStore implements KeyedStore {

    /** A value counts as the default only when it is missing. */
    public boolean matches(Attribute column, Object value) {
        return value == null;
    }

    public Object lookup(Attribute column) {
        return null;
    }

    public Object fetch(Attribute column) {
        return null;
    }
}
