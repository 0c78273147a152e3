package portal.core.protocol.commander;

import unnamed.AttributeKeys;
import unnamed.MessageBase;
import unnamed.Transaction;

/**
 * Represents the handler for binary messages returned to the Portal session.
 * The results are printed to the Portal console.
 */
final class LogReplyHandler implements CommandOutput
{
    /**
     * The commander whose log gets the reply text.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    LogReplyHandler(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    /**
     * Append text string to Portal console.
     *
     * @param string The text to append.
     */
    public final void printLine(final String string)
    {
        // No separator is added; callers must include line breaks themselves.
        owner.appendText(string, false);
    }

    /**
     * Print content of result message to Portal console.
     *
     * @param c The message to create output for.
     */
    public final void handleResult(final Transaction c)
    {
        // e.g. "<header> 3 objects", followed by the status label and code once the transaction is
        // finished.
        String string;
        final Object[] entries = c.toEntryArray();
        final StringBuffer glue = new StringBuffer();
        glue.append(AttributeKeys.RESULT_HEADER.getText(false, new String[] {}))
            .append(" ")
            .append(entries.length)
            .append(" objects");
        string = glue.toString();

        if (c.isFinished())
        {
            // Rebuilt from the saved string, because glue is reused as the buffer.
            glue.setLength(0);
            glue.append(string)
                .append(" ")
                .append(AttributeKeys.STATUS_LABEL.getText(false, new String[] {}))
                .append(" ")
                .append(c.getStatus()
                         .getCode());
            string = glue.toString();
        }

        owner.appendText(string, true);

        for (int i = 0; i < entries.length; i++)
        {
            final MessageBase entry = (MessageBase)entries[i];
            glue.setLength(0);
            // One line per entry: "> " followed by name, instance and the entry's toString.
            glue.append("> ")
                .append(entry.getDefinition()
                             .getName())
                .append(" ")
                .append(entry.getInstance())
                .append(" ")
                .append(entry);
            string = glue.toString();
            owner.appendText(string, true);
        }
    }
}
