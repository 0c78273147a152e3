package portal.publishers;

/**
 * Maps a value to another, for example a raw column value to the value shown; a
 * {@link ValueMapper} under the name its users give it.
 */
public interface ValueMapping extends ValueMapper {

    /** Leaves values unchanged. */
    ValueMapping DEFAULT = new Identity();

    /** The mapping that leaves values unchanged. */
    final class Identity implements ValueMapping {
        public Object map(Object value) {
            return value;
        }
    }
} //interface ValueMapping
