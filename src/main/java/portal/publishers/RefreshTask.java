package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Notifiable;

/**
  * Reruns the mapping when the invoke() method is called.
  */
final class RefreshTask implements Notifiable
{

    /**
     * Sets up the specified refresh task to run the specified mapping when invoked.
     *
     * @param mapping           The mapping to refresh.
     */
    RefreshTask (CombinedTable mapping)
    {
        this.mapping = mapping;
    } //constructor

    /**
     * The mapping to refresh.
     */
    private CombinedTable mapping;

    /**
     * Runs the specified mapping, setting its refreshing flag to false.
     */
    public final void invoke()
    {
        // An unbound source is skipped entirely, so the refreshing flag stays set until a later
        // run finds the source bound.
        if (mapping.rowStore.isBound())
        {
            // The flag is cleared before the transform runs, so it is already false even if the
            // transform throws.
            CombinedTable.access$800(mapping, false);

            // The transformer gets a fresh ArrayList copy, so changing its argument never touches
            // the source's own collection.
            List result = mapping.source.transformRows (
                new ArrayList ((Collection) mapping.rowStore.getValue ())
            );
            // A null result leaves the source unchanged rather than storing null.
            if (result != null)
            {
                mapping.rowStore.setValue (result);
            } //if
        }
    } //invoke()

} //class RefreshTask
