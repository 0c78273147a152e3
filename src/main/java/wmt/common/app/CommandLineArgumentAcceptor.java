package wmt.common.app;

/**
 * Takes the command-line arguments a host launcher hands over as key/value pairs, before the
 * application runs.
 */
public interface CommandLineArgumentAcceptor {

    /**
     * Takes one argument.
     *
     * @param propName the argument key (server, user, password or "locale").
     * @param argValue the argument value.
     */
    void addCommandLineArgument(String propName, String argValue);
}
