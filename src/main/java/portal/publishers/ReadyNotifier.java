package portal.publishers;

import java.util.List;

import unnamed.Notifiable;

/**
  * Flushes the cells and calls the callback when run is invoked.
  */
final class ReadyNotifier
    implements Runnable
{

    /**
     * Creates a new notifier for the specified list of cells and callback. The callback will
     * be invoked after the cells have been flushed.
     *
     * @param cells             The cells to flush.
     * @param callback          The callback to invoke.
     */
    ReadyNotifier (List cells, Notifiable callback)
    {
        this.cells = cells;
        this.callback = callback;
    } //constructor

    /**
     * The cells to flush when this runnable is run.
     */
    private List cells;

    /**
     * The callback to invoke after the cells are flushed.
     */
    private Notifiable callback;

    /**
     * Flushes the scalar of each of the cells, then invokes the callback.
     */
    public final void run ()
    {
        // Every cell must be a ScalarTableCell; all the cells are flushed before the callback
        // runs.
        for (ScalarTableCell cell : (List<ScalarTableCell>) this.cells)
            cell._scalar.flush ();

        this.callback.invoke ();
    } //run()

} //class ReadyNotifier
