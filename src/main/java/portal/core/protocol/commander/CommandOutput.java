package portal.core.protocol.commander;

import unnamed.Transaction;

/** Receives the text and the results produced by a command sender. */
public interface CommandOutput {
    /**
     * Each line passed in already ends with the platform line separator.
     */
    public void printLine(String line);
    public void handleResult(Transaction result);
}
