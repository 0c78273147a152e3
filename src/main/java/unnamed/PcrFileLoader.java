package unnamed;

import java.io.File;
import java.util.Map;

import portal.publishers.ProgressPublisher;
import portal.publishers.Publisher;

/**
 * Loads the PCR files of a set of contexts from the terminal into one file, in the background,
 * reporting progress; the file gets the description, location and operator given here.
 */
public final class PcrFileLoader {

    final ProgressPublisher publisher;
    final Publisher csvPublisher;
    final Publisher datPublisher;
    final Publisher prfPublisher;

    /**
     * @param publisher     Takes the progress and the error of the load; the load runs while it runs.
     * @param description   The description (text) written into the file.
     * @param location      The location (text) written into the file.
     * @param operator      The operator (text) written into the file.
     */
    public PcrFileLoader(ProgressPublisher publisher, Publisher description, Publisher location, Publisher operator) {
        this.publisher = publisher;
        this.csvPublisher = description;
        this.datPublisher = location;
        this.prfPublisher = operator;
    }

    /**
     * Starts loading in a thread of its own.
     *
     * @param contexts  The request operator of each context, by context.
     */
    public final void load(File file, boolean skipPreCheck, Map contexts) {
        Thread thread = new Thread(new PcrLoadTask(this, file, skipPreCheck, contexts), "PCR load");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Waits until the answer of a context's check is in the one-slot array.
     *
     * @return Whether the context takes part.
     */
    static boolean access$800(PcrFileLoader owner, Boolean[] result) {
        synchronized (result) {
            while (result[0] == null) {
                try {
                    result.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return result[0].booleanValue();
        }
    }
}
