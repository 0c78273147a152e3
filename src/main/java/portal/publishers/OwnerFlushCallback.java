package portal.publishers;

import unnamed.Notifiable;

/**
  * Flushes the mapping when invoked.
  */
final class OwnerFlushCallback implements Notifiable
{

    /**
     * Sets up the specified flush callback to flush the specified mapping when invoked.
     *
     * @param mapping        The mapping to flush.
     */
    OwnerFlushCallback (CombinedTable mapping)
    {
        // The same mapping is kept for every call, so each invocation flushes that one mapping
        // again.
        this.mapping = mapping;
    } //constructor

    /**
     * The mapping to flush.
     */
    private CombinedTable mapping;

    /**
     * Flushes the mapping.
     */
    public final void invoke()
    {
        // Goes through the static CombinedTable.access$1100 with no null check here, so a null mapping reaches
        // that method as it is.
        CombinedTable.access$1100(mapping);
    } //invoke()

} //class OwnerFlushCallback
