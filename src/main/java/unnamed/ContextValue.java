package unnamed;

import wmt.common.framework.ContextId;

/**
 * Converts a context name, as a byte key or text, to its {@link ContextId}; a missing or unknown
 * name gives the fallback context.
 */
public final class ContextValue implements portal.publishers.Converter {
    private final ContextId fallback;

    public ContextValue(ContextId fallback) {
        this.fallback = fallback;
    }

    public Object map(Object value) {
        return convert(value);
    }

    public Object convert(Object value) {
        String name = value instanceof ByteKey ? new String(((ByteKey) value).getBytes())
                : value == null ? null : value.toString();
        if (name == null) {
            return fallback;
        }
        try {
            return ContextId.forName(name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The context's name as a byte key. */
    public Object inverse(Object value) {
        return new ByteKey(((ContextId) value).getName().getBytes());
    }
}
