package unnamed;

import java.util.HashMap;

/**
 * Turns one row of a parameter table into entries of a result map, and builds the table it reads.
 */
public interface ResultHandler
{
    /** Adds what the row gives to the map. */
    void handleResults(HashMap map, portal.publishers.Row row);

    /** The parameter table whose rows are handed to {@link #handleResults}. */
    portal.publishers.ParameterSet create(Scope scope);
}
