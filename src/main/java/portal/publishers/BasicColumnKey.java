package portal.publishers;

/**
 * An unnamed column key, writable or not.
 */
public class BasicColumnKey extends NamedAttribute implements ColumnKey {

    public BasicColumnKey(boolean writable) {
        super(writable);
    }
}
