package portal.core.protocol.commander;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Redirect all calls to System.out to ProtocolCommander's output window. All
 * calls to System.out will be translated here.
 */
final class ConsoleRedirect extends OutputStream
{
    /**
     * Holds the current line until a '\n' arrives; text with no final newline stays here.
     */
    private StringBuffer lineBuffer = new StringBuffer();
    private PrintStream original;
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The Protocol Commander whose log receives the text.
     * @param original The stream that still receives every byte.
     */
    ConsoleRedirect(final ProtocolCommander owner,
                    final PrintStream original)
    {
        super();
        this.owner = owner;
        this.original = original;
    }

    /**
     * Each byte is cast to a char, so multi-byte characters show up garbled in the log but not in
     * the original stream.
     */
    public final void write(final int b)
    {
        switch (b)
        {
            case '\n':
                owner.appendText(lineBuffer.toString(), true);

                lineBuffer.delete(0, lineBuffer.length());
                break;

            // Carriage returns are dropped, so "\r\n" gives one log line.
            case '\r':
                break;

            default:
                lineBuffer.append((char)b);
                break;
        }

        // Every byte, including '\r', still goes to the original stream.
        original.write(b);
    }
}
