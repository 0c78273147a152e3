package wmt.common.framework;

/**
 * Converts between contexts and the named locations of the components in them.
 */
public final class Locations {

    private Locations() {
    }

    /** @return the location that the context names. */
    public static NamedLocation forContext(final ContextId context) {
        return new NamedLocation(context.getName());
    }

    /** @return the context of the component at the location. */
    public static ContextId from(final NamedItem location) {
        return ContextId.from(location);
    }
}
