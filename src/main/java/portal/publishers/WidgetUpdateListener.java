package portal.publishers;

import javax.swing.SwingUtilities;

import portal.ui.widgets.ComponentBinder;
import unnamed.Notifiable;
import unnamed.PortIterable;
import unnamed.TransactionManager;
import syviza.definition.ObjectDef;

/**
 * Callback for responding to changes in a UI value.
 */
public class WidgetUpdateListener implements Notifiable {
    private boolean running;
    ComponentBinder widget;
    private RunnableOperands task;
    private boolean readOnly;

    /**
     * Instantiates a UI callback.
     * @param widget the widget reference.
     * @param task the resulting assignment task.
     * @param readOnly whether the widget is read-only.
     */
    WidgetUpdateListener(final ComponentBinder widget, final RunnableOperands task, boolean readOnly) {
        this.widget = widget;
        this.task = task;
        this.readOnly = readOnly;
        running = true;
    }

    /**
     * Runs the assigned task once.
     */
    public final void execute() {

        // Execute within a transaction
        if (widget.allValid() && running) {
            TransactionManager.begin();
            try {
                task.run();
            } finally {

                // Mark as done
                running = false;

                TransactionManager.end();
                // The flush is posted to the Swing event thread after the transaction ends.
                SwingUtilities.invokeLater(new FlushRunnable(this));
            }

        } else if (!readOnly && widget.combinedValue().hasMessages() && running) {
            running = false;
            widget.detach();
        }
    }

    public WidgetUpdateListener() {}

    /**
     * Returns a port iterable wrapper for a column table.
     * @param source the source table.
     * @return a portable iterable for the table.
     */
    public static PortIterable wrap(final ColumnTable source) {
        return new ColumnWrapper(source);
    }

    /**
     * Swaps the contents of two attribute fields.
     * @param cell the parent scalar.
     * @param column the local attribute.
     * @param definition the absolute definition.
     */
    public static void swapCell(final Cell cell, final Attribute column,
        final ObjectDef definition) {
        // Both writes happen in one transaction, so the swap is committed as a single change.
        TransactionManager.begin();
        try {
            // The old value is saved first; otherwise the second write would copy the already
            // replaced value back.
            Object temp = cell.getValue(column);

            // Swap values
            cell.setValue(column, cell.getValue(definition));
            cell.setValue(definition, temp);
        } finally {
            TransactionManager.end();
        }
    }
}
