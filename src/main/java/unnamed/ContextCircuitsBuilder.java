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
    private ChannelSet panel;
    private Publisher contexts;
    private Scope configs;
    private Scope statuses;

    ContextCircuitsBuilder(final ChannelSet panel, final Publisher contexts, final Scope configs, final Scope statuses) {
        this.panel = panel;
        this.contexts = contexts;
        this.configs = configs;
        this.statuses = statuses;
    }

    /**
     * Walks the cells of the first table and keeps a row counter n in step with them. n indexes
     * the same row in the second and third tables, so all three tables must share row order. Every
     * branch advances n.
     */
    private static void buildRows(final Publisher publisher, final List list, final wmt.common.framework.ContextId contextId, final ColumnTable columnTable, final ColumnTable columnTable2, final ColumnTable columnTable3, final Attribute addressAttribute, final Attribute attribute, final EncodedEnumeration abstractExpressionBuilder, final Attribute attribute2, final Attribute encodedEnumeration2) {
        int n = 0;
        final Iterator iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(columnTable));
        while (iterator.hasNext()) {
            final Cell cell;
            final IpAddress ipAddress;
            // Rows whose address is IpAddress.ANY are skipped.
            if ((ipAddress = (IpAddress)(cell = (Cell)iterator.next()).getValue(addressAttribute)).equals(IpAddress.ANY)) {
                ++n;
            }
            else {
                final Boolean booleanObject;
                // Rows whose attribute value in the third table is the excluded marker are
                // skipped. This is a reference comparison.
                if (!(booleanObject = IncrementOperation.toBoolean(columnTable3.getValue(n, attribute) != abstractExpressionBuilder))) {
                    ++n;
                }
                else {
                    final Decimal decimal = (Decimal)columnTable2.getValue(n, attribute2);
                    final StringBuffer sb = new StringBuffer();
                    final LocalizedString prefix = AttributeKeys.DPP_CONTEXT_PREFIX;
                    final String[] array = new String[0];
                    // The context name is the localized prefix followed by the integer number
                    // taken from the cell.
                    final wmt.common.framework.ContextId forName = wmt.common.framework.ContextId.forName(sb.append(prefix.format(false, array)).append(((Decimal)cell.getValue(encodedEnumeration2)).intValue()).toString());
                    final CircuitConnectable ofEthernet2 = CircuitConnectable.ofEthernet(contextId, CircuitKind.fromCode((IntValue)cell.getValue(ColumnTable.INSTANCE_COLUMN)), false);
                    CircuitConnectable ofEthernet;
                    // If the address is in the contexts list, the far end is the named context at
                    // dppZero. Otherwise it stays local at dppHundred.
                    if (((List)publisher.getValue()).contains(ipAddress)) {
                        ofEthernet = CircuitConnectable.ofEthernet(forName, CircuitKind.dppZero, true);
                    }
                    else {
                        ofEthernet = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppHundred, true);
                    }
                    list.add(new Row(FrequencyPublishers.flagA, ofEthernet2).set(FrequencyPublishers.flagB, ofEthernet).set(FrequencyPublishers.flagC, ipAddress).set(FrequencyPublishers.flagD, decimal).set(FrequencyPublishers.flagE, forName));
                    ++n;
                }
            }
        }
    }

    public final Object evaluate(final Lookup lookup) {
        // Nothing is built until the panel and the contexts both have values.
        if (!lookup.hasValues(new Operand[] { this.panel, this.contexts })) {
            return null;
        }
        final List list = new ArrayList();
        for (final ComponentDescriptor componentDescriptor : (List<ComponentDescriptor>)this.panel.getValue()) {
            if (componentDescriptor.isGood()) {
                final wmt.common.framework.ContextId contextId = componentDescriptor.getContextId();
                final Scope withFramework = this.configs.withFramework(contextId);
                final Scope withFramework2 = this.statuses.withFramework(contextId);
                final Publisher statePublisher;
                // Components whose state is missing or false are skipped.
                if ((statePublisher = (Publisher)lookup.lookup(contextId, XpicPanel.getStatePublisher(withFramework))) == null || !(Boolean)statePublisher.getValue()) {
                    continue;
                }
                if (componentDescriptor.getDetectedComponentType() == wmt.common.framework.ModuleType.DAC_GE) {
                    final ParameterSet dppStatus = withFramework2.getTimedParameters(ServiceResolver.DPP_STATUS, ProtocolAttributes.DPP_IP_ADDRESS, ProtocolAttributes.DPP_NUMBER);
                    final ColumnTable dppConfigTemplate = ServiceResolver.dppConfigTable(withFramework);
                    final ColumnTable portConfigTemplate = RadioRecordPublisherFactory.createSourcePublisher(withFramework);
                    final boolean statusAvailable = lookup.hasValues(dppStatus);
                    // The lookup keys combine a name with the context id, so each context gets its
                    // own table.
                    final ColumnTable dppConfig = (ColumnTable)lookup.lookup(Pair.create("dppConfig", contextId), dppConfigTemplate);
                    final ColumnTable portConfig = (ColumnTable)lookup.lookup(Pair.create("portConfig", contextId), portConfigTemplate);
                    if (statusAvailable && dppConfig != null && portConfig != null) {
                        buildRows(this.contexts, list, contextId, dppStatus, dppConfig, portConfig, ProtocolAttributes.DPP_IP_ADDRESS, RadioRecordPublisherFactory.falseFlag, RadioMode.SECONDARY, ProtocolAttributes.DPP_PORT_VALUE, ProtocolAttributes.DPP_NUMBER);
                    }
                }
                else if (componentDescriptor.getDetectedComponentType() == wmt.common.framework.ModuleType.GE_V3) {
                    final ColumnTable portStatusTemplate = withFramework2.getTimedParameters(ProtocolAttributes.CE_IP_ADDRESS, ProtocolAttributes.CE_PORT_NUMBER);
                    final GeV3PortAndChannelTable$CePortConfigTable portConfigTemplate = EthernetPortConfigs.loadPortConfigs(withFramework);
                    final ColumnTable portStatus = (ColumnTable)lookup.lookup(Pair.create("portStatus", contextId), portStatusTemplate);
                    final GeV3PortAndChannelTable$CePortConfigTable portConfig = (GeV3PortAndChannelTable$CePortConfigTable)lookup.lookup(Pair.create("portConfig", contextId), portConfigTemplate);
                    if (portConfig != null && portStatus != null) {
                        // The port config table serves as both the second and the third table, and
                        // its connection id column is the value.
                        buildRows(this.contexts, list, contextId, portStatus, portConfig, portConfig, ProtocolAttributes.CE_IP_ADDRESS, ProtocolAttributes.CE_PORT_STATE, EthernetPortUse.DISABLED, portConfig.connectionId(), ProtocolAttributes.CE_PORT_NUMBER);
                    }
                }
                else if (componentDescriptor.getDetectedComponentType().isRac()) {
                    final Publisher publisher2 = withFramework2.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_IP_ADDRESS);
                    final Publisher publisher5 = withFramework2.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_PORT_VALUE);
                    final Publisher publisher6 = withFramework2.getPublisherFiveSeconds(ProtocolAttributes.LOCAL_CONTEXT_NAME);
                    // The row is added only if all three values exist, the address is not ANY, and
                    // the address is not already a known context.
                    if (lookup.hasValues(publisher2, publisher5, publisher6) && !((IpAddress)publisher2.getValue()).equals(IpAddress.ANY) && !((List)this.contexts.getValue()).contains(publisher2.getValue())) {
                        final CircuitConnectable ofEthernet3 = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppZero, true);
                        final CircuitConnectable ofEthernet4 = CircuitConnectable.ofEthernet(contextId, CircuitKind.dppHundred, false);
                        list.add(new Row(FrequencyPublishers.flagA, ofEthernet3).set(FrequencyPublishers.flagB, ofEthernet4).set(FrequencyPublishers.flagC, publisher2.getValue()).set(FrequencyPublishers.flagD, publisher5.getValue()).set(FrequencyPublishers.flagE, publisher6.getValue()));
                    }
                }
            }
        }
        return list;
    }
}
