/*
 * Evaluates to the ethernet circuit rows for every good component in the channel set whose state
 * publisher reads true. For a DAC_GE component it reads the DPP status and config tables, and for
 * a GE_V3 component the CE port status and port config. A RAC component is handled through three
 * five-second publishers. The two table cases share buildRows, which walks the status rows and
 * appends one Row per usable row, while a RAC component adds at most one row directly. Every Row
 * holds a local end, a far end, an address, a value and a far context name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitResolver;
import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.config.ethernet.qos.GeV3PortAndChannelTable$CePortConfigTable;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Evaluator;
import portal.publishers.Lookup;
import portal.publishers.Operand;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.WidgetUpdateListener;
import unnamed.EncodedEnumeration;
import syviza.definition.EthernetPortUse;
import syviza.definition.ProtocolAttributes;

/**
 * Builder for the context circuits.
 */
final class ContextCircuitsBuilder implements Evaluator {
    /**
     * Publisher of ComponentDescriptor entries; evaluate walks each one.
     */
    private ChannelSet panel;
    /**
     * Publisher of a list that is checked for IP addresses: an address found there gets a far end
     * in a named far context, and an address absent from it gets a loop-back far end.
     */
    private Publisher contexts;
    /**
     * Both scopes are narrowed to one context at a time with withFramework.
     */
    private Scope configs;
    private Scope statuses;

    ContextCircuitsBuilder(final ChannelSet panel, final Publisher contexts, final Scope configs, final Scope statuses) {
        this.panel = panel;
        this.contexts = contexts;
        this.configs = configs;
        this.statuses = statuses;
    }

