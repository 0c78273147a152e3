/*
 * A checked exception that carries only a message string.
 */
package wmt.common.framework;

public final class FrameworkException extends Exception
{
    public FrameworkException(final String message)
    {
        super(message);
    }
}
