/*
 * An exception for a MIB value in an unsupported encoding. Each constructor builds a detail
 * string, and getResultFor puts the caller's text in front of it to make a message.
 */
package unnamed;

import wmt.common.framework.MessageBuilder;
import wmt.common.framework.ServiceException;
import wmt.common.framework.DefaultMessage;

/**
 * Thrown when a MIB value uses an unsupported encoding.
 */
public final class UnknownMibEncodingException
        extends ServiceException
{
    public UnknownMibEncodingException(
            final IntegerAttribute mi,
            final String description)
    {
        super("Unknown MIB encoding");
        encoding = description;
        // Example: attribute name x, description enc and value 5 give "x is using an
        // unsupportedenc (5)", because the description follows with no space.
        m_error = mi.getName() + " is using an unsupported" +
                encoding + " (" + mi.getValue() + ")";
    }

    public UnknownMibEncodingException(final int value, final String description)
    {
        super("Unknown MIB encoding");
        encoding = description;
        m_error = " unsupported" + encoding + " (" + value + ")";
    }

    /**
     * Returns the failure message for an unknown model.
     *
     * @return failure result
     */
    public MessageBuilder getResult()
    {
        return getResultFor("Unknown model");
    }

    public MessageBuilder getResultFor(final String text)
    {
        // Example: with the second constructor given 5 and " type", getResult yields "Unknown
        // model  unsupported type (5).".
        return new DefaultMessage(
                text + " " + m_error + '.');
    }

    private String m_error;
    private final String encoding;
}
