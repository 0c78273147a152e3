package unnamed;

import portal.publishers.Converter;

/**
 * Leaves values unchanged both ways.
 */
final class PassThroughConverter implements Converter {

    public final Object map(Object value) {
        return value;
    }

    public final Object inverse(Object value) {
        return value;
    }
}
