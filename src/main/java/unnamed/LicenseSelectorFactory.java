package unnamed;

/**
 * Builds the licence panel's table of the capacities the device reports as licensed: for each row
 * of the capacity capability table, the licensed capacity and its modulation. It shows what the
 * device reports and nothing else.
 */
final class LicenseSelectorFactory
{
    private final Scope scope;

    LicenseSelectorFactory(Scope scope)
    {
        this.scope = scope;
    }

    /** A new table over the scope's capacity capability table. */
    final FilterableTable create()
    {
        FilterableTable table = new FilterableTable(null, PublisherRegistry.createBaseSet(scope), false, 6);
        table.addColumn(new PublisherColumn(AttributeKeys.licensedCapacityText.getText(false, new String[0]), PublisherRegistry.primaryPublisher, false));
        table.addColumn(new PublisherColumn(AttributeKeys.licensedModulationText.getText(false, new String[0]), PublisherRegistry.tertiaryPublisher, false));
        return table;
    }
}
