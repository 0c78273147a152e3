package portal.publishers;

import unnamed.Applicability;

/**
 * Passes on a source publisher; a value is written only if it is allowed.
 */
public final class ValidatedPublisher extends ForwardingPublisher
{
    private final Applicability allowed;

    public ValidatedPublisher(Publisher source, Applicability allowed)
    {
        super(source);
        this.allowed = allowed;
    }

    /** @return false, without writing, for a value that is not allowed. */
    public boolean setValue(Object value)
    {
        return allowed.applies(value) && super.setValue(value);
    }
}
