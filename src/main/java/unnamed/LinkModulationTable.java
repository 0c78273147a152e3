package unnamed;

import javax.swing.JComponent;

import syviza.definition.ConfigKeys;
import syviza.definition.ObjectDef;

/**
 * The link settings of a side: one row per modulation the link runs (its modulation, capacity and
 * count), read through the router, which combines the parts of a protected link.
 */
final class LinkModulationTable
{
    private final FilterableTable table;

    LinkModulationTable(ContextRouter router)
    {
        RadioModulationHub hub = new RadioModulationHub(router, router.getActiveContext());
        this.table = new FilterableTable(hub.getTotals());
        ObjectDef[] columns = new ObjectDef[] { ConfigKeys.MODULATION, ConfigKeys.BANDWIDTH, ConfigKeys.ACTIVE_COUNT };
        for (int i = 0; i < columns.length; i++) {
            this.table.addColumn(new PublisherColumn(columns[i].getName(), columns[i]));
        }
    }

    final JComponent getPanel()
    {
        return this.table.getComponent();
    }
}
