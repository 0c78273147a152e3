/*
 * Handles the outcome of a data request for a PublishedTable by writing the table's fields
 * directly. On success it clears the status, marks the table loaded and loads the received list of
 * rows, all inside one transaction. On failure it marks the table not loaded, prints the request's
 * source, definitions and status code, stores a Diagnostics built from the status, and notifies
 * the row view's listeners.
 */
package portal.publishers;

import java.util.List;

import unnamed.ArrayUtils;
import unnamed.TransactionStatus;
import unnamed.TransactionManager;

final class RadioTableListener implements RequestListener
{
    private PublishedTable table;

    RadioTableListener(PublishedTable table)
    {
        this.table = table;
    }

    private void objectChanged(List list)
    {
        TransactionManager.begin();

        try
        {
            table.status = Diagnostics.EMPTY;

            // The notifier runs only on the change from not loaded to loaded, so repeated results
            // do not call it again.
            if (!(table.loaded))
            {
                table.loaded = true;
                table.notifier.call();
            }

            // Rows are loaded after the status and loaded flag are set, within the same
            // transaction.
            PublishedTable.loadRows(table, list);
        }

        finally
        {
            TransactionManager.end();
        }
    }

    @Override
    public final void requestFailed(TransactionStatus status)
    {
        // Resetting the flag means the next successful result calls the notifier again.
        table.loaded = false;

        System.out.println("RadioPublishedTable::requestFailed "
            + table.definition.getSource() + " "
            + ArrayUtils.arrayToString(table.definition.getDefinitions())
            + " status = " + status.getCode());

        table.status = new Diagnostics(status,
            table.definition.getDefinitions());

        table.rowView.notifyListeners();
    }

    @Override
    public final void objectChanged(Object object)
    {
        // The result must be a List; any other object throws ClassCastException.
        objectChanged((List)object);
    }
}
