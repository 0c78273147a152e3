package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Notifiable;

/**
  * Reattaches the table's cell to the tables and their contents when invoked, then commits the cell.
  */
final class BatchTask implements Notifiable
{

    /**
     * Creates a new callback for the specified owner.
     *
     * @param owner         The owner to callback to.
     */
    BatchTask (ConcatenatedTable owner)
    {
        this.table = owner;
    } //constructor

    /**
     * The owning concatenated table node.
     */
    private ConcatenatedTable table;

    /**
     * Notifies the node that its dependencies have changed.
     */
    public final void invoke ()
    {
        List dependencies = new ArrayList ();
        // The tables publisher itself always comes first; its contents are added only when it is
        // bound.
        dependencies.add (this.table.tables);
        if (this.table.tables.isBound ())
            dependencies.addAll ((Collection) this.table.tables.getValue ());
        // This task is passed as the callback again, so every later change repeats the rebind and
        // commit.
        this.table.cell.attach ((Dependency[]) dependencies.toArray (new Dependency[dependencies.size ()]), this);
        this.table.cell.commit ();
    } //invoke()

} //class BatchTask
