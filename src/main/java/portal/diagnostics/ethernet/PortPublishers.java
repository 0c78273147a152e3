/*
 * Builds a mapped publisher over the node's timed parameter table for the PRIMARY and SECONDARY
 * object definitions and binds three attributes to its columns. STATUS_ATTRIBUTE comes from the
 * instance column through VcLabelFunction, SECONDARY_ATTRIBUTE holds AggregationPath objects built
 * from PRIMARY, and ALT_ATTRIBUTE holds Status values converted from SECONDARY. query and chain
 * join this publisher with definition publishers driven by an outside list or table.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnBinding;
import portal.publishers.ColumnTable;
import portal.publishers.DefinitionPublisher;
import portal.publishers.EnumConverter;
import portal.publishers.MappedPublisher;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.JoinedTable;

import unnamed.FrameworkNode;
import unnamed.EthernetModeOperation;
import unnamed.Scope;
import unnamed.ProtocolFactory;
import unnamed.TableObjectKey;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

public final class PortPublishers
{
    public PortPublishers(ProtocolFactory protocolFactory, FrameworkNode objectPid)
    {
        ParameterSet parameterSet = protocolFactory.tableFor(TableObjectKey.createTimed(objectPid, PATH_DEFINITIONS));
        publisher = new MappedPublisher(parameterSet);
        selected = EthernetModeOperation.buildChooser(new Scope(protocolFactory, objectPid));
        publisher.bind(STATUS_ATTRIBUTE, new ColumnBinding(ColumnTable.INSTANCE_COLUMN, new VcLabelFunction(this)));
        MappedPublisher mappedPublisher = publisher;
        Attribute attribute = SECONDARY_ATTRIBUTE;
        ObjectDef objectDef = ObjectDefs.PRIMARY;
        Object obj;
        // The AggregationPath class is found as the component type of an empty array type, cached
        // in a static field on first use, and handed to ReflectiveConstructorAdapter.
        Class class1 = (obj = aggregationPathClass) != null ? ((Class) (obj)) : (aggregationPathClass = (new AggregationPath[0]).getClass().getComponentType());
        mappedPublisher.bind(attribute, new ColumnBinding(objectDef, new ReflectiveConstructorAdapter(class1)));
        MappedPublisher mappedpublisher1 = publisher;
        Attribute attribute1 = ALT_ATTRIBUTE;
        ObjectDef objectdef1 = ObjectDefs.SECONDARY;
        EnumConverter endpoint = new EnumConverter(Status.CONVERTER);
        mappedpublisher1.bind(attribute1, new ColumnBinding(objectdef1, endpoint));
    }

    public final ColumnTable query(Publisher portListPublisher)
    {
        // query makes a single join of the mapped publisher with its PRIMARY definitions for the
        // given port list.
        DefinitionPublisher ethernetPortObjectDefsPublisher = new DefinitionPublisher(publisher, ObjectDefs.PRIMARY, portListPublisher);
        return new JoinedTable(publisher, ethernetPortObjectDefsPublisher);
    }

    public final ColumnTable chain(ColumnTable summaryPublisher)
    {
        // chain works in two stages. First, the PRIMARY definitions are limited by ActiveFilter
        // over summaryPublisher and joined. Second, ALT_ATTRIBUTE definitions are taken from that
        // joined result, filtered by NotDefaultFilter, and joined with it again.
        DefinitionPublisher ethernetPortObjectDefsPublisher = new DefinitionPublisher(publisher, ObjectDefs.PRIMARY, summaryPublisher, new ActiveFilter(this, summaryPublisher));
        ColumnTable summaryAndQualityPublisher = new JoinedTable(publisher, ethernetPortObjectDefsPublisher);
        ColumnTable anon1 = summaryAndQualityPublisher;
        DefinitionPublisher ethernetBandwidthPublisher = new DefinitionPublisher(summaryAndQualityPublisher, ALT_ATTRIBUTE, summaryPublisher, new NotDefaultFilter(this));
        return new JoinedTable(anon1, ethernetBandwidthPublisher);
    }

    /** The Ethernet mode of the node, which tells its part in a link aggregation (a Status). */
    public final Publisher getSelected()
    {
        return selected;
    }

    /**
     * These attribute keys are the ones bound in the constructor; STATUS and ALT are public so
     * that readers of the resulting tables can look up those columns.
     */
    public static final Attribute STATUS_ATTRIBUTE = new BooleanAttribute(false);
    public static final Attribute ALT_ATTRIBUTE = new BooleanAttribute(false);
    private final MappedPublisher publisher;
    private final Publisher selected;
    private static final ObjectDef PATH_DEFINITIONS[] = {
        ObjectDefs.PRIMARY, ObjectDefs.SECONDARY
    };
    private static Attribute SECONDARY_ATTRIBUTE = new BooleanAttribute(false);
    private static Class aggregationPathClass;

}
