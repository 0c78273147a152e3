/*
 * Checked exception whose only constructor takes a TimeChooserDialog and sets no message.
 */
package unnamed;

public final class InitializationException extends Exception
{
    public InitializationException(TimeChooserDialog dialog)
    {
    }
}
