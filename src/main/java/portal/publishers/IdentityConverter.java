package portal.publishers;

/**
 * The converter that leaves values unchanged both ways.
 */
public final class IdentityConverter implements Converter {

    public Object map(Object value) {
        return value;
    }

    public Object inverse(Object value) {
        return value;
    }
}
