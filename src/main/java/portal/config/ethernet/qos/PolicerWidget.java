package portal.config.ethernet.qos;

import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

import unnamed.CommandQueue;
import unnamed.Scope;

import syviza.definition.Attributes;
import syviza.definition.EthernetPortUse;
import syviza.definition.Tables$CePortConfigMib;

/**
 * Operation to load the port configuration publishers and set up
 * their initial values.
 */
public final class PolicerWidget implements RunnableOperands {
    private final CommandQueue publisherGroup;
    private ColumnTable policerTable;
    private Tables$CePortConfigMib portConfigMib;
    private CeLspTable lspTable;
    /**
     * Shared by all instances and filled on first construction only.
     */
    private static Class portConfigMibClass;
    /**
     * Class constructor.
     *
     * @param context the operation context.
     */
    public PolicerWidget(Scope context) {
        // Publishers are looked up in a wrapped registry, not the given scope directly.
        Scope scope = context.withWrappedRegistry();
        this.publisherGroup = new CommandQueue();
        // Register the port configuration publisher for run
        if (portConfigMibClass == null) {
            // The element class of an empty array gives the port configuration class.
            portConfigMibClass =
                (new Tables$CePortConfigMib[0]).getClass().getComponentType();
        }
        portConfigMib = (Tables$CePortConfigMib)scope
            .getColumns(portConfigMibClass);
        // Every publisher added here is run by run() and its operands are reported by
        // getOperands().
        publisherGroup.addCommand(portConfigMib);

        // Register the standard publishers for run
        lspTable = LspTableProvider.getLspTable(scope);
        publisherGroup.addCommand(lspTable);
        publisherGroup.addCommand(PortTableBuilder
            .build(scope));
        publisherGroup.addCommand(PortGroupColumn
            .create(scope));
        publisherGroup.addCommand(PortDataSources
            .flowStatus(scope));
        // The policer table is built before the policer settings publisher but added to the group
        // after it.
        policerTable = EthernetPortConfigs.loadPortKeys(scope);

        publisherGroup
            .addCommand(scope.getCachedPublisher(Attributes.POLICER_SETTINGS));
        publisherGroup.addCommand(policerTable);
    }

    public final Operand[] getOperands() {
        return(publisherGroup.getOperands());
    }

    public final void run() {
        // Harvest data from the registered publishers
        publisherGroup.run();

        // Place row 4 of the port configuration into cascade mode
        portConfigMib.setValue(4, portConfigMib.mode(), EthernetPortUse.CASCADE);

        PortGroupColumn.markSelected(policerTable);

        // Clear the local peer set of every LSP row
        for (int i = 0; i < lspTable.getRowCount(); i++) {
            // Each row gets its own new set, so no two rows share one set.
            lspTable.setValue(i, lspTable.localPeer(), new TreeSet());
        }
    }
}
