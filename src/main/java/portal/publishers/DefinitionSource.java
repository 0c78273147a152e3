package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of a set of device definitions, which also keeps the messages about changes made to
 * its cells; the messages are added to the table's diagnostics, for the user to see.
 */
public final class DefinitionSource extends TableAdapter implements MutableTable
{
    private final List messages = new ArrayList();

    public DefinitionSource(ColumnTable source)
    {
        super(source);
    }

    public final void addMessage(String message)
    {
        messages.add(new Message(message));
        events.flush();
    }

    public final Diagnostics getState()
    {
        Diagnostics state = super.getState();
        for (int i = 0; i < messages.size(); i++)
        {
            state = state.merge(new Diagnostics((Result) messages.get(i)));
        }
        return state;
    }

    /** One message of the table. */
    private static final class Message implements Result
    {
        private final String text;

        Message(String text)
        {
            this.text = text;
        }

        public String getMessage()
        {
            return text;
        }

        public boolean equals(Object other)
        {
            return other instanceof Message && text.equals(((Message) other).text);
        }

        public int hashCode()
        {
            return text.hashCode();
        }
    }
}
