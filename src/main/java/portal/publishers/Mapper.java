package portal.publishers;

import unnamed.Notifiable;

/**
 * A {@link ValueMapper} whose implementors write the mapping under one of the names below (apply,
 * unwrap...); {@link #map} reaches it.
 */
public interface Mapper extends ValueMapper {

    /** The names implementors give the mapping. */
    Notifiable.Implementation MAPPING = new Notifiable.Implementation(Object.class, new Class[] {Object.class},
        new String[] {"map", "apply", "unwrap", "forward", "convert", "transform"}, null, true);

    default Object map(Object value) {
        return MAPPING.invoke(this, value);
    }
}
