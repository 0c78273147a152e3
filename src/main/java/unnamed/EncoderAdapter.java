/*
 * Wraps an Encoder as a Converter, so that encoder output can serve as a presentation value. The
 * conversion runs one way through encode, and getDelegate hands back the wrapped encoder.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class EncoderAdapter implements portal.publishers.Converter {

    public EncoderAdapter(portal.publishers.Encoder rawHandler) {
        delegate = rawHandler;
    }

    public final Object toPresentationValue(Object objValue) throws IllegalAccessException,
            InstantiationException, InvocationTargetException,
            UnknownMibEncodingException {
        try {
            return delegate.encode(objValue);
        } catch (ClassCastException cce) {
            System.out.println("EncoderAdapter::toPresentationValue");
            throw new IllegalArgumentException("EncoderAdapter::toPresentationValue", cce);
        }
    }

    public final Object inverse(Object aValue) {
        return null;
    }

    public final portal.publishers.Encoder getDelegate() {
        return delegate;
    }

    private final portal.publishers.Encoder delegate;
}
