package unnamed;

import java.util.EventObject;

/**
 * Event carrying a name and optional arguments.
 */
public final class NamedEvent
    extends EventObject
{
    /**
     * Label text for events.
     */
    public static final String LABEL = Messages.eventLabel.format(false, new String[0]);

    /**
     * Name of the event that occurred.
     */
    private final String name;

    /**
     * Arguments for the event.
     */
    private final String[] arguments;

    /**
     * Convenience constructor for events with no arguments.
     *
     * @param source event source
     * @param name   event name
     */
    public NamedEvent(Object source, String name)
    {
        // A null arguments array is allowed and means the event has no arguments.
        this(source, name, null);
    }

    /**
     * Constructor.
     *
     * @param source    event source
     * @param name      event name; not null
     * @param arguments event arguments; may be null.
     */
    public NamedEvent(Object source, String name, String[] arguments)
    {
        super(source);
        // The name is checked explicitly so that getName never returns null.
        if(name == null)
        {
            throw new NullPointerException();
        }
        this.name = name;
        this.arguments = arguments;
    }

    /**
     * Returns the name of the event that occurred.
     *
     * @return the name; not null
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Returns the arguments for the event.
     *
     * @return an array of arguments; may be null.
     */
    public final String[] getArguments()
    {
        // Returns the stored array itself, which may be null.
        return arguments;
    }
}
