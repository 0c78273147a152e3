package unnamed;

/**
 * Told by a diagnostic timer of its collection when the timer changes: the collection queues
 * the timer's new state and keeps at most that one timer active.
 */
final class ReportDelegate
{
    private final ItemCollection collection;

    ReportDelegate(ItemCollection collection)
    {
        this.collection = collection;
    }

    final void handle(DiagnosticTimer timer)
    {
        ItemCollection.onItemActivated(collection, timer);
    }
}