    /**
     * Walks statusTable while a counter indexes valueTable and stateTable, so all three must be
     * row-aligned. The counter advances for every status row, skipped or not: with status rows
     * [ANY, excluded, usable], only the third yields a Row, and it reads index 2 of the other
     * tables.
     */
    private static void buildRows(final Publisher contextList, final List rows, final wmt.common.framework.ContextId contextId, final ColumnTable statusTable, final ColumnTable valueTable, final ColumnTable stateTable, final Attribute addressAttribute, final Attribute stateAttribute, final EncodedEnumeration excludedMarker, final Attribute valueAttribute, final Attribute numberAttribute) {
        int row = 0;
        final Iterator iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(statusTable));
        while (iterator.hasNext()) {
            final Cell cell;
            final IpAddress ipAddress;
            // Rows whose address equals IpAddress.ANY produce nothing.
            if ((ipAddress = (IpAddress)(cell = (Cell)iterator.next()).getValue(addressAttribute)).equals(IpAddress.ANY)) {
                ++row;
            }
            else {
                final Boolean booleanObject;
                // The state cell is compared with excludedMarker by reference, not equals; a match
                // skips the row.
                if (!(booleanObject = IncrementOperation.toBoolean(stateTable.getValue(row, stateAttribute) != excludedMarker))) {
                    ++row;
                }
                else {
                    final Decimal decimal = (Decimal)valueTable.getValue(row, valueAttribute);
                    final StringBuffer sb = new StringBuffer();
                    final LocalizedString prefix = AttributeKeys.DPP_CONTEXT_PREFIX;
                    final String[] array = new String[0];
                    // The far context name is the localized DPP prefix followed by the row's
                    // number as an int; number 4, for example, gives the prefix plus "4".
                    final wmt.common.framework.ContextId farContext = wmt.common.framework.ContextId.forName(sb.append(prefix.format(false, array)).append(((Decimal)cell.getValue(numberAttribute)).intValue()).toString());
                    // The local end uses the circuit kind coded in the instance column, with the
                    // flag false.
                    final CircuitConnectable localEnd = CircuitConnectable.ofEthernet(contextId, CircuitKind.fromCode((IntValue)cell.getValue(ColumnTable.INSTANCE_COLUMN)), false);
                    CircuitConnectable farEnd;
                    // If the address is in contexts, the far end is the named far context at
                    // dppZero; otherwise it loops back to this context at dppHundred.
                    if (((List)contextList.getValue()).contains(ipAddress)) {
                        farEnd = CircuitConnectable.ofEthernet(farContext, CircuitKind.dppZero, true);
                    }
                    else {
                        farEnd = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppHundred, true);
                    }
                    // Row fields are the local end, far end, address, value cell and far context
                    // under flagA to flagE.
                    rows.add(new Row(FrequencyPublishers.flagA, localEnd).set(FrequencyPublishers.flagB, farEnd).set(FrequencyPublishers.flagC, ipAddress).set(FrequencyPublishers.flagD, decimal).set(FrequencyPublishers.flagE, farContext));
                    ++row;
                }
            }
        }
    }

    public final Object evaluate(final Lookup lookup) {
        // Until both publishers have values, the result is null, not an empty list.
        if (!lookup.hasValues(new Operand[] { this.panel, this.contexts })) {
            return null;
        }
        final List rows = new ArrayList();
        for (final ComponentDescriptor componentDescriptor : (List<ComponentDescriptor>)this.panel.getValue()) {
            // Components not reported good contribute nothing.
            if (componentDescriptor.isGood()) {
                final wmt.common.framework.ContextId contextId = componentDescriptor.getContextId();
                final Scope configScope = this.configs.withFramework(contextId);
                final Scope statusScope = this.statuses.withFramework(contextId);
                final Publisher statePublisher;
                // A missing or false state publisher for this context skips the component.
                if ((statePublisher = (Publisher)lookup.lookup(contextId, XpicPanel.getStatePublisher(configScope))) == null || !(Boolean)statePublisher.getValue()) {
                    continue;
                }
                if (componentDescriptor.getDetectedComponentType() == wmt.common.framework.ModuleType.DAC_GE) {
                    final ParameterSet dppStatus = statusScope.getTimedParameters(ServiceResolver.DPP_STATUS, ProtocolAttributes.DPP_IP_ADDRESS, ProtocolAttributes.DPP_NUMBER);
                    final ColumnTable dppConfigTemplate = ServiceResolver.dppConfigTable(configScope);
                    final ColumnTable portConfigTemplate = RadioRecordPublisherFactory.createSourcePublisher(configScope);
                    final boolean statusAvailable = lookup.hasValues(dppStatus);
                    // Lookups are keyed by a label paired with the context id, so each context
                    // gets its own entry.
                    final ColumnTable dppConfig = (ColumnTable)lookup.lookup(Pair.create("dppConfig", contextId), dppConfigTemplate);
                    final ColumnTable portConfig = (ColumnTable)lookup.lookup(Pair.create("portConfig", contextId), portConfigTemplate);
                    // Rows are built only when the status has values and both config tables were
                    // found. DPP config supplies the value column and port config the state
                    // column, with RadioMode.SECONDARY as the excluded state.
                    if (statusAvailable && dppConfig != null && portConfig != null) {
                        buildRows(this.contexts, rows, contextId, dppStatus, dppConfig, portConfig, ProtocolAttributes.DPP_IP_ADDRESS, RadioRecordPublisherFactory.falseFlag, RadioMode.SECONDARY, ProtocolAttributes.DPP_PORT_VALUE, ProtocolAttributes.DPP_NUMBER);
                    }
                }
                else if (componentDescriptor.getDetectedComponentType() == wmt.common.framework.ModuleType.GE_V3) {
                    final ColumnTable portStatusTemplate = statusScope.getTimedParameters(ProtocolAttributes.CE_IP_ADDRESS, ProtocolAttributes.CE_PORT_NUMBER);
                    final GeV3PortAndChannelTable$CePortConfigTable portConfigTemplate = EthernetPortConfigs.loadPortConfigs(configScope);
                    final ColumnTable portStatus = (ColumnTable)lookup.lookup(Pair.create("portStatus", contextId), portStatusTemplate);
                    final GeV3PortAndChannelTable$CePortConfigTable portConfig = (GeV3PortAndChannelTable$CePortConfigTable)lookup.lookup(Pair.create("portConfig", contextId), portConfigTemplate);
                    if (portConfig != null && portStatus != null) {
                        // One CE config table serves as both the value and the state table. Rows
                        // whose port state is EthernetPortUse.DISABLED are skipped, and values
                        // come from its connectionId column.
                        buildRows(this.contexts, rows, contextId, portStatus, portConfig, portConfig, ProtocolAttributes.CE_IP_ADDRESS, ProtocolAttributes.CE_PORT_STATE, EthernetPortUse.DISABLED, portConfig.connectionId(), ProtocolAttributes.CE_PORT_NUMBER);
                    }
                }
                else if (componentDescriptor.getDetectedComponentType().isRac()) {
                    final Publisher address = statusScope.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_IP_ADDRESS);
                    final Publisher portValue = statusScope.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_PORT_VALUE);
                    final Publisher contextName = statusScope.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_CONTEXT_NAME);
                    // Adds at most one row per RAC component, and only when all three publishers
                    // have values, the address is not ANY, and the address is absent from
                    // contexts.
                    if (lookup.hasValues(address, portValue, contextName) && !((IpAddress)address.getValue()).equals(IpAddress.ANY) && !((List)this.contexts.getValue()).contains(address.getValue())) {
                        // Unlike buildRows, the local end is dppZero flagged true and the far end
                        // is dppHundred flagged false, both on this context.
                        final CircuitConnectable localEnd = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppZero, true);
                        final CircuitConnectable farEnd = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppHundred, false);
                        rows.add(new Row(FrequencyPublishers.flagA, localEnd).set(FrequencyPublishers.flagB, farEnd).set(FrequencyPublishers.flagC, address.getValue()).set(FrequencyPublishers.flagD, portValue.getValue()).set(FrequencyPublishers.flagE, contextName.getValue()));
                    }
                }
            }
        }
        // Other component types add no rows, so an empty list means no usable circuits were found.
        return rows;
    }
}
