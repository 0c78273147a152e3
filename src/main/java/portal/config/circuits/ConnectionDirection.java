package portal.config.circuits;

/**
 * The direction of a circuit at one end: both ways, or (for unified multicast circuits) only out
 * of or only into the port.
 */
public final class ConnectionDirection
{
    public static final ConnectionDirection BOTH = new ConnectionDirection("BOTH");
    public static final ConnectionDirection IN = new ConnectionDirection("IN");
    public static final ConnectionDirection OUT = new ConnectionDirection("OUT");

    private final String name;

    private ConnectionDirection(String name)
    {
        this.name = name;
    }

    /**
     * The given direction when the condition holds (a unified circuit), otherwise BOTH.
     */
    public static ConnectionDirection selectIf(boolean condition, ConnectionDirection direction)
    {
        return condition ? direction : BOTH;
    }

    /** True for IN and OUT, false for BOTH. */
    public boolean isDirectional()
    {
        return this != BOTH;
    }

    /** IN for OUT and OUT for IN; BOTH stays BOTH. */
    public ConnectionDirection opposite()
    {
        if (this == IN)
            return OUT;
        if (this == OUT)
            return IN;
        return BOTH;
    }

    public String toString()
    {
        return name;
    }
}
